/*
 * Static client-side GUI helpers. The file holds shared ARGB color constants and draws textured
 * quads whole, in three slices or in nine slices, building vertices with the current pose matrix
 * and turning blending on only for the draw. It also wraps the pose stack, draws text that wraps
 * and shrinks or scrolls to fit a box, and draws scrollbars and player heads. Other helpers adjust
 * alpha, hand anchor resolution to Anchor_forge, estimate HUD space taken by toasts and effects,
 * and load images with a file fallback. The class keeps no mutable state; the scrolling offset is
 * recomputed every frame from the wall clock.
 */
package me.telnero.catoapi.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import me.telnero.catoapi.CatoAPI_forge;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.network.chat.Component;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

public class CatoGui {

    /**
     * Colors are packed ARGB with alpha in the top byte, so 0xCC here is 204/255, about 80%
     * opaque, while the _OPAQUE variant uses 0xFF.
     */
    public static final int COLOR_BG = 0xCC121215;
    public static final int COLOR_BG_OPAQUE = 0xFF121215;
    public static final int COLOR_PANEL = 0xDD18181C;
    public static final int COLOR_BAR = 0xEE0E0E10;

    /**
     * Header, footer and bar share one value, so changing one of them alone gives that element its
     * own color.
     */
    public static final int COLOR_HEADER = 0xEE0E0E10;
    public static final int COLOR_FOOTER = 0xEE0E0E10;

    /**
     * White at alpha 0x18 (24/255, about 9%) lightens whatever lies beneath it, unlike the hover
     * and selected colors, which are fully opaque.
     */
    public static final int COLOR_SURFACE = 0x18FFFFFF;
    public static final int COLOR_SURFACE_HOVER = 0xFF27272A;
    public static final int COLOR_SURFACE_SELECTED = 0xFF3F3F46;
    public static final int COLOR_SEPARATOR = 0xFF27272A;

    public static final int COLOR_ACCENT = 0xFF9CA3AF;

    /**
     * The PRIMARY and SECONDARY names are aliases with the same values as TEXT and MUTED.
     */
    public static final int COLOR_TEXT = 0xFFE2E8F0;
    public static final int COLOR_TEXT_PRIMARY = 0xFFE2E8F0;
    public static final int COLOR_TEXT_MUTED = 0xFF7A88A8;
    public static final int COLOR_TEXT_SECONDARY = 0xFF7A88A8;

    /**
     * ON and SUCCESS hold the same green, and OFF and DANGER hold the same red.
     */
    public static final int COLOR_ON = 0xFF2CB67D;
    public static final int COLOR_OFF = 0xFFEF4565;
    public static final int COLOR_SUCCESS = 0xFF2CB67D;
    public static final int COLOR_DANGER = 0xFFEF4565;

    public static final int COLOR_SCROLLBAR_TRACK = 0x33FFFFFF;
    public static final int COLOR_SCROLLBAR_THUMB = 0xFF9CA3AF;

    /**
     * Stretches the full texture (UV 0 to 1) over a width by height box at (x, y); texture is the
     * id bound to sampler slot 0.
     */
    public static void drawTexture(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height, String start) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Each vertex below carries a position and one UV pair, so the shader set here and the
        // vertex format begun below must agree with that layout.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        // Vertices go through the GuiGraphics pose matrix, so earlier pushPose, translate and
        // scale calls move and resize the quad.
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        bufferBuilder.m_252986_(matrix4f, x, y + height, 0).m_7421_(0.0f, 1.0f).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0).m_7421_(1.0f, 1.0f).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0).m_7421_(1.0f, 0.0f).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0).m_7421_(0.0f, 0.0f).m_5752_();

        // Submits the four corners above as one quad; they run bottom-left, bottom-right,
        // top-right, top-left, and the texture's top-left (0,0) maps to (x, y). Blend, turned on
        // above, is turned off afterwards.
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Draws three side-by-side quads: the left and right border columns keep their width in pixels
     * and the middle stretches. With width 100, border 8 and texWidth 32, centerWidth is 84, u1 is
     * 0.25 and u2 is 0.75, so texture columns 8 to 24 fill screen x+8 to x+92.
     */
    public static void drawTexture3Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height, int texWidth, int texHeight, int border, String start) {
        // When width is less than twice the border, the center clamps to 0 and the right slice is
        // drawn from x+border to x+width.
        int centerWidth = Math.max(0, width - (border * 2));

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();

        float u0 = 0.0f;
        float u1 = (float) border / texWidth;
        float u2 = (float) (texWidth - border) / texWidth;
        float u3 = 1.0f;

        // The whole texture height is used, so only the horizontal direction is sliced.
        float v0 = 0.0f;
        float v1 = 1.0f;

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        bufferBuilder.m_252986_(matrix4f, x, y + height, 0).m_7421_(u0, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y + height, 0).m_7421_(u1, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y, 0).m_7421_(u1, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0).m_7421_(u0, v0).m_5752_();

        bufferBuilder.m_252986_(matrix4f, x + border, y + height, 0).m_7421_(u1, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y + height, 0).m_7421_(u2, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y, 0).m_7421_(u2, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y, 0).m_7421_(u1, v0).m_5752_();

        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y + height, 0).m_7421_(u2, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0).m_7421_(u3, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0).m_7421_(u3, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y, 0).m_7421_(u2, v0).m_5752_();

        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Uses one border size for all four sides.
     */
    public static void drawTexture9Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height,
                                         int texWidth, int texHeight, int border, String start) {
        drawTexture9Slice(guiGraphics, texture, x, y, width, height, texWidth, texHeight, border, border, border, border, start);
    }

    /**
     * Corners keep their pixel size, the top and bottom edges stretch horizontally, the left and
     * right edges stretch vertically, and the center stretches both ways.
     */
    public static void drawTexture9Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height,
                                         int texWidth, int texHeight, int borderLeft, int borderRight, int borderTop, int borderBottom,
                                         String start) {
        int centerW = Math.max(0, width - borderLeft - borderRight);
        int centerH = Math.max(0, height - borderTop - borderBottom);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();

        // Breakpoints are fractions of the texture, and slice i spans index i to i+1. With
        // texWidth 16 and borders of 4, u is 0, 0.25, 0.75 and 1.
        float[] u = new float[]{
                0.0f,
                (float) borderLeft / texWidth,
                (float) (texWidth - borderRight) / texWidth,
                1.0f
        };
        float[] v = new float[]{
                0.0f,
                (float) borderTop / texHeight,
                (float) (texHeight - borderBottom) / texHeight,
                1.0f
        };
        // px and py are the matching screen breakpoints. When a center size clamps to 0, two
        // neighbouring entries are equal and that middle slice gets no area.
        int[] px = new int[]{
                x,
                x + borderLeft,
                x + borderLeft + centerW,
                x + width
        };
        int[] py = new int[]{
                y,
                y + borderTop,
                y + borderTop + centerH,
                y + height
        };

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        for (int row = 0; row < 3; row++) {
            int yA = py[row];
            int yB = py[row + 1];
            // Skips empty or inverted rows. A zero top border makes py[0] equal py[1], and a box
            // shorter than its borders puts y+height above py[2], so the bottom row is dropped.
            if (yB <= yA) continue;

            float vA = v[row];
            float vB = v[row + 1];

            for (int col = 0; col < 3; col++) {
                int xA = px[col];
                int xB = px[col + 1];
                // Applies the same rule to columns, so only quads with positive area are written.
                if (xB <= xA) continue;

                float uA = u[col];
                float uB = u[col + 1];

                // Corner order matches drawTexture, starting at the bottom-left and ending at the
                // top-left.
                bufferBuilder.m_252986_(matrix4f, xA, yB, 0).m_7421_(uA, vB).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xB, yB, 0).m_7421_(uB, vB).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xB, yA, 0).m_7421_(uB, vA).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xA, yA, 0).m_7421_(uA, vA).m_5752_();
            }
        }

        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Each pushPose needs a matching popPose; popPose returns to the matrix saved by the push.
     */
    public static void pushPose(GuiGraphics guiGraphics) {
        guiGraphics.m_280168_().m_85836_();
    }

    public static void popPose(GuiGraphics guiGraphics) {
        guiGraphics.m_280168_().m_85849_();
    }

    /**
     * Moves only in x and y; depth stays at 0.
     */
    public static void translate(GuiGraphics guiGraphics, float x, float y) {
        guiGraphics.m_280168_().m_252880_(x, y, 0);
    }

    /**
     * The z factor stays 1, so depth is not scaled; the int and float overloads behave the same.
     */
    public static void scale(GuiGraphics guiGraphics, int scale) {
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
    }

    public static void scale(GuiGraphics guiGraphics, float scale) {
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
    }

    public static void scale(GuiGraphics guiGraphics, float scaleX, float scaleY) {
        guiGraphics.m_280168_().m_85841_(scaleX, scaleY, 1.0f);
    }

    /**
     * Fills five rectangles given by corner coordinates: top and bottom strips inset by cornerCut,
     * left and right strips, and the center. None of them overlap, so translucent colors stay
     * even. For (0,0)-(20,20) with a cut of 3, a 3x3 square is left empty at each corner.
     */
    public static void drawCutCorners(GuiGraphics guiGraphics, int startX, int startY, int endX, int endY, int cornerCut, int color) {
        guiGraphics.m_280509_(startX + cornerCut, startY, endX - cornerCut, startY + cornerCut, color);
        guiGraphics.m_280509_(startX + cornerCut, endY - cornerCut, endX - cornerCut, endY, color);

        guiGraphics.m_280509_(startX, startY + cornerCut, startX + cornerCut, endY - cornerCut, color);
        guiGraphics.m_280509_(endX - cornerCut, startY + cornerCut, endX, endY - cornerCut, color);

        guiGraphics.m_280509_(startX + cornerCut, startY + cornerCut, endX - cornerCut, endY - cornerCut, color);
    }

    /**
     * Each overload passes one text type straight to GuiGraphics.
     */
    public static void drawText(GuiGraphics g, Font font, Component text, int x, int y, int color) {
        g.m_280430_(font, text, x, y, color);
    }

    public static void drawText(GuiGraphics g, Font font, String text, int x, int y, int color) {
        g.m_280488_(font, text, x, y, color);
    }

    public static void drawText(GuiGraphics g, Font font, FormattedCharSequence text, int x, int y, int color) {
        g.m_280648_(font, text, x, y, color);
    }

    /**
     * A non-positive maxWidth draws nothing, and a non-positive maxHeight means no height limit.
     * Otherwise the text is drawn at full size if it fits and is shrunk if it does not.
     */
    public static void drawWrappedText(GuiGraphics g, Font font, FormattedText text, int x, int y, int maxWidth, int maxHeight, int color) {
        if (maxWidth <= 0) return;

        if (maxHeight <= 0) {
            // Without a height limit, the text is wrapped at maxWidth and lines are spaced one
            // font line height apart with no scaling.
            List<FormattedCharSequence> lines = font.m_92923_(text, maxWidth);
            int curY = y;
            for (FormattedCharSequence line : lines) {
                g.m_280648_(font, line, x, curY, color);
                curY += font.f_92715_;
            }
            return;
        }

        // Checks whether wrapping at full size already fits; each line width is measured instead
        // of assuming the wrap width holds.
        List<FormattedCharSequence> normalLines = font.m_92923_(text, maxWidth);
        int normalHeight = normalLines.size() * font.f_92715_;
        boolean normalWidthFits = true;

        for (FormattedCharSequence line : normalLines) {
            if (font.m_92724_(line) > maxWidth) {
                normalWidthFits = false;
                break;
            }
        }

        if (normalHeight <= maxHeight && normalWidthFits) {
            int curY = y;
            for (FormattedCharSequence line : normalLines) {
                g.m_280648_(font, line, x, curY, color);
                curY += font.f_92715_;
            }
            return;
        }

        // Binary search for the largest scale at which the wrapped text fits the box
        float low = 0.05f;
        // The search runs between scales 0.05 and 1. Twelve halvings shrink the range to about
        // 0.95/4096, roughly 0.0002. If no tested scale fits, 0.05 is used with the lines wrapped
        // at full width.
        float high = 1.0f;
        float bestScale = low;
        List<FormattedCharSequence> bestLines = normalLines;

        for (int iter = 0; iter < 12; iter++) {
            float mid = (low + high) / 2f;
            // Wrapping happens in unscaled units: with maxWidth 100 and mid 0.5 the text wraps at
            // 200 units, which take 100 pixels once scaled.
            int scaledMaxWidth = Math.max(1, (int) (maxWidth / mid));
            List<FormattedCharSequence> testLines = font.m_92923_(text, scaledMaxWidth);

            // Height and width are compared in screen pixels by multiplying the unscaled sizes by
            // mid.
            float testHeight = testLines.size() * font.f_92715_ * mid;
            boolean fitsWidth = true;
            for (FormattedCharSequence line : testLines) {
                if (font.m_92724_(line) * mid > maxWidth) {
                    fitsWidth = false;
                    break;
                }
            }

            // A fit moves the lower bound up to try larger text; a miss moves the upper bound
            // down.
            if (testHeight <= maxHeight && fitsWidth) {
                bestScale = mid;
                bestLines = testLines;
                low = mid;
            } else {
                high = mid;
            }
        }

        // Translating before scaling keeps x and y in screen pixels while scaling the text around
        // that point.
        pushPose(g);
        translate(g, x, y);
        scale(g, bestScale);

        // Lines are spaced in unscaled units, and the matrix applies bestScale to the spacing.
        int curY = 0;
        for (FormattedCharSequence line : bestLines) {
            g.m_280648_(font, line, 0, curY, color);
            curY += font.f_92715_;
        }

        popPose(g);
    }

    public static void drawWrappedText(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int maxHeight, int color) {
        drawWrappedText(g, font, (FormattedText) text, x, y, maxWidth, maxHeight, color);
    }

    /**
     * Turns the string into a Component and uses the same fitting logic.
     */
    public static void drawWrappedText(GuiGraphics g, Font font, String text, int x, int y, int maxWidth, int maxHeight, int color) {
        drawWrappedText(g, font, Component.m_237113_(text), x, y, maxWidth, maxHeight, color);
    }

    public static void drawScrollingText(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int color) {
        if (maxWidth <= 0) return;

        // Text that already fits is drawn once at x with no clipping or motion.
        int textWidth = font.m_92852_(text);
        if (textWidth <= maxWidth) {
            g.m_280430_(font, text, x, y, color);
            return;
        }

        // Cycle: pause, scroll to the end, pause, scroll back
        float speed = 15.0f;
        // Example: textWidth 130 and maxWidth 100 give an overflow of 30 and scrollMs of
        // 30/15*1000 = 2000, so one cycle lasts 10000 ms. At cycleTime 4000, progress is 0.5 and
        // the offset is 15.
        int maxOverflow = textWidth - maxWidth;
        long pauseMs = 3000L;
        // This path is only reached with at least 1 px of overflow, and the division is done in
        // float, so scrollMs is at least 66 and the divisions by scrollMs below are safe.
        long scrollMs = (long) ((maxOverflow / speed) * 1000.0f);
        long totalCycleMs = pauseMs + scrollMs + pauseMs + scrollMs;
        long now = System.currentTimeMillis();
        // Uses the wall clock modulo the cycle length, so calls need no saved state and texts with
        // the same overflow move in step.
        long cycleTime = now % totalCycleMs;

        float offset;
        if (cycleTime < pauseMs) {
            offset = 0.0f;
        } else if (cycleTime < pauseMs + scrollMs) {
            float progress = (float) (cycleTime - pauseMs) / scrollMs;
            offset = progress * maxOverflow;
        } else if (cycleTime < pauseMs + scrollMs + pauseMs) {
            offset = maxOverflow;
        } else {
            float progress = (float) (cycleTime - pauseMs - scrollMs - pauseMs) / scrollMs;
            offset = maxOverflow - (progress * maxOverflow);
        }

        // A positive offset moves the text left, showing its later part inside the box.
        int renderX = Math.round(x - offset);

        // Limits drawing to the box, one line tall, while the shifted text is drawn; the call
        // after the draw ends that limit, so the two calls must stay paired.
        g.m_280588_(x, y, x + maxWidth, y + font.f_92715_);
        g.m_280430_(font, text, renderX, y, color);
        g.m_280618_();
    }

    public static void drawScrollingText(GuiGraphics g, Font font, String text, int x, int y, int maxWidth, int color) {
        drawScrollingText(g, font, Component.m_237113_(text), x, y, maxWidth, color);
    }

    /**
     * Returns before drawing when there is nothing to scroll, which also keeps maxScroll from
     * being a divisor below.
     */
    public static void drawScrollbar(GuiGraphics g, int x, int y, int barW, int visibleHeight, int scrollOffset, int maxScroll, int trackColor, int thumbColor) {
        if (maxScroll <= 0) return;

        g.m_280509_(x, y, x + barW, y + visibleHeight, trackColor);

        int totalHeight = visibleHeight + maxScroll;
        // The thumb height is its share of the content, at least 16. With visibleHeight 100 and
        // maxScroll 300 the total is 400 and thumbH is 25; scrollOffset 150 then puts the thumb at
        // y+37.
        int thumbH = Math.max(16, (int) ((float) visibleHeight / totalHeight * visibleHeight));
        int thumbY = y + (int) ((float) scrollOffset / maxScroll * (visibleHeight - thumbH));

        g.m_280509_(x, thumbY, x + barW, thumbY + thumbH, thumbColor);
    }

    /**
     * Draws the face from the skin the local player reports.
     */
    public static void drawHead(GuiGraphics g, LocalPlayer player, int x, int y, int size) {
        PlayerFaceRenderer.m_280354_(g, player.m_108560_(), x, y, size);
    }

    public static void drawHead(GuiGraphics g, PlayerInfo info, int x, int y, int size) {
        PlayerFaceRenderer.m_280354_(g, info.m_105337_(), x, y, size);
    }

    /**
     * Matches names in the connection's player list without regard to case. When there is no
     * connection or no match, it falls back to the default skin chosen by a name-based UUID, so
     * the same name always gets the same fallback.
     */
    public static void drawHead(GuiGraphics g, String player, int x, int y, int size) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() != null) {
            for (PlayerInfo info : mc.m_91403_().m_105142_()) {
                if (info.m_105312_().getName().equalsIgnoreCase(player)) {
                    PlayerFaceRenderer.m_280354_(g, info.m_105337_(), x, y, size);
                    return;
                }
            }
        }
        // The UUID comes from the string's bytes in the platform default charset.
        PlayerFaceRenderer.m_280354_(g, DefaultPlayerSkin.m_118627_(UUID.nameUUIDFromBytes(player.getBytes())), x, y, size);
    }

    /**
     * Replaces the existing alpha byte. The float is clamped to 0 to 1 and the product is
     * truncated, so 0.5 gives 127 and withAlpha(0xFF9CA3AF, 0.5f) is 0x7F9CA3AF.
     */
    public static int withAlpha(int color, float alpha) {
        int a = (int) (Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /**
     * Clamps to 0 to 255 before shifting the value into the top byte.
     */
    public static int withAlpha(int color, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /**
     * These overloads only pass to Anchor_forge.resolve. They differ in whether padding is a
     * Padding object or a single number, and in whether a container origin is given.
     */
    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerW, int containerH, int width, int height, Padding padding) {
        return anchor.resolve(containerW, containerH, width, height, padding);
    }

    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerW, int containerH, int width, int height, int uniformPadding) {
        return anchor.resolve(containerW, containerH, width, height, uniformPadding);
    }

    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerX, int containerY, int containerW, int containerH,
                                                int width, int height, Padding padding) {
        return anchor.resolve(containerX, containerY, containerW, containerH, width, height, padding);
    }

    // Counts toasts by reflecting over the toast manager's collection and map fields
    public static int getToastHeight(Minecraft mc) {
        try {
            int toastCount = 0;
            for (Field field : mc.m_91300_().getClass().getDeclaredFields()) {
                // Private fields must be made accessible before they can be read; if that fails,
                // the catch below returns 0.
                field.setAccessible(true);
                Object obj = field.get(mc.m_91300_());
                if (obj instanceof Collection col) toastCount += col.size();
                else if (obj instanceof Map map) toastCount += map.size();
            }
            return Math.min(toastCount, 5) * 35;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reserves one 25 px row when any beneficial effect is active and another when any effect of a
     * different category is active, so the result is 0, 25 or 50.
     */
    public static int getPotionHeight(Minecraft mc) {
        if (mc.f_91074_ != null && !mc.f_91074_.m_21220_().isEmpty()) {
            boolean hasBeneficial = false;
            boolean hasNegative = false;
            for (MobEffectInstance effectInstance : mc.f_91074_.m_21220_()) {
                if (effectInstance.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL) {
                    hasBeneficial = true;
                } else {
                    hasNegative = true;
                }
            }
            int rows = 0;
            if (hasBeneficial) rows++;
            if (hasNegative) rows++;
            return rows * 25;
        }
        return 0;
    }

    /**
     * Uses 3 second connect and read timeouts and sends a User-Agent header. A failed request or
     * an undecodable body falls back to the local file; only the URL is logged.
     */
    public static BufferedImage fetchImage(String urlString, String localPath) {
        try {
            URL url = new URI(urlString).toURL();
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            try (InputStream in = conn.getInputStream()) {
                // ImageIO returns null when no reader recognises the data, and that case reaches
                // the fallback below without any log entry.
                BufferedImage image = ImageIO.read(in);
                if (image != null) return image;
            }
        } catch (Exception e) {
            CatoAPI_forge.LOG.error("Failed to fetch image: " + urlString);
        }

        return getImage(localPath);
    }

    /**
     * Never returns null: a missing file, a read error or an undecodable image all return a fresh
     * 1x1 ARGB image, whose pixel starts fully transparent.
     */
    public static BufferedImage getImage(String path) {
        try (FileInputStream inputStream = new FileInputStream(path)) {
            BufferedImage image = ImageIO.read(inputStream);
            // Turns a null decode into an exception so both failure kinds share the logging and
            // placeholder path.
            if (image == null) throw new IOException("Invalid image");
            return image;
        } catch (Exception e) {
            CatoAPI_forge.LOG.error("Failed to load image: " + path);
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
    }
}
