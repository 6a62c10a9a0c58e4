// Stand-in for Minecraft: a level as the events see it.
package net.minecraft.world.level;

public interface LevelAccessor {
}
