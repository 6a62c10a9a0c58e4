// Stand-in for Minecraft: an item with a count and an NBT tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0 || "minecraft:air".equals(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
    }

    public Item m_41720_() {
        return m_41619_() ? BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("air")) : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // Shares one tag object with the original; Minecraft's copy gives the new stack its own
        // copy of the tag.
        copy.tag = tag;
        return copy;
    }

    @Override
    public String toString() {
        return count + " " + BuiltInRegistries.f_257033_.m_7981_(m_41720_());
    }
}
