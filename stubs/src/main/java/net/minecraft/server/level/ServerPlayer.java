// Stand-in for Minecraft: a player on the server, with its permission level and the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final ServerLevel level;
    /** Stand-in: the operator level the server grants this player. */
    public int permissionLevel;
    /** Stand-in: the system messages this player's client received. */
    public final List<Component> systemMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    @Override
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, level, server, permissionLevel);
    }

    public void m_240418_(Component message, boolean overlay) {
        // Ignores overlay and puts the message straight into local chat, where Minecraft sends it
        // by packet.
        systemMessages.add(message);
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91074_ != null && client.f_91074_.m_20148_().equals(m_20148_())) {
            client.f_91065_.m_93076_().m_93785_(message);
        }
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        m_240418_(message, actionBar);
    }
}
