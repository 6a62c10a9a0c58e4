// Stand-in for Minecraft: the player(s) and entity(ies) argument.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }
    public static EntityArgument m_91460_() { return new EntityArgument(false, false); }
    public static EntityArgument m_91466_() { return new EntityArgument(true, true); }
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }

    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // An empty result throws IndexOutOfBoundsException here, where Minecraft throws a command
        // error that no entity was found and also rejects more than one match.
        return context.getArgument(name, EntitySelector.class).m_121160_(context.getSource()).get(0);
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Returns an empty collection where Minecraft throws a no-entity command error.
        return new ArrayList<>(context.getArgument(name, EntitySelector.class).m_121160_(context.getSource()));
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121166_(context.getSource()).get(0);
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).m_121166_(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') reader.skip();
        // Reads only a bare word, unlike Minecraft, which parses bracketed selector options and
        // rejects multi-target selectors for single arguments.
        reader.readUnquotedString();
        return new EntitySelector(reader.getString().substring(start, reader.getCursor()), single, playersOnly);
    }
}
