package me.telnero.catoapi.mixin;

import java.util.List;

import me.telnero.catoapi.event.types.common.LightningEvent_forge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to LightningBolt that captures the moment lightning strikes.
 * <p>
 * Fires the {@code LightningEvent_forge.STRIKE} event when the bolt's life counter equals 2.
 * This is not cancellable.
 * </p>
 */
@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin_forge {
    /**
     * The bolt's life counter; the event fires only on the tick it equals 2, so only once per
     * bolt.
     */
    @Shadow private int f_20860_;

    /**
     * Injects at the beginning of {@code tick()} to fire the lightning strike event.
     * <p>
     * Fires if the bolt's life counter equals 2 and the level is server-side,
     * passing the living entities near the bolt.
     * </p>
     *
     * @param ci the injection context
     */
    @Inject(method = "m_8119_", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LightningBolt bolt = (LightningBolt) (Object) this;
        // Server side only.
        if (bolt.m_9236_().m_5776_()) return;
        if (this.f_20860_ == 2) {
            // The box spans 3 blocks around the bolt, and from 3 below to 9 above it (6 + 3).
            AABB box = new AABB(bolt.m_20185_() - 3.0, bolt.m_20186_() - 3.0, bolt.m_20189_() - 3.0,
                    bolt.m_20185_() + 3.0, bolt.m_20186_() + 6.0 + 3.0, bolt.m_20189_() + 3.0);
            // The bolt itself is excluded; only entities that pass the filter are reported.
            List<Entity> struck = bolt.m_9236_().m_6249_(bolt, box, Entity::m_6084_);
            LightningEvent_forge.STRIKE.invoker().process(bolt, bolt.m_9236_(), bolt.m_20182_(), struck);
        }
    }
}
