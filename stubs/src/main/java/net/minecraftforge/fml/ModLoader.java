// Stand-in for Forge: the loader, which hands the mod-bus events to every loaded mod.
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();

    public static ModLoader get() {
        return INSTANCE;
    }

    /** Posts the event on each mod's own event bus, in the order the mods were loaded. */
    public <T extends Event & IModBusEvent> void postEvent(T event) {
        for (ModContainer mod : ModList.get().mods()) mod.getEventBus().post(event);
    }
}
