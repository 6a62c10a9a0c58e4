// Stand-in for Fabric API: client start and stop callbacks.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public class ClientLifecycleEvents {
    public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(l -> c -> l.forEach(x -> x.onClientStarted(c)));
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>(l -> c -> l.forEach(x -> x.onClientStopping(c)));

    public interface ClientStarted {
        void onClientStarted(Minecraft client);
    }

    public interface ClientStopping {
        void onClientStopping(Minecraft client);
    }
}
