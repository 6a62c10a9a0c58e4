package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent_forge;

import net.minecraft.advancements.Advancement;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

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
@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {
    /**
     * The player whose advancements these are; passed to the event as is.
     */
    @Shadow
    private ServerPlayer f_135968_;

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
    @Inject(method = "m_135988_", at = @At("RETURN"))
    private void onAward(Advancement advancement, String criterionKey, CallbackInfoReturnable<Boolean> cir) {
        // Only a true return value fires the event; a repeat or failed award returns false.
        if (cir.getReturnValueZ()) {
            // Fires once for each successful award call, so one advancement can fire it several
            // times.
            PlayerEvent_forge.PLAYER_ADVANCEMENT.invoker().process(f_135968_, advancement);
        }
    }
}
