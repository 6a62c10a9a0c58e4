/*
 * Holds two client chat events: one passes an outgoing message string, the other a received
 * Component with its bound chat type. Both listener interfaces return an EventResult and are built
 * with createEventResult. The private constructor leaves the SEND and RECEIVED fields as the only
 * entry points.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.EventResult;

public final class ClientChatEvent_forge {
    private ClientChatEvent_forge() {}

    @FunctionalInterface
    public interface Send_forge {
        EventResult process(String message);
    }

    @FunctionalInterface
    public interface Received_forge {
        EventResult process(net.minecraft.network.chat.ChatType.Bound type, net.minecraft.network.chat.Component component);
    }

    public static final me.telnero.catoapi.event.Event<Send_forge> SEND = me.telnero.catoapi.event.EventFactory.createEventResult(Send_forge.class);
    public static final me.telnero.catoapi.event.Event<Received_forge> RECEIVED = me.telnero.catoapi.event.EventFactory.createEventResult(Received_forge.class);
}
