// Stand-in for Minecraft: a view of the registries.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
