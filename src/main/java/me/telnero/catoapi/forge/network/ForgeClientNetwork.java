package me.telnero.catoapi.forge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * The client's side of the Forge channels. Client-only: it is loaded only when a packet arrives on
 * the client, so a dedicated server never loads the client classes it names.
 */
final class ForgeClientNetwork {
    /**
     * Holds only static methods and is never instantiated.
     */
    private ForgeClientNetwork() {}

    /** The local player, who receives the packets the server sends to this client. */
    static Player localPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }
}
