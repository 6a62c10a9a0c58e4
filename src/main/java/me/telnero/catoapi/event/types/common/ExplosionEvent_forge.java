/*
 * Declares two explosion events. The pre event's listeners return an EventResult and are built
 * with createEventResult. The detonate event's void listeners are built with createLoop and also
 * receive the list of affected entities.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class ExplosionEvent_forge {
    private ExplosionEvent_forge() {}

    @FunctionalInterface
    public interface Pre_forge {
        EventResult process(net.minecraft.world.level.Level world, net.minecraft.world.level.Explosion explosion);
    }

    @FunctionalInterface
    public interface Detonate_forge {
        void process(net.minecraft.world.level.Level world, net.minecraft.world.level.Explosion explosion, java.util.List<net.minecraft.world.entity.Entity> affectedEntities);
    }

    public static final Event<Pre_forge> PRE = EventFactory.createEventResult(Pre_forge.class);
    public static final Event<Detonate_forge> DETONATE = EventFactory.createLoop(Detonate_forge.class);
}
