// Stand-in for Minecraft: a world structure.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
