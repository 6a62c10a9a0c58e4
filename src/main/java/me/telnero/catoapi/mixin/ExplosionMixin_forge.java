package me.telnero.catoapi.mixin;

import java.util.List;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.ExplosionEvent_forge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to Explosion that handles explosion-related events.
 * <p>
 * Fired during the following explosion phases:
 * <ul>
 *     <li>Before explosion logic starts</li>
 *     <li>When the explosion is finalized</li>
 * </ul>
 * </p>
 */
@Mixin(Explosion.class)
public abstract class ExplosionMixin_forge {
    @Shadow @Final private Level f_46012_;
    @Shadow @Final private double f_46013_;
    @Shadow @Final private double f_46014_;
    @Shadow @Final private double f_46015_;
    @Shadow @Final private float f_46017_;

    /**
     * Injects at the start of the explosion logic.
     * <p>
     * Fires the {@code ExplosionEvent_forge.PRE} event on the server side.
     * If cancelled, the explosion will not occur.
     * </p>
     *
     * @param ci callback info to cancel the explosion
     */
    @Inject(method = "m_46061_", at = @At("HEAD"), cancellable = true)
    private void onExplode(CallbackInfo ci) {
        // The server side only; the client returns early and explodes normally.
        if (this.f_46012_.m_5776_()) return;
        EventResult result = ExplosionEvent_forge.PRE.invoker().process(this.f_46012_, (Explosion) (Object) this);
        // Cancelling at HEAD skips the whole explosion logic.
        if (result.interrupts()) ci.cancel();
    }

    /**
     * Injects at the start of the explosion finalization.
     * <p>
     * Fires the {@code ExplosionEvent_forge.DETONATE} event with the living entities
     * within twice the explosion radius. This is not cancellable.
     * </p>
     *
     * @param shouldSpawnParticles whether particles should be spawned (unused here)
     * @param ci the injection context
     */
    @Inject(method = "m_46075_", at = @At("HEAD"))
    private void onFinalizeExplosion(boolean shouldSpawnParticles, CallbackInfo ci) {
        if (this.f_46012_.m_5776_()) return;
        // Twice the explosion radius; example: radius 4 gives a 16-block-wide search cube.
        double r = this.f_46017_ * 2;
        AABB box = new AABB(f_46013_ - r, f_46014_ - r, f_46015_ - r, f_46013_ + r, f_46014_ + r, f_46015_ + r);
        // The cube narrows the search; the filter keeps only entities that pass the check and lie
        // within distance r, compared squared to avoid a square root.
        List<Entity> affected = this.f_46012_.m_6249_(
                (Entity) null, box, entity -> entity.m_6084_()
                        && entity.m_20275_(f_46013_, f_46014_, f_46015_) <= r * r);
        // Fired at HEAD of finalization, before block and effect changes; the event cannot stop
        // it.
        ExplosionEvent_forge.DETONATE.invoker().process(this.f_46012_, (Explosion) (Object) this, affected);
    }
}
