// Stand-in for Minecraft: a widget with bounds, a message, visibility and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public void m_93674_(int width) { this.width = width; }
    public Component m_6035_() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public boolean m_93696_() { return focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Sets no hover state and shows no tooltip here, unlike Minecraft's render.
        if (f_93624_) m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // Plays no click sound before the press, unlike Minecraft.
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }
}
