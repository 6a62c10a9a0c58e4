/*
 * Declares player interaction events for right and left clicks on blocks, right clicks with an
 * item, interacting with an entity, and trampling farmland. All five listener interfaces return an
 * EventResult, so every event in this class is built with createEventResult.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class InteractionEvent_forge {
    private InteractionEvent_forge() {}

    @FunctionalInterface
    public interface RightClickBlock_forge {
        EventResult process(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face);
    }

    /**
     * Takes the same player, hand, position and face arguments as the right-click form; only the
     * interface type and the event field tell the two apart.
     */
    @FunctionalInterface
    public interface LeftClickBlock_forge {
        EventResult process(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face);
    }

    /**
     * Only the player and hand are passed; the stack in use can be read with
     * player.getItemInHand(hand).
     */
    @FunctionalInterface
    public interface RightClickItem_forge {
        EventResult process(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand);
    }

    /**
     * The target Entity comes before the hand here, while in the block forms the hand comes
     * second.
     */
    @FunctionalInterface
    public interface InteractEntity_forge {
        EventResult process(net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.Entity target, net.minecraft.world.InteractionHand hand);
    }

    /**
     * Passes the world, position and state first, then the fall distance as a float, and the
     * trampling Entity last. That Entity may be any entity, not only a player.
     */
    @FunctionalInterface
    public interface FarmlandTrample_forge {
        EventResult process(net.minecraft.world.level.Level world, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, float fallDistance, net.minecraft.world.entity.Entity entity);
    }

    public static final Event<RightClickBlock_forge> RIGHT_CLICK_BLOCK = EventFactory.createEventResult(RightClickBlock_forge.class);
    public static final Event<LeftClickBlock_forge> LEFT_CLICK_BLOCK = EventFactory.createEventResult(LeftClickBlock_forge.class);
    public static final Event<RightClickItem_forge> RIGHT_CLICK_ITEM = EventFactory.createEventResult(RightClickItem_forge.class);
    public static final Event<InteractEntity_forge> INTERACT_ENTITY = EventFactory.createEventResult(InteractEntity_forge.class);
    public static final Event<FarmlandTrample_forge> FARMLAND_TRAMPLE = EventFactory.createEventResult(FarmlandTrample_forge.class);
}
