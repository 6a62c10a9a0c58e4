package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Same events as ClientGuiEvent_forge but typed with class_332 and class_437. Each class owns its
 * own Event instances, so a listener on one is not called by the other.
 */
public final class ClientGuiEvent {
    private ClientGuiEvent() {}

    @FunctionalInterface
    public interface RenderHud {
        void process(class_332 context, float tickDelta);
    }

    @FunctionalInterface
    public interface InitScreen {
        EventResult process(class_437 screen);
    }

    public static final Event<RenderHud> RENDER_HUD = EventFactory.createLoop(RenderHud.class);
    public static final Event<InitScreen> INIT_SCREEN = EventFactory.createEventResult(InitScreen.class);
}
