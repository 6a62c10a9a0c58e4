/*
 * Fires OPEN_MENU after m_143399_ finishes with the menu argument, and CLOSE_MENU before m_9230_
 * runs with the player's f_36096_ menu. Neither hook can cancel the original method.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent_forge;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMenuMixin_forge {

    /**
     * At TAIL, listeners see the state after the original method has finished with the menu.
     */
    @Inject(method = "m_143399_", at = @At("TAIL"))
    private void onOpenMenu(AbstractContainerMenu menu, CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        PlayerEvent_forge.OPEN_MENU.invoker().process(player, menu);
    }

    @Inject(method = "m_9230_", at = @At("HEAD"))
    private void onCloseMenu(CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        // This reads f_36096_ at HEAD, before the original body changes anything, and skips the
        // event when it is null.
        if (player.f_36096_ != null) {
            PlayerEvent_forge.CLOSE_MENU.invoker().process(player, player.f_36096_);
        }
    }
}
