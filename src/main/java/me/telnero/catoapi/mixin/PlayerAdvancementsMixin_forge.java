/*
 * Notifies PLAYER_ADVANCEMENT listeners when the award method returns true, passing the shadowed
 * ServerPlayer and the advancement.
 */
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
 * Fires {@code PLAYER_ADVANCEMENT} when an advancement criterion award succeeds.
 */
@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin_forge {
    @Shadow private ServerPlayer f_135968_;
    /**
     * Injected at RETURN so that the outcome is known; listeners see only successful awards and
     * cannot cancel them.
     */
    @Inject(method = "m_135988_", at = @At("RETURN"))
    private void onAward(Advancement advancement, String criterionKey, CallbackInfoReturnable<Boolean> cir) {
        // getReturnValueZ reads the unboxed boolean result; a false return fires nothing.
        if (cir.getReturnValueZ())
            PlayerEvent_forge.PLAYER_ADVANCEMENT.invoker().process(this.f_135968_, advancement);
    }
}
