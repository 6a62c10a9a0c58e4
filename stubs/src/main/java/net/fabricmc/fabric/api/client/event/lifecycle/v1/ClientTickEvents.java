// Stand-in for Fabric API: client and client-world tick callbacks.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = new Event<>(l -> c -> l.forEach(x -> x.onStartTick(c)));
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(l -> c -> l.forEach(x -> x.onEndTick(c)));
    public static final Event<StartWorldTick> START_WORLD_TICK = new Event<>(l -> w -> l.forEach(x -> x.onStartTick(w)));
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(l -> w -> l.forEach(x -> x.onEndTick(w)));

    public interface StartTick {
        void onStartTick(Minecraft client);
    }

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public interface StartWorldTick {
        void onStartTick(ClientLevel world);
    }

    public interface EndWorldTick {
        void onEndTick(ClientLevel world);
    }
}
