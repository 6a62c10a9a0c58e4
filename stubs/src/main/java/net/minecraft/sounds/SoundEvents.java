// Stand-in for Minecraft: the game's sound events.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12215_ = new Holder<>(new SoundEvent(new ResourceLocation("ui.button.click")), null);
}
