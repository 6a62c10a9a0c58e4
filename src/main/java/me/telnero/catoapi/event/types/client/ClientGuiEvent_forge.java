/*
 * Declares a HUD render event that takes GuiGraphics and a tick delta, and a screen init event
 * that takes a Screen. The void HUD listener is built with createLoop, while the init listener
 * returns an EventResult and is built with createEventResult.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class ClientGuiEvent_forge {
    private ClientGuiEvent_forge() {}

    @FunctionalInterface
    public interface RenderHud_forge {
        void process(net.minecraft.client.gui.GuiGraphics context, float tickDelta);
    }

    @FunctionalInterface
    public interface InitScreen_forge {
        EventResult process(net.minecraft.client.gui.screens.Screen screen);
    }

    public static final Event<RenderHud_forge> RENDER_HUD = EventFactory.createLoop(RenderHud_forge.class);
    public static final Event<InitScreen_forge> INIT_SCREEN = EventFactory.createEventResult(InitScreen_forge.class);
}
