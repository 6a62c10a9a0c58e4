/*
 * Declares one lightning strike event whose void listeners, built with createLoop, receive the
 * bolt, its Level, the strike position as a Vec3 and the list of affected entities.
 */
package me.telnero.catoapi.event.types.common;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class LightningEvent_forge {
    private LightningEvent_forge() {}

    @FunctionalInterface
    public interface Strike_forge {
        void process(LightningBolt bolt, Level level, Vec3 pos, List<Entity> affectedEntities);
    }

    public static final Event<Strike_forge> STRIKE = EventFactory.createLoop(Strike_forge.class);
}
