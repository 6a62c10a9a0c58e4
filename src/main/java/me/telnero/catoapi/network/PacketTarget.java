/*
 * The three directions that CatoPacket and PacketHandler take as their target.
 */
package me.telnero.catoapi.network;

public enum PacketTarget {
    SERVER, CLIENT, BIDIRECTIONAL
}
