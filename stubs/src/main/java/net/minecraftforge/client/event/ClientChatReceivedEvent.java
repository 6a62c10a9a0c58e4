// Stand-in for Forge: the client received a chat or system message.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
    private final ChatType.Bound boundChatType;
    /**
     * Final with no setter here; Forge lets handlers replace the message.
     */
    private final Component message;
    private final boolean system;

    public ClientChatReceivedEvent(ChatType.Bound boundChatType, Component message, boolean system) {
        this.boundChatType = boundChatType;
        this.message = message;
        this.system = system;
    }

    public ChatType.Bound getBoundChatType() { return boundChatType; }
    public Component getMessage() { return message; }
    public boolean isSystem() { return system; }
}
