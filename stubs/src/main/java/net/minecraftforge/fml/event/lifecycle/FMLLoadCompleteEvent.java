// Stand-in for Forge: the last loading stage, once every mod is set up, posted on each mod's event bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLLoadCompleteEvent extends Event implements IModBusEvent {
}
