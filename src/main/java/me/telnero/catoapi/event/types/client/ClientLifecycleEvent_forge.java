/*
 * Declares three client lifecycle events whose listeners each receive the Minecraft client and
 * return nothing, so all three are built with createLoop. The interfaces have identical shapes but
 * stay distinct types. The interface a lambda is typed as therefore fixes which of the three
 * fields it fits.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

public final class ClientLifecycleEvent_forge {
    private ClientLifecycleEvent_forge() {}

    @FunctionalInterface
    public interface ClientStarted_forge {
        void process(net.minecraft.client.Minecraft client);
    }

    @FunctionalInterface
    public interface ClientStopping_forge {
        void process(net.minecraft.client.Minecraft client);
    }

    @FunctionalInterface
    public interface ClientSetup_forge {
        void process(net.minecraft.client.Minecraft client);
    }

    public static final Event<ClientStarted_forge> CLIENT_STARTED = EventFactory.createLoop(ClientStarted_forge.class);
    public static final Event<ClientStopping_forge> CLIENT_STOPPING = EventFactory.createLoop(ClientStopping_forge.class);
    public static final Event<ClientSetup_forge> CLIENT_SETUP = EventFactory.createLoop(ClientSetup_forge.class);
}
