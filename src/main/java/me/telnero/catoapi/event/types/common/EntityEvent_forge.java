/*
 * Declares entity events for death, damage, being added to a level, entering a new section, and an
 * animal being tamed. Every kind except section entry has listeners that return an EventResult and
 * is built with createEventResult. Section entry returns void and uses createLoop.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class EntityEvent_forge {
    private EntityEvent_forge() {}

    @FunctionalInterface
    public interface LivingDeath_forge {
        EventResult process(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.damagesource.DamageSource source);
    }

    @FunctionalInterface
    public interface LivingHurt_forge {
        /**
         * Damage listeners get the amount as a float alongside the source.
         */
        EventResult process(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.damagesource.DamageSource source, float amount);
    }

    @FunctionalInterface
    public interface Add_forge {
        EventResult process(net.minecraft.world.entity.Entity entity, net.minecraft.world.level.Level level);
    }

    @FunctionalInterface
    public interface EnterSection_forge {
        /**
         * The coordinates come as six plain ints, in the order old X, Y, Z then new X, Y, Z.
         * Mixing up the two groups at a call site would reverse the apparent direction of the move
         * without any compile error.
         */
        void process(net.minecraft.world.entity.Entity entity, int oldX, int oldY, int oldZ, int newX, int newY, int newZ);
    }

    @FunctionalInterface
    public interface AnimalTame_forge {
        /**
         * The taming party is typed as the general Player, not ServerPlayer.
         */
        EventResult process(net.minecraft.world.entity.animal.Animal animal, net.minecraft.world.entity.player.Player player);
    }

    public static final Event<LivingDeath_forge> LIVING_DEATH = EventFactory.createEventResult(LivingDeath_forge.class);
    public static final Event<LivingHurt_forge> LIVING_HURT = EventFactory.createEventResult(LivingHurt_forge.class);
    public static final Event<Add_forge> ADD = EventFactory.createEventResult(Add_forge.class);
    public static final Event<EnterSection_forge> ENTER_SECTION = EventFactory.createLoop(EnterSection_forge.class);
    public static final Event<AnimalTame_forge> ANIMAL_TAME = EventFactory.createEventResult(AnimalTame_forge.class);
}
