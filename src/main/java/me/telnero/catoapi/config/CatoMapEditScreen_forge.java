/*
 * Edits a map-typed config value as a scrolling list of key/value rows and hands the result back
 * through onSave. The constructor copies the incoming map into pairs and reads the key and value
 * types from the generic type. m_232761_ rebuilds every row widget from pairs, and each add or
 * remove edits pairs and then rebuilds. Row widgets come from CatoWidgetHelper_forge, whose
 * setters write straight into the MapPair_forge of their row. Rendering, the wheel and scrollbar
 * dragging share scrollOffset and maxScroll, and updateWidgetPositions re-lays out rows after each
 * change. Done builds a new map from pairs, while Cancel returns to the parent screen without
 * calling onSave.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_forge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoMapEditScreen_forge extends Screen {
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 42;
    private static final int ROW_H = 26;
    private static final int ROW_GAP = 4;

    private final CatoConfigScreen_forge parentScreen;
    /**
     * Mutable holder for one row; widget setters replace key or value in place, so pairs holds all
     * edit state until Done.
     */
    private static class MapPair_forge { Object key, value; MapPair_forge(Object k, Object v){ key=k; value=v; } }
    private final List<MapPair_forge> pairs = new ArrayList<>();
    private final Consumer<Object> onSave;
    private final Type keyType;
    private final Type valueType;

    private int scrollOffset = 0;
    /**
     * Largest allowed scrollOffset, recomputed on each layout; zero when all rows fit.
     */
    private int maxScroll = 0;
    private final List<AbstractWidget> rowWidgets = new ArrayList<>();

    public CatoMapEditScreen_forge(CatoConfigScreen_forge parent, String title, Type type, Object current, Consumer<Object> onSave) {
        super(Component.m_237115_(title));
        this.parentScreen = parent;
        this.onSave = onSave;
        // Entries are copied in the map's iteration order; a null or non-Map current starts with
        // no rows.
        if (current instanceof Map<?, ?> m) {
            for (Map.Entry<?, ?> e : m.entrySet())
                pairs.add(new MapPair_forge(e.getKey(), e.getValue()));
        }
        // A type that is not parameterized falls back to String keys and Object values, and a
        // single type argument sets only the key type.
        Type kt = String.class, vt = Object.class;
        if (type instanceof ParameterizedType parameterized) {
            Type[] args = parameterized.getActualTypeArguments();
            if (args.length > 0) kt = args[0];
            if (args.length > 1) vt = args[1];
        }
        keyType = kt;
        valueType = vt;
    }

    @Override
    protected void m_7856_() { m_232761_(); }

    @Override
    public void m_232761_() {
        m_169413_();
        // rowWidgets is rebuilt from scratch so its i * 3 slots line up with the current pairs;
        // scrollOffset is kept and later clamped by updateWidgetPositions.
        rowWidgets.clear();
        m_142416_(Button.m_253074_(
                Component.m_237115_("catoapi.screen.config.button.done")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_SUCCESS))),
                btn -> {
                    Map<Object, Object> m = new LinkedHashMap<>();
                    // Pairs with a null key are dropped; LinkedHashMap keeps row order, and when
                    // two rows share a key the later row's value wins.
                    for (MapPair_forge e : pairs) if (e.key != null) m.put(e.key, e.value);
                    onSave.accept(m); m_7379_();
                }).m_252987_(f_96543_ - 172, f_96544_ - 30, 78, 20).m_253136_());
        m_142416_(Button.m_253074_(
                Component.m_237115_("catoapi.screen.config.button.cancel")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))),
                btn -> m_7379_()).m_252987_(f_96543_ - 88, f_96544_ - 30, 78, 20).m_253136_());
        m_142416_(Button.m_253074_(
                Component.m_237115_("catoapi.screen.config.button.add_pair")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_ACCENT))),
                btn -> {
                    // Tries default keys until one is not already present, stopping after 99
                    // tries. With String keys and rows already holding the base name and the base
                    // name plus " 2", counts 1 and 2 collide and count 3 gives the base name plus
                    // " 3". If the limit is reached the last candidate is added anyway.
                    int count = 1;
                    Object nk;
                    do {
                        nk = createDefaultKey(keyType, count);
                        count++;
                    } while (hasKey(nk) && count < 100);
                    Object nv = createDefaultValue(valueType);
                    pairs.add(new MapPair_forge(nk, nv));
                    // Rebuilding is what makes the new row appear, since widgets are only created
                    // in m_232761_.
                    m_232761_();
                }).m_252987_(12, 6, 110, 20).m_253136_());

        int rowX = 16, rowW = f_96543_ - 32;
        int areaH = f_96544_ - FOOTER_H;
        // Each row takes ROW_H + ROW_GAP = 30 pixels plus 4 of top padding. With f_96544_ at 240,
        // the row area is 198 - 32 = 166 high, so 6 rows give totalH 184 and maxScroll 18.
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaH - HEADER_H));

        for (int i = 0; i < pairs.size(); i++) {
            final int index = i; 
            MapPair_forge r = pairs.get(i);
            // Rows start 4 pixels under the header and move up by scrollOffset; wY centres the
            // 20-pixel widgets in the 26-pixel row, 3 pixels down.
            int yPos = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int wY = yPos + (ROW_H - 20) / 2;
            // A row counts as visible if any part of it overlaps the band between the header and
            // the footer.
            boolean vis = yPos + ROW_H > HEADER_H && yPos < areaH;
            // Key and value split what is left after 70 pixels for margins, arrow gap and remove
            // button. With f_96543_ at 320, rowW is 288 and kW is 109, placing the key at 26, the
            // value at 155 and the remove button at 280.
            final int kW = (rowW - 50 - 20) / 2;

            AbstractWidget kw = CatoWidgetHelper_forge.createWidget(
                    keyType, r.key, newKey -> r.key = newKey, rowX + 10, wY, kW, f_96547_);
            // Widgets go into rowWidgets in key, value, remove order, three per row; a missing
            // widget keeps a null in its slot, so the i * 3 indexing used later holds.
            rowWidgets.add(kw);
            if (kw != null) { kw.f_93624_ = vis; kw.f_93623_ = vis; m_142416_(kw); }

            AbstractWidget vw = CatoWidgetHelper_forge.createWidget(
                    valueType, r.value, newVal -> r.value = newVal, rowX + 10 + kW + 20, wY, kW, f_96547_);
            rowWidgets.add(vw);
            if (vw != null) { vw.f_93624_ = vis; vw.f_93623_ = vis; m_142416_(vw); }

            Button rm = Button.m_253074_(
                    Component.m_237113_("✕").m_130948_(
                            Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))),
                    btn -> {
                        // index is fixed when the row is built; the bounds check covers a click
                        // after pairs has shrunk, and the rebuild renumbers every later row.
                        if (index >= 0 && index < pairs.size()) {
                            pairs.remove(index);
                            m_232761_();
                        }
                    }).m_252987_(rowX + rowW - 24, wY, 20, 20).m_253136_();
            rm.f_93624_ = vis; rm.f_93623_ = vis; rowWidgets.add(rm); m_142416_(rm);
        }
    }

    /**
     * Moves the existing row widgets to match scrollOffset instead of rebuilding them, so text
     * being typed in an edit box is kept. It also clamps scrollOffset, which can be out of range
     * after rows were removed, and sets both flags of each widget from its row's visibility.
     */
    private void updateWidgetPositions() {
        int rowX = 16, rowW = f_96543_ - 32;
        int areaH = f_96544_ - FOOTER_H;
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaH - HEADER_H));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        // Unlike in m_232761_, the width is kept at no less than 20 here.
        int kW = Math.max(20, (rowW - 50 - 20) / 2);
        int kX = rowX + 10, vX = rowX + 10 + kW + 20, dX = rowX + rowW - 24;
        for (int i = 0; i < pairs.size(); i++) {
            int yPos = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int wY = yPos + (ROW_H - 20) / 2;
            boolean vis = yPos + ROW_H > HEADER_H && yPos < areaH;
            int idx = i * 3;
            if (idx < rowWidgets.size() && rowWidgets.get(idx) != null) {
                AbstractWidget w = rowWidgets.get(idx); w.m_252865_(kX); w.m_253211_(wY); w.m_93674_(kW);
                w.f_93624_ = vis; w.f_93623_ = vis;
            }
            if (idx + 1 < rowWidgets.size() && rowWidgets.get(idx + 1) != null) {
                AbstractWidget w = rowWidgets.get(idx + 1); w.m_252865_(vX); w.m_253211_(wY); w.m_93674_(kW);
                w.f_93624_ = vis; w.f_93623_ = vis;
            }
            // The remove button is always created, so its slot needs no null check.
            if (idx + 2 < rowWidgets.size()) {
                AbstractWidget w = rowWidgets.get(idx + 2); w.m_252865_(dX); w.m_253211_(wY); w.m_93674_(20);
                w.f_93624_ = vis; w.f_93623_ = vis;
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float delta) {
        // Header and footer panels go first; rows are clipped to the band between them, and the
        // separator lines are drawn over them afterwards.
        g.m_280509_(0, 0, f_96543_, f_96544_, CatoGui_forge.COLOR_BG);
        g.m_280509_(0, 0, f_96543_, HEADER_H, CatoGui_forge.COLOR_HEADER);
        g.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_, CatoGui_forge.COLOR_FOOTER);
        renderRows(g, mx, my, delta);
        g.m_280509_(0, HEADER_H, f_96543_, HEADER_H + 1, CatoGui_forge.COLOR_SEPARATOR);
        g.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_ - FOOTER_H + 1, CatoGui_forge.COLOR_SEPARATOR);
        
        int maxTitleW = f_96543_ - 200;
        // The title is centred within at most f_96543_ - 200 pixels but never starts left of x
        // 120; its y of (32 - 9) / 2 = 11 centres 9-pixel text in the header.
        int titleX = Math.max(120, (f_96543_ - Math.min(f_96547_.m_92852_(this.f_96539_), maxTitleW)) / 2);
        CatoGui_forge.drawScrollingText(g, f_96547_, this.f_96539_, titleX, (HEADER_H - 9) / 2, maxTitleW, CatoGui_forge.COLOR_TEXT);

        int maxScrollbarH = (f_96544_ - FOOTER_H - HEADER_H) - 8; 
        CatoGui_forge.drawScrollbar(g, f_96543_ - 6, HEADER_H + 4, 4, maxScrollbarH, scrollOffset, maxScroll, CatoGui_forge.COLOR_SCROLLBAR_TRACK, CatoGui_forge.COLOR_SCROLLBAR_THUMB);
        // Row widgets are drawn clipped in renderRows; hide them while the screen renders its children
        for (AbstractWidget w : rowWidgets) if (w != null) w.f_93624_ = false;
        super.m_88315_(g, mx, my, delta);
        // Runs after the super render to restore the visibility flags cleared above, so the next
        // renderRows and any click in between see the right rows as shown.
        updateWidgetPositions();
    }

    /**
     * Row hovered on the previous frame; the hover sound plays only when the pointer enters a
     * different row.
     */
    private int lastHoveredIndex = -1;

    private void renderRows(GuiGraphics g, int mx, int my, float delta) {
        int rowX = 16, rowW = f_96543_ - 32;
        int areaH = f_96544_ - FOOTER_H;
        // Clips drawing to the row area so partly scrolled rows are cut at the header and footer;
        // the m_280618_ call at the end pairs with this one.
        g.m_280588_(0, HEADER_H, f_96543_, areaH);
        
        int currentHovered = -1;
        for (int i = 0; i < pairs.size(); i++) {
            int yPos = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // Rows lying wholly outside the row area are skipped.
            if (yPos + ROW_H < HEADER_H || yPos > areaH) continue;
            
            boolean rowHover = mx >= rowX && mx < rowX + rowW && my >= yPos && my < yPos + ROW_H;
            if (rowHover) {
                currentHovered = i;
                if (i != lastHoveredIndex) {
                    CatoConfigScreen_forge.playHoverSound();
                }
            }

            int bg = rowHover ? CatoGui_forge.COLOR_SURFACE_HOVER : CatoGui_forge.COLOR_SURFACE;
            g.m_280509_(rowX, yPos, rowX + rowW, yPos + ROW_H, bg);
            g.m_280509_(rowX, yPos, rowX + 3, yPos + ROW_H, CatoGui_forge.COLOR_ACCENT);
            int kW = (rowW - 50 - 20) / 2;
            int aX = rowX + 10 + kW + 4;
            CatoGui_forge.drawText(g, f_96547_, "➔", aX, yPos + (ROW_H - 9) / 2, CatoGui_forge.COLOR_TEXT_MUTED);
            
            int idx = i * 3;
            if (idx < rowWidgets.size() && rowWidgets.get(idx) != null && rowWidgets.get(idx).f_93624_) rowWidgets.get(idx).m_88315_(g, mx, my, delta);
            if (idx + 1 < rowWidgets.size() && rowWidgets.get(idx + 1) != null && rowWidgets.get(idx + 1).f_93624_) rowWidgets.get(idx + 1).m_88315_(g, mx, my, delta);
            if (idx + 2 < rowWidgets.size() && rowWidgets.get(idx + 2).f_93624_) rowWidgets.get(idx + 2).m_88315_(g, mx, my, delta);
        }
        lastHoveredIndex = currentHovered;
        g.m_280618_();
    }

    @Override
    public boolean m_6050_(double mx, double my, double s) {
        // Each wheel step moves 14 pixels, with a positive s moving toward the top of the list;
        // the result is clamped to 0..maxScroll.
        scrollOffset = (int) Math.max(0, Math.min(scrollOffset - s * 14, maxScroll));
        updateWidgetPositions();
        return true;
    }

    private boolean isDraggingScroll = false;

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Layout is refreshed first so the visibility flags cleared during rendering are back
        // before super passes the click to row widgets.
        updateWidgetPositions();
        // A click in the rightmost 12 pixels between header and footer grabs the scrollbar, but
        // only when there is something to scroll.
        if (maxScroll > 0 && my >= HEADER_H && my <= f_96544_ - FOOTER_H && mx >= f_96543_ - 12) {
            isDraggingScroll = true; 
            updateScrollFromMouse(my);
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (isDraggingScroll) { updateScrollFromMouse(my); return true; }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (isDraggingScroll) { isDraggingScroll = false; return true; }
        return super.m_6348_(mx, my, button);
    }

    private void updateScrollFromMouse(double my) {
        int trackHeight = (f_96544_ - FOOTER_H - HEADER_H) - 8; 
        int totalHeight = trackHeight + maxScroll; 
        // thumbH is the track scaled by the visible fraction, at least 16: with trackHeight 158
        // and maxScroll 18 it is 158 / 176 * 158, truncated to 141.
        int thumbH = Math.max(16, (int)((float)trackHeight / totalHeight * trackHeight));
        // The pointer is taken as the thumb's centre, so the range where the thumb fits maps to
        // 0..1; with the numbers above, 17 pixels of travel cover the whole scroll.
        double relativeY = my - (HEADER_H + 4) - (thumbH / 2.0);
        float percent = (float)(relativeY / (trackHeight - thumbH));
        scrollOffset = (int) Math.max(0, Math.min(percent * maxScroll, maxScroll));
        updateWidgetPositions();
    }

    @Override
    public void m_7379_() { assert f_96541_ != null; f_96541_.m_91152_(parentScreen); }
    @Override
    public boolean m_7043_() { return false; }

    private boolean hasKey(Object k) {
        if (k == null) return false;
        // Matches by equals; a null candidate never counts as present.
        for (MapPair_forge e : pairs) if (k.equals(e.key)) return true;
        return false;
    }

    /**
     * Numeric keys use count itself, String keys add count after the first try, and enums cycle
     * through their constants, so with 3 constants count 4 gives the first again. Other types get
     * a "Key" label string.
     */
    private static Object createDefaultKey(Type t, int count) {
        Class<?> cls = CatoWidgetHelper_forge.getRawClass(t);
        if (cls == String.class) {
            String base = Component.m_237115_("catoapi.screen.config.default_key").getString();
            return count <= 1 ? base : base + " " + count;
        }
        if (cls == int.class || cls == Integer.class) return count;
        if (cls == long.class || cls == Long.class) return (long) count;
        if (cls == float.class || cls == Float.class) return (float) count;
        if (cls == double.class || cls == Double.class) return (double) count;
        if (cls.isEnum()) { Object[] vals = cls.getEnumConstants(); if (vals != null && vals.length > 0) return vals[(count - 1) % vals.length]; }
        return "Key " + count;
    }

    /**
     * Gives a zero-like value for numbers, false for booleans, the first enum constant, or a fixed
     * "Value" string for other types.
     */
    private static Object createDefaultValue(Type t) {
        Class<?> cls = CatoWidgetHelper_forge.getRawClass(t);
        if (cls == String.class) return Component.m_237115_("catoapi.screen.config.default_value").getString();
        if (cls == int.class || cls == Integer.class) return 0;
        if (cls == long.class || cls == Long.class) return 0L;
        if (cls == float.class || cls == Float.class) return 0.0f;
        if (cls == double.class || cls == Double.class) return 0.0d;
        if (cls == boolean.class || cls == Boolean.class) return false;
        if (cls.isEnum()) { Object[] vals = cls.getEnumConstants(); if (vals != null && vals.length > 0) return vals[0]; }
        return "Value";
    }
}
