// Stand-in for Minecraft: the chat the player reads; each message is printed.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    /** Stand-in: the messages shown, oldest first. */
    public final List<Component> messages = new ArrayList<>();

    public void m_93785_(Component message) {
        // Kept without the game's cap of 100 messages.
        messages.add(message);
        System.out.println("[CHAT] " + message.getString());
    }
}
