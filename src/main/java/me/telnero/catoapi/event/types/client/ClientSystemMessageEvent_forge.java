/*
 * Declares one client event for a received system message: each listener gets the message
 * Component and returns an EventResult, so the event is built with createEventResult.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class ClientSystemMessageEvent_forge {
    private ClientSystemMessageEvent_forge() {}

    @FunctionalInterface
    public interface Received_forge {
        EventResult process(net.minecraft.network.chat.Component component);
    }

    public static final Event<Received_forge> RECEIVED = EventFactory.createEventResult(Received_forge.class);
}
