// Stand-in for Minecraft: the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Registries.f_256913_, new ResourceLocation("air"));

    static {
        // Only these five items are registered, where the game registers every item.
        for (String id : new String[] {"air", "stone", "dirt", "diamond", "stick"}) {
            Registry.m_122965_(f_257033_, new ResourceLocation(id), new Item(new Item.Properties()));
        }
    }
}
