/*
 * Declares one server chat event that passes the sending ServerPlayer and the message Component to
 * listeners returning an EventResult, built with createEventResult.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class ChatEvent_forge {
    private ChatEvent_forge() {}

    @FunctionalInterface
    public interface Received_forge {
        EventResult process(net.minecraft.server.level.ServerPlayer player, net.minecraft.network.chat.Component component);
    }

    public static final Event<Received_forge> RECEIVED = EventFactory.createEventResult(Received_forge.class);
}
