/*
 * Fires ENTER_SECTION when a position update on an Entity moves it into a different section cell.
 * It compares the section of the current coordinates with the section of the requested
 * coordinates.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.EntityEvent_forge;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects when an entity enters a new section.
 */
@Mixin(Entity.class)
public abstract class EntitySectionMixin_forge {

    @Inject(method = "m_6034_(DDD)V", at = @At("HEAD"))
    private void onSetPos(double x, double y, double z, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        // This runs at HEAD, so the entity's coordinates here are still the values from before the
        // update.
        int oldX = SectionPos.m_235865_(entity.m_20185_());
        int oldY = SectionPos.m_235865_(entity.m_20186_());
        int oldZ = SectionPos.m_235865_(entity.m_20189_());

        int newX = SectionPos.m_235865_(x);
        int newY = SectionPos.m_235865_(y);
        int newZ = SectionPos.m_235865_(z);

        // A change on any single axis is enough to fire the event; a move that stays inside the
        // same cell fires nothing.
        if (oldX != newX || oldY != newY || oldZ != newZ) {
            EntityEvent_forge.ENTER_SECTION.invoker().process(entity, oldX, oldY, oldZ, newX, newY, newZ);
        }
    }
}
