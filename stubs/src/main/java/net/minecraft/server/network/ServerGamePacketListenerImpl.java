// Stand-in for Minecraft: a player's connection on the server.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
}
