// Stand-in for Minecraft: the game's shared constants and version.
package net.minecraft;

public class SharedConstants {
    /**
     * A fixed version; the game reads its own from its build data.
     */
    private static final WorldVersion VERSION = () -> "1.20.1";

    public static WorldVersion m_183709_() {
        return VERSION;
    }
}
