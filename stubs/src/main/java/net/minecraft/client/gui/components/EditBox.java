// Stand-in for Minecraft: a text field that takes typed text and tells its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String m_94155_() { return value; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94186_(boolean editable) { this.editable = editable; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) m_94144_(value.substring(0, maxLength));
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Appends at the end and accepts any char, unlike Minecraft, which inserts at the cursor,
        // rejects chars not allowed in chat such as §, and still returns true when full.
        if (!m_93696_() || !editable || value.length() >= maxLength) return false;
        m_94144_(value + codePoint);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        graphics.m_280509_(x, y, x + width, y + height, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        graphics.m_280588_(x + 1, y + 1, x + width - 1, y + height - 1);
        if (value.isEmpty() && hint != null) graphics.m_280430_(font, hint, x + 4, y + (height - 8) / 2, 0xFF707070);
        else graphics.m_280488_(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
        graphics.m_280618_();
    }
}
