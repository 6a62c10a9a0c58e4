/*
 * Declares client player join, quit and respawn events, all with void listeners built through
 * createLoop. Join and quit pass one LocalPlayer. Respawn passes both the old and the new
 * LocalPlayer, so a listener can copy whatever it tracks from the old instance to the new one.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

public final class ClientPlayerEvent_forge {
    private ClientPlayerEvent_forge() {}

    @FunctionalInterface
    public interface ClientPlayerJoin_forge {
        void process(net.minecraft.client.player.LocalPlayer player);
    }

    @FunctionalInterface
    public interface ClientPlayerQuit_forge {
        void process(net.minecraft.client.player.LocalPlayer player);
    }

    @FunctionalInterface
    public interface ClientPlayerRespawn_forge {
        void process(net.minecraft.client.player.LocalPlayer oldPlayer, net.minecraft.client.player.LocalPlayer newPlayer);
    }

    public static final Event<ClientPlayerJoin_forge> CLIENT_PLAYER_JOIN = EventFactory.createLoop(ClientPlayerJoin_forge.class);
    public static final Event<ClientPlayerQuit_forge> CLIENT_PLAYER_QUIT = EventFactory.createLoop(ClientPlayerQuit_forge.class);
    public static final Event<ClientPlayerRespawn_forge> CLIENT_PLAYER_RESPAWN = EventFactory.createLoop(ClientPlayerRespawn_forge.class);
}
