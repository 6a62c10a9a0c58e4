// Stand-in for Minecraft: a simple UI sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;

    private SimpleSoundInstance(SoundEvent sound) {
        this.sound = sound;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        // Ignores pitch and volume, unlike Minecraft, which keeps both on the sound.
        return new SimpleSoundInstance(sound);
    }
}
