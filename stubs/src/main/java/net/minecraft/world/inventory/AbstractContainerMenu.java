// Stand-in for Minecraft: an open container menu.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
