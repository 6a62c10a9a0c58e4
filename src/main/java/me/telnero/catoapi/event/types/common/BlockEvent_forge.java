/*
 * Declares block break and place events, both returning an EventResult through createEventResult.
 * Break passes the acting party as a ServerPlayer. Place accepts any Entity as the placer, so a
 * place listener has to check the type before using player-only methods.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

public final class BlockEvent_forge {
    private BlockEvent_forge() {}

    @FunctionalInterface
    public interface Break_forge {
        EventResult process(net.minecraft.world.level.Level world, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, net.minecraft.server.level.ServerPlayer player);
    }

    @FunctionalInterface
    public interface Place_forge {
        EventResult process(net.minecraft.world.level.Level world, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.entity.Entity placer);
    }

    public static final Event<Break_forge> BREAK = EventFactory.createEventResult(Break_forge.class);
    public static final Event<Place_forge> PLACE = EventFactory.createEventResult(Place_forge.class);
}
