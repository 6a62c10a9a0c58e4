// Stand-in for Fabric API: the tooltip callback.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = new Event<>(l -> (s, f, lines) -> l.forEach(x -> x.getTooltip(s, f, lines)));

    void getTooltip(ItemStack stack, TooltipFlag context, List<Component> lines);
}
