package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.PlayerEvent_forge;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to ItemEntity that intercepts item pickups by a player.
 * <p>
 * Fires both pre- and post-pickup events:
 * <ul>
 *     <li>{@code PRE} - before the player inventory is modified (cancellable)</li>
 *     <li>{@code POST} - after the player picks it up</li>
 * </ul>
 * </p>
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin_forge {
    /**
     * The live stack; it can shrink during pickup.
     */
    @Shadow public abstract ItemStack m_32055_();

    /**
     * A copy taken before pickup, so POST sees the original count.
     */
    @Unique
    private ItemStack stackBeforePickup;

    /**
     * Injects before the item is added to the player's inventory.
     * <p>
     * Fires the {@code PICKUP_ITEM_PRE} event.
     * If cancelled, the pickup is aborted.
     * </p>
     *
     * @param player the player picking up the item
     * @param ci the injection context
     */
    @Inject(method = "m_6123_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;m_41613_()I"), cancellable = true)
    private void prePickup(Player player, CallbackInfo ci) {
        // The copy is made before listeners run, so changes they make to the live stack are not in
        // it.
        this.stackBeforePickup = this.m_32055_().m_41777_();
        ItemEntity entity = (ItemEntity) (Object) this;
        EventResult result = PlayerEvent_forge.PICKUP_ITEM_PRE.invoker().process(player, entity, m_32055_());
        // Cancelling also skips the POST hook, and the copy stays set until the next pickup.
        if (result.interrupts()) ci.cancel();
    }

    /**
     * Injects after the item is added to the player's inventory.
     * <p>
     * Fires the {@code PICKUP_ITEM_POST} event with the stack copied before pickup.
     * This is not cancellable.
     * </p>
     *
     * @param player the player who picked up the item
     * @param ci the injection context
     */
    @Inject(method = "m_6123_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;m_7938_(Lnet/minecraft/world/entity/Entity;I)V"))
    private void pickup(Player player, CallbackInfo ci) {
        // Guards against an earlier pickup having nothing cached.
        if (this.stackBeforePickup != null) {
            ItemEntity entity = (ItemEntity) (Object) this;
            PlayerEvent_forge.PICKUP_ITEM_POST.invoker().process(player, entity, stackBeforePickup);
        }
        // Cleared so a later pickup never reports an old stack.
        this.stackBeforePickup = null;
    }
}
