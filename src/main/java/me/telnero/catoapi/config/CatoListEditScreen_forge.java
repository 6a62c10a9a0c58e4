/*
 * Edits a private copy of a list value on its own screen, with one row per element holding a value
 * widget from CatoWidgetHelper_forge and a delete button. m_232761_ rebuilds every row widget from
 * listCopy after each add or delete. updateWidgetPositions only moves the existing widgets and
 * shows or hides them as scrollOffset changes. Each frame draws the rows itself in a clipped area,
 * hides them for the base render, then restores them. Done passes a fresh copy of listCopy to
 * onSave, while Cancel leaves without calling it.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_forge;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoListEditScreen_forge extends Screen {
    /**
     * Layout heights in pixels; each row takes ROW_H plus ROW_GAP, so row i starts 36 + i * 30
     * pixels from the top before scrolling.
     */
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 42;
    private static final int ROW_H = 26;
    private static final int ROW_GAP = 4;

    private final CatoConfigScreen_forge parentScreen;
    private final Consumer<Object> onSave;

    /**
     * Holds the elements being edited; a non-List initial value leaves it empty, and nothing
     * reaches the caller until Done.
     */
    private final List<Object> listCopy = new ArrayList<>();
    /**
     * The first type argument of the field's generic type, e.g. String for List<String>; a raw or
     * non-parameterized type falls back to Object.
     */
    private final Type elementType;

    /**
     * Pixels scrolled from the top, kept between 0 and maxScroll by the scroll handlers and
     * updateWidgetPositions.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    /**
     * Receives exactly two entries per list element, in index order, because the row lookups
     * depend on that layout.
     */
    private final List<AbstractWidget> rowWidgets = new ArrayList<>();

    public CatoListEditScreen_forge(CatoConfigScreen_forge parentScreen, String fieldKey, Type genericType, Object initialValue, Consumer<Object> onSave) {
        super(Component.m_237115_(fieldKey));
        this.parentScreen = parentScreen;
        this.onSave = onSave;

        if (initialValue instanceof List<?> list) {
            listCopy.addAll(list);
        }

        Type elem = Object.class;
        if (genericType instanceof ParameterizedType pType) {
            Type[] args = pType.getActualTypeArguments();
            if (args.length > 0) elem = args[0];
        }
        this.elementType = elem;
    }

    @Override
    protected void m_7856_() {
        m_232761_();
    }

    @Override
    public void m_232761_() {
        m_169413_();
        // Clearing here keeps the two-per-row indexing aligned with the rebuilt rows; stale
        // entries would shift every later row.
        rowWidgets.clear();

        m_142416_(Button.m_253074_(Component.m_237115_("catoapi.screen.config.button.done").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_SUCCESS))), btn -> {
            // A new ArrayList is handed over, so later changes to listCopy cannot alter the saved
            // value.
            onSave.accept(new ArrayList<>(listCopy));
            m_7379_();
        }).m_252987_(f_96543_ - 172, f_96544_ - 30, 78, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237115_("catoapi.screen.config.button.cancel").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))), btn -> m_7379_()).m_252987_(f_96543_ - 88, f_96544_ - 30, 78, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237115_("catoapi.screen.config.button.add_item").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_ACCENT))), btn -> {
            // Tries suffixes 1, 2, 3 until the default is not already in the list, e.g. for
            // Integer with 0 and 1 present it adds 2; once counter reaches 100 the last candidate
            // is added even if it is a duplicate, which is what happens with float and double
            // defaults.
            int counter = 1;
            Object newItem;
            do {
                newItem = createDefaultValue(elementType, counter);
                counter++;
            } while (listCopy.contains(newItem) && counter < 100);
            listCopy.add(newItem);
            m_232761_();
        }).m_252987_(12, 6, 110, 20).m_253136_());

        int contentX = 16;
        int contentW = f_96543_ - 32;
        int areaBottom = f_96544_ - FOOTER_H;
        int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
        // With a height of 240 and 10 rows, totalH is 304 and the visible area is 198 - 32 = 166,
        // so maxScroll is 138; short lists give 0.
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));

        for (int i = 0; i < listCopy.size(); i++) {
            int index = i;
            // scrollOffset is not reset by a rebuild, so rows keep the current scroll; e.g. row 2
            // at offset 0 gets y = 96 and midY = 99, centering the 20-pixel widgets in the
            // 26-pixel row.
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + (ROW_H / 2) - 10;
            // A row counts as visible if any part of it lies between the header and the footer.
            boolean visible = (y + ROW_H > HEADER_H && y < areaBottom);

            int widgetW = contentW - 70;
            int widgetX = contentX + 35;

            // The callback writes into the row's captured index, so edits land in listCopy
            // immediately.
            AbstractWidget valWidget = CatoWidgetHelper_forge.createWidget(elementType, listCopy.get(i), newVal -> listCopy.set(index, newVal), widgetX, midY, widgetW, this.f_96547_);
            // A row without a value widget keeps a null in its slot, so every row has two slots.
            rowWidgets.add(valWidget);
            if (valWidget != null) {
                valWidget.f_93624_ = visible;
                valWidget.f_93623_ = visible;
                m_142416_(valWidget);
            }

            Button delBtn = Button.m_253074_(Component.m_237113_("✕").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))), btn -> {
                // The bounds check guards against a captured index beyond the current list; after
                // removal the rebuild recaptures indices for the remaining rows.
                if (index >= 0 && index < listCopy.size()) {
                    listCopy.remove(index);
                    m_232761_();
                }
            }).m_252987_(contentX + contentW - 24, midY, 20, 20).m_253136_();
            delBtn.f_93624_ = visible;
            delBtn.f_93623_ = visible;
            rowWidgets.add(delBtn);
            m_142416_(delBtn);
        }
    }

    private void updateWidgetPositions() {
        int contentX = 16;
        int contentW = f_96543_ - 32;
        int areaBottom = f_96544_ - FOOTER_H;
        int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));
        // Clamps the offset here too, since a deletion or resize can shrink maxScroll below the
        // current offset.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        int widgetW = contentW - 70;
        int widgetX = contentX + 35;
        int delX = contentX + contentW - 24;

        for (int i = 0; i < listCopy.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + (ROW_H / 2) - 10;
            boolean visible = (y + ROW_H > HEADER_H && y < areaBottom);

            // Each item has 2 widgets in rowWidgets: [value, delete]
            int idx = i * 2;
            // The null check skips rows whose element type produced no value widget; the delete
            // slot is always filled.
            if (idx < rowWidgets.size() && rowWidgets.get(idx) != null) {
                AbstractWidget w1 = rowWidgets.get(idx);
                w1.m_252865_(widgetX);
                w1.m_253211_(midY);
                w1.m_93674_(widgetW);
                w1.f_93624_ = visible;
                w1.f_93623_ = visible;
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                w2.m_252865_(delX);
                w2.m_253211_(midY);
                w2.m_93674_(20);
                w2.f_93624_ = visible;
                w2.f_93623_ = visible;
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mx, int my, float delta) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, CatoGui_forge.COLOR_BG);
        graphics.m_280509_(0, 0, f_96543_, HEADER_H, CatoGui_forge.COLOR_HEADER);
        graphics.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_, CatoGui_forge.COLOR_FOOTER);

        // Rows are drawn before the separators, so the separator lines stay on top of any row that
        // is partly under the header or footer.
        renderRows(graphics, mx, my, delta);

        graphics.m_280509_(0, HEADER_H, f_96543_, HEADER_H + 1, CatoGui_forge.COLOR_SEPARATOR);
        graphics.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_ - FOOTER_H + 1, CatoGui_forge.COLOR_SEPARATOR);

        int maxTitleW = f_96543_ - 200;
        // Centers the title but never left of x = 120, clear of the Add button; with a width of
        // 400 and a 100-pixel title it starts at 150, and maxTitleW is 200.
        int titleX = Math.max(120, (f_96543_ - Math.min(this.f_96547_.m_92852_(this.f_96539_), maxTitleW)) / 2);
        // 9 is the font line height
        CatoGui_forge.drawScrollingText(graphics, this.f_96547_, this.f_96539_, titleX, (HEADER_H - 9) / 2, maxTitleW, CatoGui_forge.COLOR_TEXT);

        int areaHeight = f_96544_ - FOOTER_H - HEADER_H;
        CatoGui_forge.drawScrollbar(graphics, f_96543_ - 6, HEADER_H + 4, 4, areaHeight - 8, scrollOffset, maxScroll, CatoGui_forge.COLOR_SCROLLBAR_TRACK, CatoGui_forge.COLOR_SCROLLBAR_THUMB);

        // Hide the row widgets so the base render skips them; renderRows already drew them inside the scissor area
        for (AbstractWidget w : rowWidgets) {
            if (w != null) w.f_93624_ = false;
        }

        super.m_88315_(graphics, mx, my, delta);

        // Restore positions and visibility of the row widgets after the base render
        updateWidgetPositions();
    }

    /**
     * Remembers the row hovered in the previous frame, so the hover sound plays once on entering a
     * row rather than every frame.
     */
    private int lastHoveredIndex = -1;

    private void renderRows(GuiGraphics graphics, int mx, int my, float delta) {
        int contentX = 16;
        int contentW = f_96543_ - 32;
        int areaBottom = f_96544_ - FOOTER_H;

        // Everything up to m_280618_ is clipped to the band between header and footer, so partly
        // scrolled rows are cut off at its edges.
        graphics.m_280588_(0, HEADER_H, f_96543_, areaBottom);

        int currentHovered = -1;
        for (int i = 0; i < listCopy.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            if (y + ROW_H < HEADER_H || y > areaBottom) continue;

            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
            if (hover) {
                currentHovered = i;
                if (i != lastHoveredIndex) {
                    CatoConfigScreen_forge.playHoverSound();
                }
            }

            graphics.m_280509_(contentX, y, contentX + contentW, y + ROW_H, hover ? CatoGui_forge.COLOR_SURFACE_HOVER : CatoGui_forge.COLOR_SURFACE);
            graphics.m_280509_(contentX, y, contentX + 3, y + ROW_H, CatoGui_forge.COLOR_ACCENT);

            String label = "[" + i + "]";
            CatoGui_forge.drawText(graphics, this.f_96547_, label, contentX + 8, y + (ROW_H - 9) / 2, CatoGui_forge.COLOR_TEXT_MUTED);

            // Render only the widgets belonging to this row i
            int idx = i * 2;
            if (idx < rowWidgets.size()) {
                AbstractWidget w1 = rowWidgets.get(idx);
                if (w1 != null && w1.f_93624_) w1.m_88315_(graphics, mx, my, delta);
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                if (w2.f_93624_) w2.m_88315_(graphics, mx, my, delta);
            }
        }
        lastHoveredIndex = currentHovered;
        graphics.m_280618_();
    }

    @Override
    public boolean m_6050_(double mx, double my, double amount) {
        // Each wheel unit moves 14 pixels; at offset 20 an amount of 1 gives 6, and the result is
        // clamped to 0 and maxScroll.
        scrollOffset = (int) Math.max(0, Math.min(scrollOffset - (amount * 14), maxScroll));
        updateWidgetPositions();
        return true;
    }

    private boolean isDraggingScroll = false;

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Positions are refreshed first so a click reaches the widgets where they are currently
        // drawn.
        updateWidgetPositions();
        // The rightmost 12 pixels between header and footer act as the scrollbar hit zone, but
        // only when there is something to scroll.
        if (maxScroll > 0 && mx >= f_96543_ - 12 && my >= HEADER_H && my <= f_96544_ - FOOTER_H) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (isDraggingScroll) {
            updateScrollFromMouse(my);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (isDraggingScroll) {
            isDraggingScroll = false;
            return true;
        }
        return super.m_6348_(mx, my, button);
    }

    private void updateScrollFromMouse(double my) {
        int areaHeight = f_96544_ - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + maxScroll;
        // Sizes the thumb in proportion to the visible share, at least 16 pixels; with areaHeight
        // 158 and maxScroll 138 it is 158 / 296 * 158, about 84.
        int thumbH = Math.max(16, (int) (((float) areaHeight / totalHeight) * areaHeight));
        // Centers the thumb on the cursor; with thumbH 84, a cursor at y = 115 gives relY 37 and
        // progress 37 / 74 = 0.5, so the offset becomes 69.
        double relY = my - (HEADER_H + 4) - (thumbH / 2.0);
        float progress = (float) (relY / (areaHeight - thumbH));
        this.scrollOffset = (int) Math.max(0, Math.min(progress * maxScroll, maxScroll));
        updateWidgetPositions();
    }

    @Override
    public void m_7379_() {
        assert this.f_96541_ != null;
        // Done and Cancel both end here; only Done calls onSave before it.
        this.f_96541_.m_91152_(parentScreen);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private static Object createDefaultValue(Type type, int suffix) {
        // Numbers count up from 0 and booleans alternate true, false by suffix, so successive adds
        // differ where the type allows it.
        Class<?> raw = CatoWidgetHelper_forge.getRawClass(type);
        if (raw == String.class) {
            String base = Component.m_237115_("catoapi.screen.config.default_item").getString();
            return suffix <= 1 ? base : base + " " + suffix;
        }
        if (raw == int.class || raw == Integer.class) return suffix - 1;
        if (raw == long.class || raw == Long.class) return (long) (suffix - 1);
        if (raw == float.class || raw == Float.class) return 0.0f;
        if (raw == double.class || raw == Double.class) return 0.0d;
        if (raw == boolean.class || raw == Boolean.class) return (suffix % 2 != 0);
        
        // Handle Records
        if (raw.isRecord()) {
            try {
                // Uses the first declared constructor and fills each parameter with a recursive
                // default using the same suffix, e.g. a record of int and String with suffix 2
                // becomes (1, default text plus " 2").
                Constructor<?>[] constructors = raw.getDeclaredConstructors();
                if (constructors.length > 0) {
                    Constructor<?> ctor = constructors[0];
                    ctor.setAccessible(true);
                    Object[] args = new Object[ctor.getParameterCount()];
                    Class<?>[] pTypes = ctor.getParameterTypes();
                    for (int i = 0; i < pTypes.length; i++) {
                        // Recursive default for each record component, with the same suffix
                        args[i] = createDefaultValue(pTypes[i], suffix); 
                    }
                    return ctor.newInstance(args);
                }
            } catch (Exception e) {
                // A record that cannot be built is added as null, not as a String of the wrong type.
                return null;
            }
        }
        
        // Any other type, including the Object fallback element type, gets a text item such as
        // "Item 3".
        return "Item " + suffix;
    }
}
