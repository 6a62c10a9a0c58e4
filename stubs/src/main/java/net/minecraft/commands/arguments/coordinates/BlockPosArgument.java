// Stand-in for Minecraft: a block position argument of three whole numbers.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_174395_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockPos.class);
    }

    @Override
    public BlockPos parse(StringReader reader) throws CommandSyntaxException {
        // Only plain whole numbers are read, with one character skipped between them; the game's
        // argument also takes ~ and ^ coordinates relative to the source.
        int x = reader.readInt();
        reader.skip();
        int y = reader.readInt();
        reader.skip();
        return new BlockPos(x, y, reader.readInt());
    }
}
