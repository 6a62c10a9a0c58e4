/*
 * Declares raw mouse and key input events on the client. Scroll, pre-click and key events have
 * listeners that return an EventResult and are built with createEventResult. The post-click
 * listener returns void and uses createLoop, so it is the only input event here whose listeners
 * give back no result.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class ClientRawInputEvent_forge {
    private ClientRawInputEvent_forge() {}

    @FunctionalInterface
    public interface MouseScrolled_forge {
        /**
         * The cursor position and the horizontal and vertical scroll amounts all arrive as
         * doubles, in that order.
         */
        EventResult process(net.minecraft.client.Minecraft client, double mouseX, double mouseY, double scrollX, double scrollY);
    }

    @FunctionalInterface
    public interface MouseClickedPre_forge {
        EventResult process(net.minecraft.client.Minecraft client, double mouseX, double mouseY, int button);
    }

    /**
     * Takes exactly the same arguments as the pre-click listener; only the return type differs.
     */
    @FunctionalInterface
    public interface MouseClickedPost_forge {
        void process(net.minecraft.client.Minecraft client, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface KeyPressed_forge {
        /**
         * Key data is passed as raw ints, with the key's name as a String.
         */
        EventResult process(net.minecraft.client.Minecraft client, int keyCode, int scanCode, int action, int modifiers, String keyName);
    }

    public static final Event<MouseScrolled_forge> MOUSE_SCROLLED = EventFactory.createEventResult(MouseScrolled_forge.class);
    public static final Event<MouseClickedPre_forge> MOUSE_CLICKED_PRE = EventFactory.createEventResult(MouseClickedPre_forge.class);
    public static final Event<MouseClickedPost_forge> MOUSE_CLICKED_POST = EventFactory.createLoop(MouseClickedPost_forge.class);
    public static final Event<KeyPressed_forge> KEY_PRESSED = EventFactory.createEventResult(KeyPressed_forge.class);
}
