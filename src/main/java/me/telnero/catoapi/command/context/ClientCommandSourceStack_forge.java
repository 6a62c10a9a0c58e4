/*
 * Wraps a raw command source and reads the client, its player and its level afresh on each call.
 */
package me.telnero.catoapi.command.context;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class ClientCommandSourceStack_forge {
    private final Object rawSource;

    public ClientCommandSourceStack_forge(Object rawSource) {
        this.rawSource = rawSource;
    }

    public Object getRawSource() {
        return rawSource;
    }

    public Minecraft getClient() {
        return Minecraft.m_91087_();
    }

    public LocalPlayer getPlayer() {
        // Callers such as the config command executor null-check this result.
        return Minecraft.m_91087_().f_91074_;
    }

    public ClientLevel getLevel() {
        return Minecraft.m_91087_().f_91073_;
    }
}
