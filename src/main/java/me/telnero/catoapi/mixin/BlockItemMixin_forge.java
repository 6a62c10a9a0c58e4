package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.BlockEvent_forge;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to BlockItem that allows intercepting block placement by the player.
 * <p>
 * This mixin handles:
 * <ul>
 *     <li>Fires before a block is placed via item use</li>
 *     <li>Allows cancellation of the placement action</li>
 * </ul>
 * </p>
 */
@Mixin(BlockItem.class)
public abstract class BlockItemMixin_forge {

    /**
     * Injects into the block placement logic of {@link BlockItem}.
     * <p>
     * Fires the {@code BlockEvent_forge.PLACE} event on the server side.
     * If cancelled, block placement is aborted.
     * </p>
     *
     * @param context the placement context (player, world, position)
     * @param cir the callback info to cancel the placement
     */
    @Inject(method = "m_40576_", at = @At("HEAD"), cancellable = true)
    private void onPlace(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir) {
        // Runs only on the server side; the client returns early and places normally.
        if (context.m_43725_().m_5776_()) return;
        // Asks the block for the state it would place; null means placement would fail anyway, so
        // no event fires.
        BlockState state = ((BlockItem) (Object) this).m_40614_().m_5573_(context);
        if (state == null) return;
        // Fired at HEAD, before any world change, so an interrupt leaves the world untouched.
        EventResult result = BlockEvent_forge.PLACE.invoker()
                .process(context.m_43725_(), context.m_8083_(), state, context.m_43723_());
        // An interrupt makes the placement return FAIL and skips the original method.
        if (result.interrupts()) cir.setReturnValue(InteractionResult.FAIL);
    }
}
