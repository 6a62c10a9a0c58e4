/*
 * Injects at the start of two ServerLevel methods to fire this API's events. The entity-add hook
 * passes the entity and level to ADD listeners, and an interrupting result makes the target return
 * false before its own body runs. The save hook only notifies SERVER_LEVEL_SAVE listeners and
 * cannot stop the save.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.EntityEvent_forge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_forge;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProgressListener;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin_forge {

    @Inject(method = "m_7967_", at = @At("HEAD"), cancellable = true)
    private void onAddFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class is not statically a ServerLevel,
        // though at runtime this code runs inside one.
        ServerLevel level = (ServerLevel) (Object) this;
        EventResult result = EntityEvent_forge.ADD.invoker().process(entity, level);
        if (result.interrupts()) {
            // On a cancellable inject, setting a return value also cancels the method, so the
            // entity is never added.
            cir.setReturnValue(false);
        }
    }

    /**
     * The inject is not cancellable, so listeners run before the save but cannot skip it.
     */
    @Inject(method = "m_8643_", at = @At("HEAD"))
    private void onSave(ProgressListener progressListener, boolean flush, boolean skipSave, CallbackInfo ci) {
        LifecycleEvent_forge.SERVER_LEVEL_SAVE.invoker().process((ServerLevel) (Object) this);
    }
}
