// Stand-in for Minecraft: an entity with status effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(Level level) {
        super(level);
    }

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Appends duplicates; Minecraft merges an effect already present into its instance.
        return effects.add(effect);
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }
}
