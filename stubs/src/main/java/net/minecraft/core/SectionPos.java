// Stand-in for Minecraft: chunk section coordinates.
package net.minecraft.core;

public class SectionPos {
    public static int m_235865_(double coord) {
        return (int) Math.floor(coord) >> 4;
    }
}
