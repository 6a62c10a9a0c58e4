// Stand-in for Minecraft: where and by whom a block is placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    private final BlockPos pos;
    private final Player player;

    public BlockPlaceContext(Level level, BlockPos pos, Player player) {
        this.level = level;
        this.pos = pos;
        this.player = player;
    }

    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return pos; }
    public Player m_43723_() { return player; }
}
