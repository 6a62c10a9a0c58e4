package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * Same events as ClientGuiEvent_forge but typed with GuiGraphics and Screen. Each class owns its
 * own Event instances, so a listener on one is not called by the other.
 */
public final class ClientGuiEvent {
    private ClientGuiEvent() {}

    @FunctionalInterface
    public interface RenderHud {
        void process(GuiGraphics context, float tickDelta);
    }

    @FunctionalInterface
    public interface InitScreen {
        EventResult process(Screen screen);
    }

    public static final Event<RenderHud> RENDER_HUD = EventFactory.createLoop(RenderHud.class);
    public static final Event<InitScreen> INIT_SCREEN = EventFactory.createEventResult(InitScreen.class);
}
