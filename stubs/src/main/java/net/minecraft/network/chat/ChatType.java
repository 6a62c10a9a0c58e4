// Stand-in for Minecraft: the kind of a chat message.
package net.minecraft.network.chat;

public class ChatType {
    public record Bound(Component name) {
    }
}
