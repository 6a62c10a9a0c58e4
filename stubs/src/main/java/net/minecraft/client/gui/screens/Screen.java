// Stand-in for Minecraft (as Forge patches it): a screen with its widgets; clicks and typing go to the widget under the pointer or in focus.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean initialized;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        if (!initialized) initUnlessCancelled();
        else m_232761_();
        initialized = true;
    }

    protected void m_7856_() {
    }

    protected void m_232761_() {
        m_169413_();
        initUnlessCancelled();
    }

    /** As Forge's patched game does, the screen's own init runs unless ScreenEvent.Init.Pre is cancelled. */
    private void initUnlessCancelled() {
        // Posts no ScreenEvent.Init.Post afterwards, unlike Forge's patched game.
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this))) m_7856_();
    }

    protected void m_169413_() {
        children.clear();
        focused = null;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /** Stand-in: the widgets on the screen, in the order they were added. */
    public List<AbstractWidget> children() {
        return children;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : new ArrayList<>(children)) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : new ArrayList<>(children)) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                if (focused != null) focused.m_93692_(false);
                focused = widget;
                widget.m_93692_(true);
                return true;
            }
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Always false here, where Minecraft passes a drag on to the focused widget while
        // dragging.
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Always false here, where Minecraft ends dragging and passes the release to the widget
        // under the pointer.
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Always false here, where Minecraft passes the scroll to the widget under the pointer.
        return false;
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.m_5534_(codePoint, modifiers);
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_7861_() {
    }

    public boolean m_7043_() {
        return true;
    }
}
