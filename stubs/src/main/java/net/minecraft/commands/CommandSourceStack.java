// Stand-in for Minecraft: who runs a command, with its permission level, server and feedback.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final Level level;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, Level level, MinecraftServer server, int permissionLevel) {
        this.entity = entity;
        this.level = level;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player")).create();
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        // Ignores broadcast, where Minecraft also tells other operators when it is true.
        send(message.get());
    }

    public void m_81352_(Component message) {
        // Sends the message uncoloured, where Minecraft colours failures red.
        send(message);
    }

    private void send(Component message) {
        if (entity instanceof Player player) player.m_5661_(message, false);
        else if (server != null) server.m_213846_(message);
    }
}
