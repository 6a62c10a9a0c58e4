// Stand-in for Minecraft: a sound to play.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
