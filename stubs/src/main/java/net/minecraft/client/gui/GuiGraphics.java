// Stand-in for Minecraft: paints fills and text onto a java.awt image through the pose's transform.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /**
     * Text is painted with a java.awt monospaced font, not Minecraft's glyph textures, so the
     * painted glyphs need not line up with the advances from Font.
     */
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);
    private final BufferedImage image;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private Graphics2D canvas() {
        Graphics2D g = image.createGraphics();
        Matrix4f m = pose.m_85850_().m_252922_();
        // Keeps only the 2D scale, shear and translation of the 4x4 pose matrix, where Minecraft
        // renders through the whole matrix.
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        if (!scissors.isEmpty()) g.setClip(clipIn(g, scissors.peek()));
        g.setComposite(AlphaComposite.SrcOver);
        return g;
    }

    private static java.awt.Shape clipIn(Graphics2D g, Rectangle screenClip) {
        try {
            return g.getTransform().createInverse().createTransformedShape(screenClip);
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return screenClip;
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = canvas();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.dispose();
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Rectangle rect = new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31())
                .createTransformedShape(new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1))).getBounds();
        scissors.push(scissors.isEmpty() ? rect : rect.intersection(scissors.peek()));
    }

    public void m_280618_() {
        scissors.pop();
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        List<FormattedCharSequence.Run> runs = new java.util.ArrayList<>();
        text.visitStyled(Style.f_131099_, (style, part) -> runs.add(new FormattedCharSequence.Run(part, style)));
        return drawRuns(font, runs, x, y, color);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return drawRuns(font, List.of(new FormattedCharSequence.Run(text, Style.f_131099_)), x, y, color);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawRuns(font, text.runs(), x, y, color);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
    }

    private int drawRuns(Font font, List<FormattedCharSequence.Run> runs, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = canvas();
        g.setFont(AWT_FONT);
        int cursor = x;
        for (FormattedCharSequence.Run run : runs) {
            int argb = run.style().m_131135_() != null ? (color & 0xFF000000) | run.style().m_131135_().m_131265_() : color;
            g.setColor(new Color(argb, true));
            for (int i = 0; i < run.text().length(); i++) {
                char c = run.text().charAt(i);
                // Draws no drop shadow, although Minecraft's string overloads that take no shadow
                // flag shadow their text by default.
                g.drawString(String.valueOf(c), cursor, y + 8);
                cursor += Font.charWidth(c);
            }
        }
        g.dispose();
        return cursor;
    }
}
