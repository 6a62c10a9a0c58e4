// Stand-in for Minecraft: a parsed item with its tag.
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInput {
    private final Item item;

    public ItemInput(Item item) {
        this.item = item;
    }

    public Item m_120979_() {
        return item;
    }

    /**
     * checkSize is ignored; the game rejects counts above the stack limit.
     */
    public ItemStack m_120980_(int count, boolean checkSize) {
        return new ItemStack(item, count);
    }
}
