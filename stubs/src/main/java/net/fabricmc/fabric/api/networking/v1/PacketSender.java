// Stand-in for Fabric API: answers back on a connection.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
