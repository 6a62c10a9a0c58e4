// Stand-in for Minecraft: progress of a level save.
package net.minecraft.util;

public interface ProgressListener {
}
