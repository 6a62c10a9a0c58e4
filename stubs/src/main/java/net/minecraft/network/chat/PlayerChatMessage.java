// Stand-in for Minecraft: a signed chat message.
package net.minecraft.network.chat;

public class PlayerChatMessage {
}
