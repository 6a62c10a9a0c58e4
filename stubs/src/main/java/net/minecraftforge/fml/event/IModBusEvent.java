// Stand-in for Forge: marks the events that the loader posts on each mod's own event bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
