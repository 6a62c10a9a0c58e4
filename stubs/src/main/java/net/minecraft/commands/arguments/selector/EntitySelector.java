// Stand-in for Minecraft: a parsed player name or @a/@p/@s/@e, resolved against the source's server.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final String text;
    private final boolean single;
    private final boolean playersOnly;

    public EntitySelector(String text, boolean single, boolean playersOnly) {
        this.text = text;
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> result = new ArrayList<>();
        List<ServerPlayer> online = source.m_81377_().m_6846_().m_11314_();
        switch (text) {
            // Here @e yields only online players; in the game it matches every entity.
            case "@a", "@e" -> result.addAll(online);
            case "@s" -> {
                if (source.m_81373_() instanceof ServerPlayer self) result.add(self);
            }
            case "@p" -> {
                // The first player in the list is taken, not the one nearest the source as in the
                // game.
                if (!online.isEmpty()) result.add(online.get(0));
            }
            default -> {
                ServerPlayer player = source.m_81377_().m_6846_().m_11255_(text);
                if (player != null) result.add(player);
            }
        }
        if (result.isEmpty()) {
            throw new SimpleCommandExceptionType(Component.m_237115_(playersOnly ? "argument.entity.notfound.player" : "argument.entity.notfound.entity")).create();
        }
        if (single && result.size() > 1) {
            throw new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany")).create();
        }
        return result;
    }

    public List<? extends Entity> m_121160_(CommandSourceStack source) throws CommandSyntaxException {
        return m_121166_(source);
    }
}
