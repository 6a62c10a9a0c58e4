// Stand-in for Minecraft: an explosion.
package net.minecraft.world.level;

public class Explosion {
}
