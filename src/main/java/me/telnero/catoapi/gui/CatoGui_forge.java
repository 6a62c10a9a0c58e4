/*
 * Static helpers for drawing GUI elements through a GuiGraphics context. They cover a palette of
 * ARGB color constants, textured quads drawn whole or cut into 3- and 9-slice grids, cut-corner
 * rectangles, plain, wrapped, shrink-to-fit and scrolling text, scrollbars, player heads, alpha
 * rewriting, anchor lookups, HUD offset estimates and image loading. The class holds no mutable
 * state: every field is a static final int, and each method works from its arguments and the game
 * objects it reads. Each texture method sets blend, shader and texture, writes its quads into the
 * Tesselator's buffer, uploads them and turns blend off again, so the texture draws don't depend
 * on call order. drawWrappedText uses pushPose, translate, scale and popPose as a matched bracket
 * around its shrunken draw.
 */
package me.telnero.catoapi.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;

import org.joml.Matrix4f;

/**
 * CatoAPI 通用 GUI 绘制与布局工具类
 * <p>
 * 对 {@link GuiGraphics} 的方法进行封装，
 * 简化贴图绘制、矩阵操作、文本渲染等常用功能的调用。
 */
public class CatoGui_forge {

    // ── 颜色常量 ──────────────────────────────────────────────────────────

    /** 背景色（半透） */
    public static final int COLOR_BG = 0xCC121215;            // bg_dark
    /** 背景色（不透明） */
    public static final int COLOR_BG_OPAQUE = 0xFF121215;     // bg_dark opaque
    /** 面板色 */
    public static final int COLOR_PANEL = 0xDD18181C;         // bg_panel
    /** 顶栏/底栏色 */
    public static final int COLOR_BAR = 0xEE0E0E10;           // bg_bar
    /** 头部栏色 */
    public static final int COLOR_HEADER = 0xEE0E0E10;        // bar
    /** 底部栏色 */
    public static final int COLOR_FOOTER = 0xEE0E0E10;        // bar

    /** 表面色 */
    public static final int COLOR_SURFACE = 0x18FFFFFF;       // surface
    /** 悬浮/激活表面色 */
    public static final int COLOR_SURFACE_HOVER = 0xFF27272A; // surface_hover
    /** 选中表面色 */
    public static final int COLOR_SURFACE_SELECTED = 0xFF3F3F46;
    /** 分隔线 */
    public static final int COLOR_SEPARATOR = 0xFF27272A;     // separator

    /** 强调/主题色 */
    public static final int COLOR_ACCENT = 0xFF9CA3AF;        // accent

    /** 主要文字 */
    public static final int COLOR_TEXT = 0xFFE2E8F0;          // text_primary
    /**
     * Holds the same value as COLOR_TEXT, so either name gives the same primary text color;
     * COLOR_ON and COLOR_SUCCESS also share a value, as do COLOR_OFF and COLOR_DANGER.
     */
    public static final int COLOR_TEXT_PRIMARY = 0xFFE2E8F0;  // text_primary
    /** 柔和文字 */
    public static final int COLOR_TEXT_MUTED = 0xFF7A88A8;    // text_secondary
    /**
     * Same value as COLOR_TEXT_MUTED; the two names are interchangeable.
     */
    public static final int COLOR_TEXT_SECONDARY = 0xFF7A88A8;// text_secondary

    /** 状态：开 */
    public static final int COLOR_ON = 0xFF2CB67D;            // state_on
    /** 状态：关 */
    public static final int COLOR_OFF = 0xFFEF4565;           // state_off

    /** 成功 */
    public static final int COLOR_SUCCESS = 0xFF2CB67D;       // state_on
    /** 危险/删除 */
    public static final int COLOR_DANGER = 0xFFEF4565;        // state_off

    /** 滚动条轨道 */
    public static final int COLOR_SCROLLBAR_TRACK = 0x33FFFFFF;
    /** 滚动条滑块 */
    public static final int COLOR_SCROLLBAR_THUMB = 0xFF9CA3AF; // accent

    // ── 贴图 ──────────────────────────────────────────────────────────────

    public static void drawTexture(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height,
                                   String start) {
        // Blend is enabled for the draw and disabled after it, as in the slice methods. The quad
        // spans the whole texture, from UV 0,0 to 1,1.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader and texture slot 0 are set before the buffer is filled, so the uploaded quad
        // samples this texture id.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        // Vertex positions pass through this Matrix4f, taken from the same guiGraphics.m_280168_()
        // object that the translate and scale helpers below act on.
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        // In QUADS mode each quad takes four vertices, each with a position and a UV pair; they
        // are written bottom-left, bottom-right, top-right, top-left, with V 1 on the bottom edge
        // so the image stays upright.
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferBuilder.m_252986_(matrix4f, x, y + height, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
        // The buffer built above goes to BufferUploader in one call, so the four vertices are
        // drawn together.
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Draws a texture with horizontal 3-slicing.
     * The left and right edges are kept at original scale, the middle is stretched.
     *
     * @param guiGraphics The GUI graphics context
     * @param texture     The texture id
     * @param x           The X position to draw at
     * @param y           The Y position to draw at
     * @param width       The target width (scaled)
     * @param height      The target height (scaled)
     * @param texWidth    The original width of the texture file
     * @param texHeight   The original height of the texture file
     * @param border      The width of the left and right fixed edges in original texture pixels
     */
    public static void drawTexture3Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height, int texWidth, int texHeight, int border, String start) {
        // The stretched middle gets the width left after both edges, clamped at 0. Example: width
        // 100 with border 4 gives 92; width 6 with border 4 gives 0, and the right slice then
        // spans only x+4 to x+6.
        int centerWidth = Math.max(0, width - border * 2);
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        
        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();
        
        // UV coordinates
        float u0 = 0.0f;
        // border is read here as texture pixels and below as screen pixels, so the edges keep
        // their original look only when one texture pixel maps to one screen pixel. Example:
        // border 4 and texWidth 32 give u1 0.125 and u2 0.875.
        float u1 = (float) border / texWidth;
        float u2 = (float) (texWidth - border) / texWidth;
        float u3 = 1.0f;
        // Every slice uses the full texture height; only the horizontal axis is cut.
        float v0 = 0.0f; // Top
        float v1 = 1.0f; // Bottom

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // Draw Left Slice (Corner)
        bufferBuilder.m_252986_(matrix4f, x, y + height, 0.0f).m_7421_(u0, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y + height, 0.0f).m_7421_(u1, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y, 0.0f).m_7421_(u1, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x, y, 0.0f).m_7421_(u0, v0).m_5752_();

        // Draw Center Slice (Stretched Middle)
        bufferBuilder.m_252986_(matrix4f, x + border, y + height, 0.0f).m_7421_(u1, v1).m_5752_();
        // The middle quad maps u1 to u2 across centerWidth pixels, so its strip of texture is
        // stretched or squeezed; with width 100 and border 4 it covers x+4 to x+96.
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y + height, 0.0f).m_7421_(u2, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y, 0.0f).m_7421_(u2, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border, y, 0.0f).m_7421_(u1, v0).m_5752_();

        // Draw Right Slice (Corner)
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y + height, 0.0f).m_7421_(u2, v1).m_5752_();
        // The right slice ends at x+width, not at an offset from the middle, so its far edge lands
        // on the requested width even when centerWidth was clamped.
        bufferBuilder.m_252986_(matrix4f, x + width, y + height, 0.0f).m_7421_(u3, v1).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + width, y, 0.0f).m_7421_(u3, v0).m_5752_();
        bufferBuilder.m_252986_(matrix4f, x + border + centerWidth, y, 0.0f).m_7421_(u2, v0).m_5752_();

        // All three quads share one buffer and one upload, and blend is turned off afterwards.
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * 9-Slice 的便捷方法（四边使用统一的边框像素切片）
     * @param border 所有边框的统一切割像素
     */
    public static void drawTexture9Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height, int texWidth, int texHeight, int border, String start) {
        // Passes the single border to all four sides, so the result matches the four-border
        // overload with equal values.
        drawTexture9Slice(guiGraphics, texture, x, y, width, height, texWidth, texHeight, border, border, border, border, start);
    }

    /**
     * 九宫格绘制 (9-Slice Scaling)
     * 允许分别为四边指定不同的固定边框像素切割，保证圆角和边框不拉伸，而中间区域自动拉伸。
     *
     * @param guiGraphics 渲染对象
     * @param texture 纹理句柄
     * @param x 绘制起点X
     * @param y 绘制起点Y
     * @param width 绘制总宽度
     * @param height 绘制总高度
     * @param texWidth 原始纹理宽度
     * @param texHeight 原始纹理高度
     * @param borderLeft 左侧固定切割像素
     * @param borderRight 右侧固定切割像素
     * @param borderTop 顶部固定切割像素
     * @param borderBottom 底部固定切割像素
     */
    public static void drawTexture9Slice(GuiGraphics guiGraphics, int texture, int x, int y, int width, int height, int texWidth, int texHeight, int borderLeft, int borderRight, int borderTop, int borderBottom, String start) {
        // Middle column and row sizes are clamped at 0, as in the 3-slice. Example: width 50 with
        // left and right borders 4 gives centerW 42.
        int centerW = Math.max(0, width - borderLeft - borderRight);
        int centerH = Math.max(0, height - borderTop - borderBottom);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        Matrix4f matrix4f = guiGraphics.m_280168_().m_85850_().m_252922_();

        // UV 边缘比例
        float[] u = {
            0.0f,
            (float) borderLeft / texWidth,
            (float) (texWidth - borderRight) / texWidth,
            1.0f
        };
        // The vertical cut points mirror the horizontal ones, using texHeight and the top and
        // bottom borders; borders 4 and 4 on a 16-pixel texture give 0, 0.25, 0.75, 1.
        float[] v = {
            0.0f,
            (float) borderTop / texHeight,
            (float) (texHeight - borderBottom) / texHeight,
            1.0f
        };

        // 屏幕坐标边缘
        int[] px = {x, x + borderLeft, x + borderLeft + centerW, x + width};
        // Each array holds the four screen edges of three columns or rows. Example: x 10, width 50
        // and side borders 4 give px 10, 14, 56, 60. With width 6, px becomes 10, 14, 14, 16, so
        // the middle column is empty and the right border is only 2 pixels wide.
        int[] py = {y, y + borderTop, y + borderTop + centerH, y + height};

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // Cells are visited row by row, left to right; each becomes one quad that pairs the screen
        // edges px and py with the cut points u and v of the same index.
        for (int row = 0; row < 3; row++) {
            int yA = py[row];
            int yB = py[row + 1];
            // A row with no height is skipped, for example the top row when borderTop is 0;
            // columns are skipped the same way below, so empty cells add no vertices.
            if (yB <= yA) continue;

            float vA = v[row];
            float vB = v[row + 1];

            for (int col = 0; col < 3; col++) {
                int xA = px[col];
                int xB = px[col + 1];
                if (xB <= xA) continue;

                float uA = u[col];
                float uB = u[col + 1];

                // Same vertex order as drawTexture: bottom-left, bottom-right, top-right,
                // top-left.
                bufferBuilder.m_252986_(matrix4f, xA, yB, 0.0f).m_7421_(uA, vB).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xB, yB, 0.0f).m_7421_(uB, vB).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xB, yA, 0.0f).m_7421_(uB, vA).m_5752_();
                bufferBuilder.m_252986_(matrix4f, xA, yA, 0.0f).m_7421_(uA, vA).m_5752_();
            }
        }

        // All remaining cells go up in one upload, then blend is turned off.
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.disableBlend();
    }

    // ── 变换 ──────────────────────────────────────────────────────────────

    public static void pushPose(GuiGraphics guiGraphics) {
        // drawWrappedText calls pushPose and popPose as a matched pair around its translate and
        // scale.
        guiGraphics.m_280168_().m_85836_();
    }

    public static void popPose(GuiGraphics guiGraphics) {
        guiGraphics.m_280168_().m_85849_();
    }

    public static void translate(GuiGraphics guiGraphics, float x, float y) {
        // Only x and y move; the third component stays 0.
        guiGraphics.m_280168_().m_252880_(x, y, 0);
    }

    public static void scale(GuiGraphics guiGraphics, float scale) {
        // The third factor is 1, so only the two screen axes are scaled; the int overload below
        // does the same after widening scale to float.
        guiGraphics.m_280168_().m_85841_(scale, scale, 1);
    }

    public static void scale(GuiGraphics guiGraphics, float scaleX, float scaleY) {
        guiGraphics.m_280168_().m_85841_(scaleX, scaleY, 1);
    }

    public static void scale(GuiGraphics guiGraphics, int scale) {
        guiGraphics.m_280168_().m_85841_(scale, scale, 1);
    }

    // ── 矩形 ──────────────────────────────────────────────────────────────

    /**
     * 绘制切角矩形（四角切去 {@code cornerCut} 像素）
     */
    public static void drawCutCorners(GuiGraphics guiGraphics, int startX, int startY, int endX, int endY, int cornerCut, int color) {
        // The five calls cover the top band, the bottom band, the left and right bands and the
        // inner block, and leave out the four corner squares of side cornerCut. Example: 0,0 to
        // 20,10 with cut 2 covers 2..18 by 0..2, 2..18 by 8..10, 0..2 and 18..20 by 2..8, and
        // 2..18 by 2..8.
        guiGraphics.m_280509_(startX + cornerCut, startY, endX - cornerCut, startY + cornerCut, color);
        guiGraphics.m_280509_(startX + cornerCut, endY - cornerCut, endX - cornerCut, endY, color);
        guiGraphics.m_280509_(startX, startY + cornerCut, startX + cornerCut, endY - cornerCut, color);
        guiGraphics.m_280509_(endX - cornerCut, startY + cornerCut, endX, endY - cornerCut, color);
        guiGraphics.m_280509_(startX + cornerCut, startY + cornerCut, endX - cornerCut, endY - cornerCut, color);
    }

    // ── 统一文本绘制 ─────────────────────────────────────────────────────
    public static void drawText(GuiGraphics g, Font font, Component text, int x, int y, int color) {
        // The three drawText overloads differ only in the text type passed on, with one
        // guiGraphics call each.
        g.m_280430_(font, text, x, y, color);
    }

    public static void drawText(GuiGraphics g, Font font, String text, int x, int y, int color) {
        g.m_280488_(font, text, x, y, color);
    }

    public static void drawText(GuiGraphics g, Font font, FormattedCharSequence text, int x, int y, int color) {
        g.m_280648_(font, text, x, y, color);
    }

    public static void drawWrappedText(GuiGraphics g, Font font, FormattedText text,
                                       int x, int y, int maxWidth, int maxHeight, int color) {
        // A non-positive width draws nothing, which also keeps the wrap calls below from getting a
        // zero or negative width.
        if (maxWidth <= 0) return;

        // A non-positive maxHeight means no height limit: the text is wrapped at maxWidth and
        // drawn at full size, one line every font.f_92715_ pixels, however tall it gets.
        if (maxHeight <= 0) {
            List<FormattedCharSequence> lines = font.m_92923_(text, maxWidth);
            int curY = y;
            for (FormattedCharSequence line : lines) {
                g.m_280648_(font, line, x, curY, color);
                curY += font.f_92715_;
            }
            return;
        }

        // With a height limit, wrapping at full size is tried first; a line can still measure
        // wider than maxWidth, so each line is checked along with the total height.
        List<FormattedCharSequence> normalLines = font.m_92923_(text, maxWidth);
        int normalHeight = normalLines.size() * font.f_92715_;
        boolean normalWidthFits = true;
        for (FormattedCharSequence line : normalLines) {
            if (font.m_92724_(line) > maxWidth) {
                normalWidthFits = false;
                break;
            }
        }

        // When the full-size layout fits both ways it is drawn at scale 1 with no transform.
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
        float high = 1.0f;
        float bestScale = low;
        List<FormattedCharSequence> bestLines = normalLines;

        // Twelve halvings of the 0.05 to 1.0 range narrow the scale to about 0.0002. low holds the
        // best fitting scale found so far and high one that failed; when no tried scale fits,
        // bestScale stays 0.05 with the lines wrapped at maxWidth.
        for (int iter = 0; iter < 12; iter++) {
            float mid = (low + high) / 2.0f;
            // Wrapping at maxWidth divided by mid lets lines lengthen as the text shrinks, so once
            // scaled they still fill maxWidth. Example: maxWidth 100 at mid 0.5 wraps at 200; the
            // floor of 1 keeps the wrap width positive.
            int scaledMaxWidth = Math.max(1, (int) (maxWidth / mid));
            List<FormattedCharSequence> testLines = font.m_92923_(text, scaledMaxWidth);
            // Height and line widths are measured unscaled and multiplied by mid, which matches
            // their size after the scaled draw.
            float testHeight = testLines.size() * font.f_92715_ * mid;

            boolean fitsWidth = true;
            for (FormattedCharSequence line : testLines) {
                if (font.m_92724_(line) * mid > maxWidth) {
                    fitsWidth = false;
                    break;
                }
            }

            if (testHeight <= maxHeight && fitsWidth) {
                bestScale = mid;
                bestLines = testLines;
                low = mid;
            } else {
                high = mid;
            }
        }

        // Moving to x,y before scaling lets the lines be placed from 0,0 and stepped by the
        // unscaled line height; the scale then shrinks both the glyphs and the spacing.
        pushPose(g);
        translate(g, x, y);
        scale(g, bestScale);
        int curY = 0;
        for (FormattedCharSequence line : bestLines) {
            g.m_280648_(font, line, 0, curY, color);
            curY += font.f_92715_;
        }
        popPose(g);
    }

    public static void drawWrappedText(GuiGraphics g, Font font, Component text,
                                       int x, int y, int maxWidth, int maxHeight, int color) {
        // The cast picks the FormattedText overload; without it this overload would be chosen
        // again and call itself.
        drawWrappedText(g, font, (FormattedText) text, x, y, maxWidth, maxHeight, color);
    }

    public static void drawWrappedText(GuiGraphics g, Font font, String text,
                                       int x, int y, int maxWidth, int maxHeight, int color) {
        // The String becomes a Component through Component.m_237113_ and then takes the same path.
        drawWrappedText(g, font, Component.m_237113_(text), x, y, maxWidth, maxHeight, color);
    }

    /**
     * Text that fits is drawn once as is; wider text slides back and forth inside a maxWidth
     * window, timed by the wall clock, so calls with the same arguments show the same offset at
     * the same moment.
     */
    public static void drawScrollingText(GuiGraphics g, Font font, Component text, int x, int y, int maxWidth, int color) {
        if (maxWidth <= 0) return;
        int textWidth = font.m_92852_(text);
        if (textWidth <= maxWidth) {
            g.m_280430_(font, text, x, y, color);
            return;
        }

        // Scrolling moves 15 pixels per second and pauses 3 seconds at each end. Example: text 130
        // wide in a 100 window overflows by 30, so each scroll takes 2000 ms and a full cycle
        // takes 10000 ms.
        float speed = 15.0f;
        int maxOverflow = textWidth - maxWidth;
        long pauseMs = 3000;
        long scrollMs = (long) ((maxOverflow / speed) * 1000);
        long totalCycleMs = pauseMs + scrollMs + pauseMs + scrollMs;

        long now = System.currentTimeMillis();
        // Taking the clock modulo the cycle repeats the motion without stored state; the two fixed
        // pauses make the cycle at least 6000 ms.
        long cycleTime = now % totalCycleMs;

        float offset;
        // The phases are rest at 0, move toward maxOverflow, rest there, and move back. Example:
        // with the 30-pixel overflow, cycleTime 4000 gives offset 15, and 9000 gives 15 on the way
        // back.
        if (cycleTime < pauseMs) {
            offset = 0;
        } else if (cycleTime < (pauseMs + scrollMs)) {
            float progress = (float) (cycleTime - pauseMs) / scrollMs;
            offset = progress * maxOverflow;
        } else if (cycleTime < (pauseMs + scrollMs + pauseMs)) {
            offset = maxOverflow;
        } else {
            float progress = (float) (cycleTime - pauseMs - scrollMs - pauseMs) / scrollMs;
            offset = maxOverflow - (progress * maxOverflow);
        }

        // The text shifts left by the offset, rounded to whole pixels.
        int renderX = Math.round(x - offset);
        // m_280588_, given the window x to x+maxWidth and one font.f_92715_ tall, and m_280618_
        // after the draw bracket the shifted text.
        g.m_280588_(x, y, x + maxWidth, y + font.f_92715_);
        g.m_280430_(font, text, renderX, y, color);
        g.m_280618_();
    }

    public static void drawScrollingText(GuiGraphics g, Font font, String text, int x, int y, int maxWidth, int color) {
        drawScrollingText(g, font, Component.m_237113_(text), x, y, maxWidth, color);
    }

    // ── 滚动条 ────────────────────────────────────────────────────────────

    /**
     * 在指定区域内绘制标准滚动条（轨道 + 滑块）。
     */
    public static void drawScrollbar(GuiGraphics g, int x, int y, int barW, int visibleHeight, int scrollOffset, int maxScroll, int trackColor, int thumbColor) {
        // Nothing is drawn when there is nothing to scroll, which also keeps maxScroll out of the
        // division below.
        if (maxScroll <= 0) return;
        // Track
        g.m_280509_(x, y, x + barW, y + visibleHeight, trackColor);
        // Thumb
        int totalHeight = visibleHeight + maxScroll;
        // The thumb's share of the track matches the visible share of the content, with a floor of
        // 16 pixels. Example: visibleHeight 100 and maxScroll 300 give a total of 400 and a thumb
        // of 25.
        int thumbH = Math.max(16, (int) ((float) visibleHeight / totalHeight * visibleHeight));
        // The thumb travels over the track length minus its own height, in proportion to
        // scrollOffset over maxScroll; with the numbers above and scrollOffset 150, thumbY is
        // y+37.
        int thumbY = y + (int) ((float) scrollOffset / maxScroll * (visibleHeight - thumbH));
        g.m_280509_(x, thumbY, x + barW, thumbY + thumbH, thumbColor);
    }

    // ── 头像 ──────────────────────────────────────────────────────────────

    public static void drawHead(GuiGraphics g, LocalPlayer player, int x, int y, int size) {
        // The LocalPlayer and PlayerInfo overloads pass a value taken from that object straight to
        // PlayerFaceRenderer.m_280354_, with no lookup.
        PlayerFaceRenderer.m_280354_(g, player.m_108560_(), x, y, size);
    }

    public static void drawHead(GuiGraphics g, PlayerInfo info, int x, int y, int size) {
        PlayerFaceRenderer.m_280354_(g, info.m_105337_(), x, y, size);
    }

    public static void drawHead(GuiGraphics g, String player, int x, int y, int size) {
        Minecraft mc = Minecraft.m_91087_();
        // When mc.m_91403_() is null the search is skipped and the fallback below is used.
        if (mc.m_91403_() != null) {
            for (PlayerInfo info : mc.m_91403_().m_105142_()) {
                // Names are compared ignoring case, and the first match wins.
                if (info.m_105312_().getName().equalsIgnoreCase(player)) {
                    PlayerFaceRenderer.m_280354_(g, info.m_105337_(), x, y, size);
                    return;
                }
            }
        }
        // UUID.nameUUIDFromBytes gives the same UUID for the same bytes, so a name not found
        // always gets the same default skin.
        PlayerFaceRenderer.m_280354_(g,
                DefaultPlayerSkin.m_118627_(UUID.nameUUIDFromBytes(player.getBytes())), x, y, size);
    }

    // ── Alpha 工具 ────────────────────────────────────────────────────────

    /**
     * 以 float alpha (0.0-1.0) 替换颜色的 alpha 通道
     */
    public static int withAlpha(int color, float alpha) {
        // The clamped alpha is scaled to 0..255 and truncated, so 0.5 gives 127. Example:
        // 0xFF9CA3AF with 0.5 becomes 0x7F9CA3AF.
        int a = (int) (Math.max(0, Math.min(1, alpha)) * 255);
        // The RGB bits are kept and the old alpha byte is dropped before the new one is shifted
        // into the top 8 bits.
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /**
     * 以整数 alpha (0-255) 替换颜色的 alpha 通道
     */
    public static int withAlpha(int color, int alpha) {
        // Out-of-range values are clamped, so 300 gives 255 and -5 gives 0.
        int a = Math.max(0, Math.min(255, alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    // ── 锚点 ──────────────────────────────────────────────────────────────

    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerW, int containerH, int width, int height, Padding padding) {
        // All three overloads forward their arguments to anchor.resolve unchanged.
        return anchor.resolve(containerW, containerH, width, height, padding);
    }

    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerW, int containerH, int width, int height, int uniformPadding) {
        return anchor.resolve(containerW, containerH, width, height, uniformPadding);
    }

    public static AnchorPoint getAnchorPosition(Anchor_forge anchor, int containerX, int containerY, int containerW, int containerH, int width, int height, Padding padding) {
        return anchor.resolve(containerX, containerY, containerW, containerH, width, height, padding);
    }

    // ── 游戏内 HUD 辅助 ──────────────────────────────────────────────────

    public static int getToastHeight(Minecraft mc) {
        try {
            int toastCount = 0;
            // Reflection reads every field declared on the class of mc.m_91300_() and adds the
            // size of each Collection or Map it holds; other fields add nothing, and inherited
            // fields are not read.
            for (Field field : mc.m_91300_().getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object obj = field.get(mc.m_91300_());
                if (obj instanceof Collection<?> col) toastCount += col.size();
                else if (obj instanceof Map<?, ?> map) toastCount += map.size();
            }
            // The count is capped at 5, and each counts for 35 pixels, giving 0 to 175; any
            // exception during access yields 0.
            return Math.min(toastCount, 5) * 35;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getPotionHeight(Minecraft mc) {
        // No player or no active effects means no offset.
        if (mc.f_91074_ == null || mc.f_91074_.m_21220_().isEmpty()) return 0;
        boolean hasBeneficial = false;
        boolean hasNegative = false;
        for (MobEffectInstance effectInstance : mc.f_91074_.m_21220_()) {
            // Only BENEFICIAL counts as beneficial; any other category, neutral included, sets
            // hasNegative.
            if (effectInstance.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL) hasBeneficial = true;
            else hasNegative = true;
        }
        int rows = 0;
        if (hasBeneficial) rows++;
        if (hasNegative) rows++;
        // One 25-pixel row for each group present gives 0, 25 or 50; one beneficial and one
        // harmful effect give 50.
        return rows * 25;
    }

    /**
     * Tries the URL first and falls back to the local file when the request fails or the data
     * doesn't decode as an image.
     */
    public static BufferedImage fetchImage(String urlString, String localPath) {
        try {
            URL url = new URI(urlString).toURL();
            URLConnection conn = url.openConnection();
            // Connect and read each get a 3-second timeout, and a timeout exception leads to the
            // local fallback.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            try (InputStream in = conn.getInputStream()) {
                BufferedImage image = ImageIO.read(in);
                // ImageIO.read returns null when no reader recognizes the data; that case also
                // falls through to the local file instead of returning null.
                if (image != null) return image;
            }
        } catch (Exception e) {
            // Only the URL is logged, not the exception.
            CatoAPI_forge.LOG.error("Failed to fetch image: " + urlString);
        }
        return getImage(localPath);
    }

    /**
     * Reads an image from a file path; on any failure it logs the path and returns a 1×1 ARGB
     * image, so callers never get null.
     */
    public static BufferedImage getImage(String path) {
        try (FileInputStream inputStream = new FileInputStream(path)) {
            BufferedImage image = ImageIO.read(inputStream);
            // A null decode is turned into an exception so it takes the same logging and return
            // path as a missing file.
            if (image == null) throw new IOException("Invalid image");
            return image;
        } catch (Exception e) {
            CatoAPI_forge.LOG.error("Failed to load image: " + path);
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
    }
}
