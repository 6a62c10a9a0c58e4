/*
 * Declares four client tick events: a pre and post pair that receives the Minecraft client, and a
 * pre and post pair that receives the ClientLevel. All four listeners return void and are built
 * with createLoop. Each pair shares one signature but uses two interface types, which keeps the
 * pre and post listeners apart at compile time.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

public final class ClientTickEvent_forge {
    private ClientTickEvent_forge() {}

    @FunctionalInterface
    public interface ClientPre_forge {
        void process(net.minecraft.client.Minecraft client);
    }

    @FunctionalInterface
    public interface ClientPost_forge {
        void process(net.minecraft.client.Minecraft client);
    }

    /**
     * The level pair passes the ClientLevel instead of the client, so these listeners reach the
     * level without going through the client.
     */
    @FunctionalInterface
    public interface ClientLevelPre_forge {
        void process(net.minecraft.client.multiplayer.ClientLevel level);
    }

    @FunctionalInterface
    public interface ClientLevelPost_forge {
        void process(net.minecraft.client.multiplayer.ClientLevel level);
    }

    public static final Event<ClientPre_forge> CLIENT_PRE = EventFactory.createLoop(ClientPre_forge.class);
    public static final Event<ClientPost_forge> CLIENT_POST = EventFactory.createLoop(ClientPost_forge.class);
    public static final Event<ClientLevelPre_forge> CLIENT_LEVEL_PRE = EventFactory.createLoop(ClientLevelPre_forge.class);
    public static final Event<ClientLevelPost_forge> CLIENT_LEVEL_POST = EventFactory.createLoop(ClientLevelPost_forge.class);
}
