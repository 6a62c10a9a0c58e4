/*
 * Builds a two-pane settings screen from the fields of a config object. buildEntries uses
 * reflection to group the annotated fields into sidebar categories and copies each field's current
 * value into its entry and into the name-keyed pending map. m_232761_ then lays out the footer
 * buttons, a search box and one editing widget for each search-filtered entry of the selected
 * category. Editing callbacks change only the pending state. The render and mouse handlers share
 * scrollOffset and catScrollOffset, and updateWidgetPositions moves the widgets to match. Save
 * passes pending to config.applyValues and returns to parent; cancel returns without applying it.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.gui.CatoGui_forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;

/**
 * CatoConfigScreen_forge - Sidebar config screen.
 * Categorized fields, search and scrolling.
 */
public class CatoConfigScreen_forge extends Screen {

    /**
     * The content panel starts at SIDEBAR_W + 8, and the sidebar scrollbar and sidebar hit tests
     * are placed relative to this width.
     */
    private static final int SIDEBAR_W = 140;
    /**
     * HEADER_H and FOOTER_H bound the scrollable area, whose height is f_96544_ - FOOTER_H -
     * HEADER_H in every scroll calculation.
     */
    private static final int HEADER_H  = 32;
    private static final int FOOTER_H  = 42;
    /**
     * Rows advance by ENTRY_H + ENTRY_GAP = 30, so row i starts at HEADER_H + 4 + 30*i -
     * scrollOffset. The 20-tall widget sits at y + 3, which is (26 - 20) / 2.
     */
    private static final int ENTRY_H   = 26;
    private static final int ENTRY_GAP = 4;

    private final CatoConfig_forge config;
    private final Screen parent;

    /**
     * categoryOrder sets the sidebar order, while byCategory keys entries by the capitalized
     * category name. buildEntries rebuilds both together so that every listed category has a
     * non-empty entry list.
     */
    private final List<String>                            categoryOrder = new ArrayList<>();
    private final Map<String, List<ConfigEntry_forge>> byCategory    = new LinkedHashMap<>();
    private       String                                  selectedCategory;
    private       int                                     scrollOffset  = 0;
    private       int                                     maxScroll     = 0;
    /**
     * Keyed by field name; this map is what save hands to applyValues, and every widget callback
     * writes into it alongside the entry's own pendingValue.
     */
    private final Map<String, Object>                     pending       = new LinkedHashMap<>();
    private       EditBox                                 searchBox;

    /**
     * Pairs a field with its edited value and the widget most recently built for it; the widget
     * reference is replaced on every layout pass.
     */
    private static class ConfigEntry_forge {
        final Field field;
        Object pendingValue;
        AbstractWidget widget;

        ConfigEntry_forge(Field field, Object val) {
            this.field        = field;
            this.pendingValue = val;
        }
    }

    public CatoConfigScreen_forge(CatoConfig_forge config, Screen parent) {
        super(Component.m_237115_(config.getTranslationKey() + ".title"));
        this.config = config;
        this.parent = parent;
    }


    /**
     * Each call rebuilds entries from the live config values before laying out, so any pending
     * edits not yet saved are replaced by the config's current values.
     */
    @Override
    protected void m_7856_() {
        buildEntries();
        m_232761_();
    }

    private void buildEntries() {
        // General is seeded first so it leads the sidebar even when annotated categories are met
        // earlier in the field list.
        byCategory.clear(); categoryOrder.clear(); pending.clear();
        byCategory.put("General", new ArrayList<>());
        categoryOrder.add("General");

        for (Field field : config.getClass().getDeclaredFields()) {
            // Only @ConfigField fields declared directly on the config's class are considered;
            // getDeclaredFields does not return inherited fields.
            if (!field.isAnnotationPresent(ConfigField.class)) continue;
            field.setAccessible(true);
            String cat = "General";
            ConfigCategory anno = field.getAnnotation(ConfigCategory.class);
            if (anno != null) {
                // Only the first character is uppercased, so a category value "audio" becomes
                // "Audio", and "general" merges into the seeded General list.
                cat = capitalize(anno.value());
                // The new name is appended to categoryOrder only when its list is first created,
                // so categories appear in the order their first field is declared.
                byCategory.computeIfAbsent(cat, catName -> { categoryOrder.add(catName); return new ArrayList<>(); });
            }
            try {
                // If reading the field fails, the stack trace is printed and the field gets no
                // entry and no pending value, so save never touches it.
                Object val = field.get(config);
                pending.put(field.getName(), val);
                byCategory.get(cat).add(new ConfigEntry_forge(field, val));
            } catch (IllegalAccessException e) { e.printStackTrace(); }
        }

        // Categories left empty are dropped; for example, General disappears when every annotated
        // field names its own category. The order list is then pruned to match.
        byCategory.entrySet().removeIf(mapEntry -> mapEntry.getValue().isEmpty());
        categoryOrder.removeIf(category -> !byCategory.containsKey(category));

        // A selection that still exists survives the rebuild; otherwise the first category is
        // chosen, or null when there are no entries at all.
        if (selectedCategory == null || !byCategory.containsKey(selectedCategory)) {
            selectedCategory = categoryOrder.isEmpty() ? null : categoryOrder.get(0);
        }
    }

    /**
     * Kept outside the search box so the query survives each layout pass, which creates a new box
     * and refills it from this value.
     */
    private String searchQuery = "";

    /**
     * With a blank query the category's own list is returned. Otherwise a new list is built,
     * matching the trimmed, lowercased query as a substring of the field name, the full
     * translation key or its translated text; "vol" matches a field musicVolume through the name.
     */
    private List<ConfigEntry_forge> getFilteredEntries() {
        if (selectedCategory == null) return List.of();
        List<ConfigEntry_forge> entries = byCategory.getOrDefault(selectedCategory, List.of());
        if (searchQuery == null || searchQuery.trim().isEmpty()) return entries;
        String q = searchQuery.trim().toLowerCase();
        return entries.stream().filter(entry -> {
            String name = entry.field.getName().toLowerCase();
            String key = (config.getTranslationKey() + "." + name).toLowerCase();
            String trans = Component.m_237115_(key).getString().toLowerCase();
            return name.contains(q) || key.contains(q) || trans.contains(q);
        }).toList();
    }

    @Override
    public void m_232761_() {
        m_169413_();

        // Botones footer
        m_142416_(Button.m_253074_(
                Component.m_237115_("catoapi.screen.config.button.save")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_SUCCESS))),
                btn -> save()
        ).m_252987_(f_96543_ - 172, f_96544_ - 30, 78, 20).m_253136_());

        // Cancel calls m_7379_, which switches back to parent and leaves the pending map
        // unapplied.
        m_142416_(Button.m_253074_(
                Component.m_237115_("catoapi.screen.config.button.cancel")
                        .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))),
                btn -> m_7379_()
        ).m_252987_(f_96543_ - 88, f_96544_ - 30, 78, 20).m_253136_());

        // Search box - top of sidebar
        int searchW = SIDEBAR_W - 8;
        // The search box sits in the sidebar's header strip, 4 px from the left and SIDEBAR_W - 8
        // = 132 px wide.
        int searchX = 4;
        searchBox = new EditBox(f_96547_, searchX, 4, searchW, 20, 
            Component.m_237115_("catoapi.screen.config.search"));
        searchBox.m_257771_(Component.m_237115_("catoapi.screen.config.search"));
        searchBox.m_94144_(searchQuery);
        // Only real text changes trigger a full relayout. Scroll is reset to the top because the
        // filtered list may now be shorter than the old offset.
        searchBox.m_94151_(query -> {
            if (!query.equals(searchQuery)) {
                searchQuery = query;
                scrollOffset = 0;
                m_232761_();
            }
        });
        m_142416_(searchBox);

        // With no category selected, only the footer buttons and search box are laid out.
        if (selectedCategory == null) return;

        List<ConfigEntry_forge> entries = getFilteredEntries();

        // Panel de contenido
        int contentX = SIDEBAR_W + 8;
        // Labels take the left half of the panel and widgets the right half. With f_96543_ = 480,
        // contentX = 148 and contentW = 324, giving widgetX = 314 and widgetW = 154.
        int contentW = f_96543_ - SIDEBAR_W - 16;
        int widgetX  = contentX + contentW / 2 + 4;
        int widgetW  = contentW / 2 - 8;
        int areaBottom = f_96544_ - FOOTER_H;

        int totalH = (ENTRY_H + ENTRY_GAP) * entries.size() + 4;
        // With 10 entries, totalH = 304; if f_96544_ = 270 the visible area is 196, so maxScroll =
        // 108.
        maxScroll  = Math.max(0, totalH - (areaBottom - HEADER_H));

        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry_forge entry = entries.get(i);
            int y = HEADER_H + 4 + i * (ENTRY_H + ENTRY_GAP) - scrollOffset;
            int midY = y + (ENTRY_H - 20) / 2;

            // A row counts as visible if any part of it overlaps the area between header and
            // footer. Hidden widgets are also made inactive so they ignore input.
            boolean visible = y + ENTRY_H > HEADER_H && y < areaBottom;
            // A widget is built for every filtered entry, including off-screen ones, so scrolling
            // only has to move and show them.
            AbstractWidget widget = buildWidget(entry, widgetX, midY, widgetW);
            if (widget != null) {
                widget.f_93624_ = visible;
                widget.f_93623_ = visible;
                entry.widget = widget;
                m_142416_(widget);
            }
        }
    }

    // ---- Widget por campo ----

    private AbstractWidget buildWidget(ConfigEntry_forge entry, int x, int y, int w) {
        // The widget kind is chosen from the declared field type in order: booleans, String, int,
        // long, float, double, enums, List, Map, then a generic text fallback.
        Class<?> type = entry.field.getType();

        if (type == boolean.class || type == Boolean.class) {
            // A null Boolean is shown and treated as false, so the first click stores true.
            boolean val = entry.pendingValue != null && (Boolean) entry.pendingValue;
            return Button.m_253074_(toggleLabel(val), btn -> {
                boolean next = !(entry.pendingValue != null && (Boolean) entry.pendingValue);
                entry.pendingValue = next;
                pending.put(entry.field.getName(), next);
                btn.m_93666_(toggleLabel(next));
            }).m_252987_(x, y, w, 20).m_253136_();
        }

        if (type == String.class) {
            EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            // A null String shows as empty text, and every keystroke stores the box text directly.
            box.m_94144_(entry.pendingValue == null ? "" : (String) entry.pendingValue);
            box.m_94151_(text -> { entry.pendingValue = text; pending.put(entry.field.getName(), text); });
            return box;
        }

        if (type == int.class || type == Integer.class) {
            EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            // A null boxed value displays as "null". Text that fails to parse is ignored, so
            // typing "1", "12", "12a" leaves pending at 12.
            box.m_94144_(String.valueOf(entry.pendingValue));
            box.m_94151_(text -> {
                try { int v = Integer.parseInt(text); entry.pendingValue = v; pending.put(entry.field.getName(), v); }
                catch (NumberFormatException ignored) {}
            });
            return box;
        }

        if (type == long.class || type == Long.class) {
            EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(String.valueOf(entry.pendingValue));
            box.m_94151_(text -> {
                try { long v = Long.parseLong(text); entry.pendingValue = v; pending.put(entry.field.getName(), v); }
                catch (NumberFormatException ignored) {}
            });
            return box;
        }

        if (type == float.class || type == Float.class) {
            EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(String.valueOf(entry.pendingValue));
            box.m_94151_(text -> {
                // Float.parseFloat also accepts forms such as "1e3" or "NaN", which are stored
                // like any other parsed value.
                try { float v = Float.parseFloat(text); entry.pendingValue = v; pending.put(entry.field.getName(), v); }
                catch (NumberFormatException ignored) {}
            });
            return box;
        }

        if (type == double.class || type == Double.class) {
            EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(String.valueOf(entry.pendingValue));
            box.m_94151_(text -> {
                try { double v = Double.parseDouble(text); entry.pendingValue = v; pending.put(entry.field.getName(), v); }
                catch (NumberFormatException ignored) {}
            });
            return box;
        }

        if (type.isEnum()) {
            Object[] values = type.getEnumConstants();
            // The single-element array lets the click lambda update the index. A value not found
            // among the constants, such as null, starts the index at 0.
            int[] idx = { Math.max(0, Arrays.asList(values).indexOf(entry.pendingValue)) };
            return Button.m_253074_(Component.m_237113_("◀  " + entry.pendingValue + "  ▶"), btn -> {
                // Clicks cycle forward and wrap: with three constants, index 2 goes to 0.
                idx[0] = (idx[0] + 1) % values.length;
                entry.pendingValue = values[idx[0]];
                pending.put(entry.field.getName(), entry.pendingValue);
                btn.m_93666_(Component.m_237113_("◀  " + entry.pendingValue + "  ▶"));
            }).m_252987_(x, y, w, 20).m_253136_();
        }

        if (List.class.isAssignableFrom(type)) {
            // The button shows the current element count, or 0 when the value is null or not a
            // List.
            int size = entry.pendingValue instanceof List<?> list ? list.size() : 0;
            String fieldKey = config.getTranslationKey() + "." + entry.field.getName();
            return Button.m_253074_(Component.m_237110_("catoapi.screen.config.button.edit_list", String.valueOf(size)), btn -> {
                assert f_96541_ != null;
                // The list editor opens with this screen as its parent. Its callback stores the
                // new value and relays out so the button's count matches.
                f_96541_.m_91152_(new CatoListEditScreen_forge(this, fieldKey, entry.field.getGenericType(), entry.pendingValue, newVal -> {
                    entry.pendingValue = newVal;
                    pending.put(entry.field.getName(), newVal);
                    m_232761_(); // Refresh button count
                }));
            }).m_252987_(x, y, w, 20).m_253136_();
        }

        if (Map.class.isAssignableFrom(type)) {
            // Same as the List case: the count is 0 for a null or non-Map value, and the map
            // editor's callback stores the result and relays out.
            int size = entry.pendingValue instanceof Map<?, ?> map ? map.size() : 0;
            String fieldKey = config.getTranslationKey() + "." + entry.field.getName();
            return Button.m_253074_(Component.m_237110_("catoapi.screen.config.button.edit_map", String.valueOf(size)), btn -> {
                assert f_96541_ != null;
                f_96541_.m_91152_(new CatoMapEditScreen_forge(this, fieldKey, entry.field.getGenericType(), entry.pendingValue, newVal -> {
                    entry.pendingValue = newVal;
                    pending.put(entry.field.getName(), newVal);
                    m_232761_(); // Refresh button count
                }));
            }).m_252987_(x, y, w, 20).m_253136_();
        }

        // Generic Object fallback
        EditBox box = new EditBox(f_96547_, x, y, w, 20, Component.m_237119_());
        box.m_94199_(1024);
        // The fallback shows null as the text "null" and parses edits against the field's generic
        // type. A null parse result leaves pending unchanged, so text that cannot be read is never
        // stored.
        box.m_94144_(entry.pendingValue == null ? "null" : String.valueOf(entry.pendingValue));
        box.m_94186_(true);
        box.m_94151_(text -> {
            Object val = CatoConfig_forge.parseObjectFromString(text, entry.field.getGenericType());
            if (val != null) {
                entry.pendingValue = val;
                pending.put(entry.field.getName(), val);
            }
        });
        return box;
    }

    // ---- Render ----

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float delta) {
        // MENU BACKGROUND
        g.m_280509_(0, 0, f_96543_, f_96544_, CatoGui_forge.COLOR_BG);
        // Backgrounds are filled before the sidebar and rows; separators are drawn afterwards so
        // they sit on top of row fills.
        g.m_280509_(0, 0, SIDEBAR_W, f_96544_, CatoGui_forge.COLOR_PANEL);
        g.m_280509_(0, 0, f_96543_, HEADER_H, CatoGui_forge.COLOR_HEADER);
        g.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_, CatoGui_forge.COLOR_FOOTER);

        renderSidebar(g, mx, my);
        renderEntries(g, mx, my, delta);

        // Separators
        g.m_280509_(0, HEADER_H, f_96543_, HEADER_H + 1, CatoGui_forge.COLOR_SEPARATOR);
        g.m_280509_(SIDEBAR_W, 0, SIDEBAR_W + 1, f_96544_, CatoGui_forge.COLOR_SEPARATOR);
        g.m_280509_(0, f_96544_ - FOOTER_H, f_96543_, f_96544_ - FOOTER_H + 1, CatoGui_forge.COLOR_SEPARATOR);

        // Titular
        int maxTitleW = f_96543_ - SIDEBAR_W - 40;
        // The title is centered in the content width. With f_96543_ = 480 and a 100 px title,
        // titleX = 140 + (340 - 100) / 2 = 260; wider titles are capped at maxTitleW and scroll.
        int titleX = SIDEBAR_W + Math.max(0, (f_96543_ - SIDEBAR_W - Math.min(f_96547_.m_92852_(f_96539_), maxTitleW)) / 2);
        CatoGui_forge.drawScrollingText(g, f_96547_, f_96539_, titleX, (HEADER_H - 9) / 2, maxTitleW, CatoGui_forge.COLOR_TEXT);

        // Scroll DERECHO
        int areaHeight = f_96544_ - FOOTER_H - HEADER_H;
        // Drawn 6 px from the right edge. The click band in m_6375_ is the last 12 px, which is a
        // little wider than the bar.
        CatoGui_forge.drawScrollbar(g, f_96543_ - 6, HEADER_H + 4, 4, areaHeight - 8, scrollOffset, maxScroll, CatoGui_forge.COLOR_SCROLLBAR_TRACK, CatoGui_forge.COLOR_SCROLLBAR_THUMB);

        // Ocultar widgets de contenido
        List<ConfigEntry_forge> entries = getFilteredEntries();
        // Every filtered widget is hidden before super draws its children, because renderEntries
        // has already drawn the visible ones inside the content region.
        for (ConfigEntry_forge e : entries) {
            if (e.widget != null) {
                e.widget.f_93624_ = false;
            }
        }

        super.m_88315_(g, mx, my, delta);

        // Runs after super so the flags hidden above are restored and the widgets' positions
        // follow scrollOffset for the next input events.
        updateWidgetPositions();
    }


    /**
     * Remembering the last hovered item makes the hover sound play once when the pointer enters a
     * new row, not on every frame.
     */
    private String lastHoveredCat = null;
    private int lastHoveredEntry = -1;

    /**
     * Does nothing unless uiSounds is enabled; any exception while playing is swallowed so a sound
     * failure cannot break rendering.
     */
    public static void playHoverSound() {
        if (!CatoAPIConfig_forge.INSTANCE.uiSounds) return;
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.m_91106_() != null) {
                mc.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119755_(SoundEvents.f_12215_.m_203334_(), 1.5f, 0.5f)
                );
            }
        } catch (Exception ignored) {}
    }

    /**
     * Sidebar scroll state is kept separately from the content scroll, with its own drag flag.
     */
    private int catScrollOffset = 0;
    private int catMaxScroll = 0;
    private boolean isDraggingCatScroll = false;

    private void renderSidebar(GuiGraphics g, int mx, int my) {
        int catAreaHeight = f_96544_ - FOOTER_H - HEADER_H;
        // Each category takes 26 px (a 22 px box plus a 4 px gap), plus 10 px of top padding.
        int totalCatH = categoryOrder.size() * 26 + 10;
        catMaxScroll = Math.max(0, totalCatH - catAreaHeight);
        // Clamped on every frame because the category count or screen height may have shrunk since
        // the last scroll.
        catScrollOffset = Math.max(0, Math.min(catScrollOffset, catMaxScroll));

        g.m_280588_(0, HEADER_H, SIDEBAR_W, f_96544_ - FOOTER_H);

        int y = HEADER_H + 10 - catScrollOffset;
        String currentHover = null;
        for (String cat : categoryOrder) {
            boolean sel   = cat.equals(selectedCategory);
            // Hover also requires the pointer inside the band between header and footer, so rows
            // scrolled under them do not react.
            boolean hover = mx >= 4 && mx < SIDEBAR_W - 9 && my >= y && my < y + 22 && my >= HEADER_H && my <= f_96544_ - FOOTER_H;

            if (hover) {
                currentHover = cat;
                if (!cat.equals(lastHoveredCat)) {
                    playHoverSound();
                }
            }

            if (sel) {
                g.m_280509_(4, y, SIDEBAR_W - 9, y + 22, CatoGui_forge.COLOR_SURFACE_SELECTED);
            } else if (hover) {
                g.m_280509_(4, y, SIDEBAR_W - 9, y + 22, CatoGui_forge.COLOR_SURFACE_HOVER);
            }

            if (sel) {
                g.m_280509_(4, y, 7, y + 22, CatoGui_forge.COLOR_ACCENT);
            }

            // The key uses the lowercased category name, so "Audio" looks up the translation key
            // plus ".category.audio".
            Component catComp = Component.m_237115_(config.getTranslationKey() + ".category." + cat.toLowerCase());
            CatoGui_forge.drawScrollingText(g, f_96547_, catComp, 14, y + (22 - 9) / 2, SIDEBAR_W - 27, sel ? CatoGui_forge.COLOR_TEXT : CatoGui_forge.COLOR_TEXT_MUTED);
            y += 26;
        }
        lastHoveredCat = currentHover;
        g.m_280618_();

        // Scrollbar Izquierdo
        CatoGui_forge.drawScrollbar(g, SIDEBAR_W - 6, HEADER_H + 4, 3, catAreaHeight - 8, catScrollOffset, catMaxScroll, CatoGui_forge.COLOR_SCROLLBAR_TRACK, CatoGui_forge.COLOR_SCROLLBAR_THUMB);
    }

    private void renderEntries(GuiGraphics g, int mx, int my, float delta) {
        if (selectedCategory == null) return;
        List<ConfigEntry_forge> entries = getFilteredEntries();
        int contentX = SIDEBAR_W + 8;
        int contentW = f_96543_ - SIDEBAR_W - 16;
        int areaBottom = f_96544_ - FOOTER_H;

        g.m_280588_(SIDEBAR_W, HEADER_H, f_96543_, areaBottom);

        int currentHover = -1;
        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry_forge entry = entries.get(i);
            int y = HEADER_H + 4 + i * (ENTRY_H + ENTRY_GAP) - scrollOffset;

            // Rows entirely above or below the visible area skip labels, hover checks and sounds.
            if (y + ENTRY_H < HEADER_H || y > areaBottom) continue;

            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ENTRY_H;
            if (hover) {
                currentHover = i;
                if (i != lastHoveredEntry) {
                    playHoverSound();
                }
            }
            g.m_280509_(contentX, y, contentX + contentW, y + ENTRY_H, hover ? CatoGui_forge.COLOR_SURFACE_HOVER : CatoGui_forge.COLOR_SURFACE);
            g.m_280509_(contentX, y, contentX + 3, y + ENTRY_H, CatoGui_forge.COLOR_ACCENT);

            Component labelComp = Component.m_237115_(config.getTranslationKey() + "." + entry.field.getName());
            // The label width of contentW / 2 - 12 keeps text clear of the widget column, which
            // starts at contentW / 2 + 4.
            int labelMaxW = contentW / 2 - 12;
            CatoGui_forge.drawScrollingText(g, f_96547_, labelComp, contentX + 8, y + (ENTRY_H - 9) / 2, labelMaxW, CatoGui_forge.COLOR_TEXT);

            // Visible widgets are drawn here during entry rendering, rather than through super, so
            // they are drawn together with their row backgrounds and labels.
            if (entry.widget != null && y + ENTRY_H > HEADER_H && y < areaBottom) {
                entry.widget.m_88315_(g, mx, my, delta);
            }
        }
        lastHoveredEntry = currentHover;
        g.m_280618_();
    }

    /**
     * Recomputes maxScroll because the filtered count may have changed, clamps scrollOffset, then
     * moves each widget to its row and resets its visible flags.
     */
    private void updateWidgetPositions() {
        if (selectedCategory == null) return;
        List<ConfigEntry_forge> entries = getFilteredEntries();
        int areaBottom = f_96544_ - FOOTER_H;
        int totalH = (ENTRY_H + ENTRY_GAP) * entries.size() + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry_forge entry = entries.get(i);
            int y    = HEADER_H + 4 + i * (ENTRY_H + ENTRY_GAP) - scrollOffset;
            int midY = y + (ENTRY_H - 20) / 2;
            boolean visible = y + ENTRY_H > HEADER_H && y < areaBottom;

            if (entry.widget != null) {
                // Only the vertical position changes here; the x position and width are fixed when
                // the widget is built.
                entry.widget.m_253211_(midY);
                entry.widget.f_93624_ = visible;
                entry.widget.f_93623_ = visible;
            }
        }
    }

    @Override
    public boolean m_6050_(double mx, double my, double amount) {
        // Scrolling left of the sidebar edge moves the category list, and anywhere else moves the
        // content, by 14 px per unit. For example, amount 1 takes an offset of 30 to 16.
        if (mx < SIDEBAR_W) {
            catScrollOffset = (int) Math.max(0, Math.min(catScrollOffset - amount * 14, catMaxScroll));
            return true;
        } else {
            scrollOffset = (int) Math.max(0, Math.min(scrollOffset - amount * 14, maxScroll));
            updateWidgetPositions();
            return true;
        }
    }


    private boolean isDraggingScroll = false;

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // The right 12 px band grabs the content scrollbar and is checked before sidebar and
        // widget clicks.
        if (maxScroll > 0 && mx >= f_96543_ - 12 && my >= HEADER_H && my <= f_96544_ - FOOTER_H) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        
        if (mx < SIDEBAR_W && my > HEADER_H && my < f_96544_ - FOOTER_H) {
            // Check scrollbar izquierdo
            if (catMaxScroll > 0 && mx >= SIDEBAR_W - 8) {
                isDraggingCatScroll = true;
                updateCatScrollFromMouse(my);
                return true;
            }
            // Check click en categoria
            int y = HEADER_H + 10 - catScrollOffset;
            for (String cat : categoryOrder) {
                if (my >= y && my < y + 22) {
                    selectedCategory = cat; scrollOffset = 0; m_232761_(); return true;
                }
                y += 26;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // Once a drag has started it follows the pointer even after it leaves the scrollbar band,
        // until release.
        if (isDraggingScroll) {
            updateScrollFromMouse(my);
            return true;
        }
        if (isDraggingCatScroll) {
            updateCatScrollFromMouse(my);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Release ends whichever scrollbar drag is active and consumes the event; otherwise the
        // event goes to the widgets.
        if (isDraggingScroll) {
            isDraggingScroll = false;
            return true;
        }
        if (isDraggingCatScroll) {
            isDraggingCatScroll = false;
            return true;
        }
        return super.m_6348_(mx, my, button);
    }

    /**
     * Same thumb math as updateScrollFromMouse, applied to catMaxScroll; it does not reposition
     * widgets because sidebar rows are drawn from catScrollOffset directly.
     */
    private void updateCatScrollFromMouse(double my) {
        int areaHeight = f_96544_ - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + catMaxScroll;
        int thumbH = Math.max(16, (int)((float)areaHeight / totalHeight * areaHeight));
        double relY = my - (HEADER_H + 4) - thumbH / 2.0;
        float progress = (float)(relY / (areaHeight - thumbH));
        catScrollOffset = (int)Math.max(0, Math.min(progress * catMaxScroll, catMaxScroll));
    }

    /**
     * Keeps the thumb centered on the pointer. With areaHeight 188 and maxScroll 108, thumbH =
     * 119; at my = 100, relY = 4.5, progress ≈ 0.065 and scrollOffset becomes 7.
     */
    private void updateScrollFromMouse(double my) {
        int areaHeight = f_96544_ - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + maxScroll;
        int thumbH = Math.max(16, (int)((float)areaHeight / totalHeight * areaHeight));
        double relY = my - (HEADER_H + 4) - thumbH / 2.0;
        float progress = (float)(relY / (areaHeight - thumbH));
        scrollOffset = (int)Math.max(0, Math.min(progress * maxScroll, maxScroll));
        updateWidgetPositions();
    }

    /**
     * All pending values are applied at once, and only then does the screen return to parent.
     */
    private void save() {
        config.applyValues(pending);
        m_7379_();
    }

    @Override
    public void m_7379_() {
        // Both cancel and save end here by switching back to the screen that opened this one.
        assert f_96541_ != null; f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() { return false; }

    private static Component toggleLabel(boolean val) {
        return CatoWidgetHelper_forge.toggleLabel(val);
    }

    private static String capitalize(String s) {
        // Only the first character changes, so "myCat" becomes "MyCat"; null and empty strings are
        // returned unchanged.
        return (s == null || s.isEmpty()) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
