// Stand-in for Minecraft: a block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public BlockState m_5573_(BlockPlaceContext context) {
        // Builds a new state per call; Minecraft returns the block's shared default state.
        return new BlockState(this);
    }
}
