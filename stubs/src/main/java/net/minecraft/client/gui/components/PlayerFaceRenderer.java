// Stand-in for Minecraft: draws a player's face (renderer, not rebuilt: a skin-coloured square).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {
    public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
        // Ignores the skin; the game draws the face and hat from it.
        graphics.m_280509_(x, y, x + size, y + size, 0xFFC69C6D);
    }
}
