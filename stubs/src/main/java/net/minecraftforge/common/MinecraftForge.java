// Stand-in for Forge: the game event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.IModBusEvent;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus() {
        @Override
        public boolean post(Event event) {
            // As on the loader, mod-bus events reach only each mod's own bus, never this one.
            return !(event instanceof IModBusEvent) && super.post(event);
        }
    };
}
