// Stand-in for Minecraft: the game's version data.
package net.minecraft;

public interface WorldVersion {
    String m_132492_();
}
