// Stand-in for Fabric API: chat the client sends.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public class ClientSendMessageEvents {
    public static final Event<Chat> CHAT = new Event<>(l -> m -> l.forEach(x -> x.onSendChatMessage(m)));

    public interface Chat {
        void onSendChatMessage(String message);
    }
}
