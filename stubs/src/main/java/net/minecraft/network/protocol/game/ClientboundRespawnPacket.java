// Stand-in for Minecraft: the respawn packet.
package net.minecraft.network.protocol.game;

public class ClientboundRespawnPacket {
}
