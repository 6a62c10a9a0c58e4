/*
 * Declares one item tooltip event whose listeners get the ItemStack and the tooltip's list of
 * Component lines, return nothing, and are built with createLoop.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

public final class ClientTooltipEvent_forge {
    private ClientTooltipEvent_forge() {}

    @FunctionalInterface
    public interface Item_forge {
        void process(net.minecraft.world.item.ItemStack stack, java.util.List<net.minecraft.network.chat.Component> lines);
    }

    public static final Event<Item_forge> ITEM = EventFactory.createLoop(Item_forge.class);
}
