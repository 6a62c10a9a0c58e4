// Stand-in for Minecraft: a position argument of three numbers.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3> {
    public static Vec3Argument m_120841_() {
        return new Vec3Argument();
    }

    public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Vec3.class);
    }

    @Override
    public Vec3 parse(StringReader reader) throws CommandSyntaxException {
        // The numbers are taken as written; the game's argument also takes ~ and ^ and adds 0.5 to
        // whole numbers given without a decimal point.
        double x = reader.readDouble();
        reader.skip();
        double y = reader.readDouble();
        reader.skip();
        return new Vec3(x, y, reader.readDouble());
    }
}
