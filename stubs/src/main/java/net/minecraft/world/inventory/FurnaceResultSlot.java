// Stand-in for Minecraft: a furnace output slot.
package net.minecraft.world.inventory;

public class FurnaceResultSlot {
}
