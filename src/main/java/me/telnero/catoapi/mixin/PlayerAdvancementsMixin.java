package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.class_161;
import net.minecraft.class_2985;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to PlayerAdvancements that detects advancement completions.
 * <p>
 * Fires the {@code PLAYER_ADVANCEMENT} event when an advancement is granted.
 * This hook is not cancellable and runs after awarding logic completes.
 * </p>
 */
@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin {
    /**
     * The player whose advancements these are; passed to the event as is.
     */
    @Shadow
    private class_3222 field_13391;

    /**
     * Injects after the {@code award()} method returns.
     * <p>
     * Fires {@code PLAYER_ADVANCEMENT} if the advancement was actually granted.
     * </p>
     *
     * @param advancement the advancement being granted
     * @param criterionKey the criterion key related to this grant
     * @param cir the return value indicating success/failure
     */
    @Inject(method = "method_12878", at = @At("RETURN"))
    private void onAward(class_161 advancement, String criterionKey, CallbackInfoReturnable<Boolean> cir) {
        // Only a true return value fires the event; a repeat or failed award returns false.
        if (cir.getReturnValueZ()) {
            // Fires once for each successful award call, so one advancement can fire it several
            // times.
            PlayerEvent.PLAYER_ADVANCEMENT.invoker().process(field_13391, advancement);
        }
    }
}
