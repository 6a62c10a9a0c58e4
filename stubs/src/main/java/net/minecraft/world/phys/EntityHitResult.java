// Stand-in for Minecraft: an entity hit by a ray.
package net.minecraft.world.phys;

public class EntityHitResult {
}
