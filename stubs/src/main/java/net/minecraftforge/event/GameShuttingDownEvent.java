// Stand-in for Forge: the game is closing.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class GameShuttingDownEvent extends Event {
}
