// Stand-in for Minecraft: builds vertices and keeps each position (after the pose) and UV it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder {
    private final List<float[]> vertices = new ArrayList<>();

    /**
     * Ignores mode and format, which Minecraft's builder uses to lay out vertices.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f pos = pose.transform(new Vector4f(x, y, z, 1.0F));
        vertices.add(new float[] {pos.x, pos.y, pos.z, 0, 0});
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        float[] last = vertices.get(vertices.size() - 1);
        last[3] = u;
        last[4] = v;
        return this;
    }

    public void m_5752_() {
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(List.copyOf(vertices));
    }

    /** Stand-in: the vertices given since the last begin, each {x, y, z, u, v}. */
    public List<float[]> vertices() {
        return vertices;
    }

    public record RenderedBuffer(List<float[]> vertices) {
    }
}
