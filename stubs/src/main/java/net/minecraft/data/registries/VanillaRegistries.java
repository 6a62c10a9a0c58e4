// Stand-in for Minecraft: the game's built-in registries as a lookup.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;

public class VanillaRegistries {
    public static HolderLookup.Provider m_255371_() {
        return new HolderLookup.Provider() {};
    }
}
