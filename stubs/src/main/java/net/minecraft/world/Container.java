// Stand-in for Minecraft: an inventory.
package net.minecraft.world;

public interface Container {
}
