package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent_forge;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to FurnaceResultSlot that detects when a player takes smelted items.
 * <p>
 * Fires the {@code SMELT_ITEM} event when a {@link ServerPlayer} takes an item
 * from the furnace output slot. This is not cancellable.
 * </p>
 */
@Mixin(FurnaceResultSlot.class)
public class PlayerSmeltingMixin_forge {
    /**
     * The player the slot belongs to.
     */
    @Shadow @Final private Player f_39539_;

    /**
     * Injects after an item is taken from the slot.
     * <p>
     * Fires {@code SMELT_ITEM} only if the player is a {@link ServerPlayer}.
     * </p>
     *
     * @param itemStack the taken item stack
     * @param ci the injection context
     */
    @Inject(method = "m_5845_", at = @At("RETURN"))
    private void checkTakeAchievements(ItemStack itemStack, CallbackInfo ci) {
        // Non-server players, such as the client copy, are ignored.
        if (this.f_39539_ instanceof ServerPlayer serverPlayer) {
            // Fires after the vanilla take logic has run; the stack is the one that was taken.
            PlayerEvent_forge.SMELT_ITEM.invoker().process(serverPlayer, itemStack);
        }
    }
}
