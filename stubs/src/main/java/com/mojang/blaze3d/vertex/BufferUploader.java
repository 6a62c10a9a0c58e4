// Stand-in for Minecraft: draws built vertices (renderer, not rebuilt).
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /**
     * Empty here, so nothing is drawn, unlike in Minecraft.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }
}
