// Stand-in for Forge: events about a client screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() { return screen; }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) { super(screen); }

        /** Posted before the screen's own init; cancelling it skips that init. */
        public static class Pre extends Init {
            public Pre(Screen screen) { super(screen); }
        }
    }
}
