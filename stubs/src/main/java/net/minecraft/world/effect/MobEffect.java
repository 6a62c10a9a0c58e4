// Stand-in for Minecraft: a status effect.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    /**
     * Drops the colour, which Minecraft's effect keeps.
     */
    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }
}
