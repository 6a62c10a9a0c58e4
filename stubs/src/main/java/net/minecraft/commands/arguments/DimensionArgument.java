// Stand-in for Minecraft: a dimension argument resolved against the source's server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Overrides no suggestions, so Brigadier's default offers none, unlike Minecraft, which suggests
 * the server's dimensions while typing.
 */
public class DimensionArgument implements ArgumentType<ResourceLocation> {
    public static DimensionArgument m_88805_() {
        return new DimensionArgument();
    }

    public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        ServerLevel level = context.getSource().m_81377_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
        if (level == null) throw new SimpleCommandExceptionType(Component.m_237110_("argument.dimension.invalid", id)).create();
        return level;
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocationArgument.read(reader);
    }
}
