// Stand-in for Minecraft: an item argument looked up in the item registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ItemArgument implements ArgumentType<ItemInput> {
    /**
     * The build context is ignored, and items come from the built-in registry.
     */
    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static <S> ItemInput m_120963_(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // No {…} tag after the id is parsed here, unlike the game's item parser.
        ResourceLocation id = ResourceLocationArgument.read(reader);
        if (!BuiltInRegistries.f_257033_.m_6566_().contains(id)) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(Component.m_237110_("argument.item.id.invalid", id.toString())).create();
        }
        return new ItemInput(BuiltInRegistries.f_257033_.m_7745_(id));
    }
}
