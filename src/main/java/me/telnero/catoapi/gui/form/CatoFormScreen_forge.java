/*
 * Runs a modal form screen: a centred window with a header for the title and optional subtitle, a
 * vertically scrolling body of form elements laid out in rows, and optional submit and cancel
 * buttons in a footer. The constructor seeds the values map from every element that has an id.
 * Widget responders and setValue then keep the element, its widget and that map in step, and all
 * getters read only the map. Row layout is computed with the same arithmetic in two places:
 * updateLayoutPositions places the widgets, and renderFormContent draws captions, labels and
 * separators at matching spots. Wheel scrolling and scrollbar dragging change only scrollOffset
 * and then re-run the layout.
 */
package me.telnero.catoapi.gui.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * A generic form-based configuration screen component that wraps elements in a scrollable, contained window.
 */
public class CatoFormScreen_forge extends Screen implements CatoFormContext {

    private final Screen parent;
    private final Component subtitle;
    private final int configuredWidth;
    private final int configuredHeight;
    private final boolean showActionButtons;
    private final Component submitLabel;
    private final Component cancelLabel;
    private final Consumer<CatoFormValues> onSubmit;
    private final Runnable onCancel;
    /**
     * The order of this list defines the rows: an element flagged isSameRow joins the row of the
     * element before it.
     */
    private final List<CatoFormElement_forge> elements;

    /**
     * These are recomputed by computeGeometry on each m_7856_, layout pass and frame, so they
     * always follow the current f_96543_ and f_96544_.
     */
    private int windowX, windowY, windowWidth, windowHeight;
    /**
     * This much space is reserved at the bottom of the body whenever showActionButtons is set,
     * whether or not the buttons could be built.
     */
    private final int footerHeight = 32;
    /**
     * Kept between 0 and maxScroll; it shifts every row up by this many pixels.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    /**
     * Set by a click in the scrollbar strip and cleared on the next mouse release; while it is
     * set, drags move the scroll position.
     */
    private boolean isDraggingScroll = false;

    private Button submitButton;
    private Button cancelButton;

    /**
     * Keyed by element id, this holds a String for TEXT and OPTIONS, a Double for NUMBER and a
     * Boolean for TOGGLE. Submit and getValues wrap it in a new CatoFormValues.
     */
    private final Map<String, Object> values = new HashMap<>();
    /** True while setValue fills a box, whose responder then leaves telling onChange to setValue. */
    private boolean settingValue;

    public CatoFormScreen_forge(Component title,
                                Component subtitle,
                                Screen parent,
                                int configuredWidth,
                                int configuredHeight,
                                boolean showActionButtons,
                                Component submitLabel,
                                Component cancelLabel,
                                Consumer<CatoFormValues> onSubmit,
                                Runnable onCancel,
                                List<CatoFormElement_forge> elements) {
        super(title);
        this.subtitle = subtitle;
        this.parent = parent;
        this.configuredWidth = configuredWidth;
        this.configuredHeight = configuredHeight;
        this.showActionButtons = showActionButtons;
        // A null label falls back to a translation key, so the footer buttons always have text.
        this.submitLabel = submitLabel != null ? submitLabel : Component.m_237115_("catoapi.screen.config.button.done");
        this.cancelLabel = cancelLabel != null ? cancelLabel : Component.m_237115_("catoapi.screen.config.button.cancel");
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.elements = elements;

        // Initialize values
        for (CatoFormElement_forge elem : elements) {
            // Elements without an id get no entry. LABEL, SEPARATOR and BUTTON elements store
            // nothing through the default branch.
            if (elem.getId() == null) continue;
            switch (elem.getType()) {
                case TEXT -> values.put(elem.getId(), elem.getTextValue());
                case NUMBER -> values.put(elem.getId(), elem.getNumberValue());
                case TOGGLE -> values.put(elem.getId(), elem.getBooleanValue());
                case OPTIONS -> values.put(elem.getId(), elem.getSelectedOption());
                default -> {}
            }
        }
    }

    private int getHeaderHeight() {
        // With a subtitle, two 9 px lines plus a 3 px gap (21 px) are centred in 42 px. Otherwise
        // one line is centred in 28 px.
        return subtitle != null ? 42 : 28;
    }

    @Override
    protected void m_7856_() {
        // Geometry must exist before m_232761_ runs, because the footer button positions are
        // computed from windowX, windowY and the window size.
        computeGeometry();
        m_232761_();
    }

    private void computeGeometry() {
        // A size of zero or less means the default 340x240. The window also keeps a 10 px margin
        // on each side. For example, with f_96543_ = 300 the width is min(max(10, 280), 340) =
        // 280, and windowX = (300 - 280) / 2 = 10.
        int targetW = configuredWidth > 0 ? configuredWidth : 340;
        int targetH = configuredHeight > 0 ? configuredHeight : 240;

        windowWidth = Math.min(Math.max(10, f_96543_ - 20), targetW);
        windowHeight = Math.min(Math.max(10, f_96544_ - 20), targetH);

        windowX = (f_96543_ - windowWidth) / 2;
        windowY = (f_96544_ - windowHeight) / 2;
    }

    @Override
    public void m_232761_() {
        m_169413_();
        // A window under 40 px in either direction returns here, with no footer buttons or element
        // widgets built.
        if (windowWidth < 40 || windowHeight < 40) return;

        // Action Buttons at the bottom
        if (showActionButtons && windowHeight >= 70) {
            // Each button is half the width left after 24 px of padding, clamped to 40..80. For a
            // 340 px window, (340 - 24) / 2 = 158 is clamped to 80. Submit sits at windowX + 164
            // and cancel at windowX + 248, leaving a 4 px gap between them.
            int btnW = Math.max(40, Math.min(80, (windowWidth - 24) / 2));
            int btnY = windowY + windowHeight - 26;
            submitButton = m_142416_(Button.m_253074_(
                    submitLabel.m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_SUCCESS))),
                    b -> submit()).m_252987_(windowX + windowWidth - 12 - btnW * 2 - 4, btnY, btnW, 20).m_253136_());
            cancelButton = m_142416_(Button.m_253074_(
                    cancelLabel.m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_DANGER))),
                    b -> m_7379_()).m_252987_(windowX + windowWidth - 12 - btnW, btnY, btnW, 20).m_253136_());
        } else {
            // Nulling both fields stops updateLayoutPositions from moving buttons that belong to
            // an earlier build.
            submitButton = null;
            cancelButton = null;
        }

        List<List<CatoFormElement_forge>> rows = buildRows();
        for (List<CatoFormElement_forge> row : rows) {
            for (CatoFormElement_forge elem : row) {
                createWidgetForElement(elem);
            }
        }
        // Widgets are created at 0,0 with a width of 100. This pass gives them their real
        // position, width and visibility.
        updateLayoutPositions();
    }

    private List<List<CatoFormElement_forge>> buildRows() {
        List<List<CatoFormElement_forge>> rows = new ArrayList<>();
        List<CatoFormElement_forge> currentRow = new ArrayList<>();
        for (CatoFormElement_forge elem : elements) {
            // A sameRow flag on the first element is ignored, because currentRow is still empty.
            // That element starts the first row.
            if (elem.isSameRow() && !currentRow.isEmpty()) {
                currentRow.add(elem);
            } else {
                if (!currentRow.isEmpty()) {
                    rows.add(currentRow);
                }
                currentRow = new ArrayList<>();
                currentRow.add(elem);
            }
        }
        if (!currentRow.isEmpty()) {
            rows.add(currentRow);
        }
        return rows;
    }

    private void createWidgetForElement(CatoFormElement_forge elem) {
        switch (elem.getType()) {
            case TEXT -> {
                EditBox box = new EditBox(f_96547_, 0, 0, 100, elem.getHeight(),
                        elem.getLabel() != null ? elem.getLabel() : Component.m_237119_());
                box.m_94144_(elem.getTextValue());
                if (elem.getPlaceholder() != null) {
                    box.m_257771_(elem.getPlaceholder());
                }
                // Every edit copies the text to the element and the map. onChange is skipped only
                // while setValue is filling the box.
                box.m_94151_(val -> {
                    elem.setTextValue(val);
                    values.put(elem.getId(), val);
                    if (elem.getOnChange() != null && !settingValue) elem.getOnChange().accept(val);
                });
                elem.setWidget(box);
                m_142416_(box);
            }
            case NUMBER -> {
                EditBox box = new EditBox(f_96547_, 0, 0, 100, elem.getHeight(),
                        elem.getLabel() != null ? elem.getLabel() : Component.m_237119_());
                box.m_94144_(String.valueOf(elem.getNumberValue()));
                if (elem.getPlaceholder() != null) {
                    box.m_257771_(elem.getPlaceholder());
                }
                box.m_94151_(val -> {
                    try {
                        double parsed = Double.parseDouble(val);
                        // Only text that parses and falls inside the element's range is stored.
                        // With a range of 0..10, typing "12" or "-" changes nothing, so the
                        // element keeps its last valid number while the box shows the typed text.
                        if (parsed >= elem.getMinNumber() && parsed <= elem.getMaxNumber()) {
                            elem.setNumberValue(parsed);
                            values.put(elem.getId(), parsed);
                            if (elem.getOnChange() != null && !settingValue) elem.getOnChange().accept(parsed);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                });
                elem.setWidget(box);
                m_142416_(box);
            }
            case TOGGLE -> {
                Button btn = Button.m_253074_(getToggleText(elem), b -> {
                    // A click flips the stored boolean, refreshes the text through m_93666_, and
                    // always notifies onChange.
                    boolean next = !elem.getBooleanValue();
                    elem.setBooleanValue(next);
                    values.put(elem.getId(), next);
                    b.m_93666_(getToggleText(elem));
                    if (elem.getOnChange() != null) elem.getOnChange().accept(next);
                }).m_252987_(0, 0, 100, elem.getHeight()).m_253136_();
                elem.setWidget(btn);
                m_142416_(btn);
            }
            case OPTIONS -> {
                Button btn = Button.m_253074_(getOptionsText(elem), b -> {
                    // An empty option list makes the click do nothing.
                    if (elem.getOptions().isEmpty()) return;
                    // The index wraps around: with 3 options, index 2 advances to (2 + 1) % 3 = 0.
                    int nextIdx = (elem.getSelectedOptionIndex() + 1) % elem.getOptions().size();
                    elem.setSelectedOptionIndex(nextIdx);
                    String selected = elem.getSelectedOption();
                    values.put(elem.getId(), selected);
                    b.m_93666_(getOptionsText(elem));
                    if (elem.getOnChange() != null) elem.getOnChange().accept(selected);
                }).m_252987_(0, 0, 100, elem.getHeight()).m_253136_();
                elem.setWidget(btn);
                m_142416_(btn);
            }
            case BUTTON -> {
                Component label = elem.getLabel() != null ? elem.getLabel() : Component.m_237119_();
                if (elem.getCustomColor() != null) {
                    // The custom colour is applied as a text style on a copy of the label.
                    label = label.m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(elem.getCustomColor())));
                }
                Button btn = Button.m_253074_(label, b -> {
                    // onContextClick takes priority over onClick. It receives this screen as the
                    // CatoFormContext, so the handler can call setValue, submit or close.
                    if (elem.getOnContextClick() != null) {
                        elem.getOnContextClick().accept(this);
                    } else if (elem.getOnClick() != null) {
                        elem.getOnClick().run();
                    }
                }).m_252987_(0, 0, 100, elem.getHeight()).m_253136_();
                elem.setWidget(btn);
                m_142416_(btn);
            }
            default -> {
                // Any other type, such as LABEL or SEPARATOR, gets no widget. Those elements are
                // drawn only in renderFormContent.
                elem.setWidget(null);
            }
        }
    }

    private Component getToggleText(CatoFormElement_forge elem) {
        boolean on = elem.getBooleanValue();
        return Component.m_237115_(on ? "catoapi.screen.config.value.on" : "catoapi.screen.config.value.off")
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(on ? CatoGui_forge.COLOR_ON : CatoGui_forge.COLOR_OFF)));
    }

    private Component getOptionsText(CatoFormElement_forge elem) {
        String opt = elem.getSelectedOption();
        // The selected option name is framed by arrow markers to show that clicking cycles it.
        return Component.m_237113_("◀  " + opt + "  ▶");
    }

    // 9 is the font's line height
    private int getElementTotalHeight(CatoFormElement_forge elem) {
        // Separators and buttons use their own height, and a LABEL is always 13 px. A labelled
        // input adds a 12 px caption: a TEXT element of height 20 with a label takes 9 + 3 + 20 =
        // 32.
        if (elem.getType() == CatoFormElement_forge.Type_forge.SEPARATOR) return elem.getHeight();
        if (elem.getType() == CatoFormElement_forge.Type_forge.LABEL) return 9 + 4;
        if (elem.getType() == CatoFormElement_forge.Type_forge.BUTTON) return elem.getHeight();
        if (elem.getLabel() != null) {
            return 9 + 3 + elem.getHeight();
        }
        return elem.getHeight();
    }

    private void updateLayoutPositions() {
        // This runs from scrolling and after every frame, so the geometry is refreshed first
        // instead of trusting the values from the last m_7856_.
        computeGeometry();

        // Update bottom buttons if they exist
        if (submitButton != null && cancelButton != null) {
            // Uses the same button arithmetic as m_232761_. The two places must stay identical, or
            // the buttons jump after the first frame.
            int btnW = Math.max(40, Math.min(80, (windowWidth - 24) / 2));
            int btnY = windowY + windowHeight - 26;
            submitButton.m_252865_(windowX + windowWidth - 12 - btnW * 2 - 4);
            submitButton.m_253211_(btnY);
            submitButton.m_93674_(btnW);

            cancelButton.m_252865_(windowX + windowWidth - 12 - btnW);
            cancelButton.m_253211_(btnY);
            cancelButton.m_93674_(btnW);
        }

        int contentX = windowX + 10;
        int contentW = Math.max(20, windowWidth - 20);
        int headerH = getHeaderHeight();
        // For a 240 px window with a subtitle and action buttons: 240 - 42 - 32 = 166 px of
        // visible body.
        int usableH = Math.max(10, windowHeight - headerH - (showActionButtons ? footerHeight : 8));

        List<List<CatoFormElement_forge>> rows = buildRows();
        int totalHeight = 0;
        for (List<CatoFormElement_forge> row : rows) {
            int rowH = 0;
            for (CatoFormElement_forge elem : row) {
                rowH = Math.max(rowH, getElementTotalHeight(elem));
            }
            // Each row adds its tallest element plus a 6 px gap, and 4 px of bottom padding
            // follows. Six rows of 32 give 6 * 38 + 4 = 232, so maxScroll = 232 - 166 = 66.
            totalHeight += rowH + 6;
        }
        totalHeight += 4;

        maxScroll = Math.max(0, totalHeight - usableH);
        // Re-clamped because the content or the window may have shrunk since the last pass.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        int rowY = windowY + headerH + 6 - scrollOffset;
        int clipTop = windowY + headerH;
        int clipBottom = windowY + windowHeight - (showActionButtons ? footerHeight : 8);

        for (List<CatoFormElement_forge> row : rows) {
            int rowH = 0;
            for (CatoFormElement_forge elem : row) {
                rowH = Math.max(rowH, getElementTotalHeight(elem));
            }

            // Compute widget dimensions and center in column
            int availableW = Math.max(10, contentW - (maxScroll > 0 ? 8 : 0)); // account for scrollbar
            int count = Math.max(1, row.size());
            int spacing = 6;
            int totalSpacing = spacing * (count - 1);
            // Elements without a fixed width share the row equally. With contentW 320, a scrollbar
            // (8 px taken off, leaving 312) and three elements: (312 - 12) / 3 = 100 each, never
            // below 20.
            int elementW = Math.max(20, (availableW - totalSpacing) / count);

            // Calculate spare width in the row to center
            int totalRowW = 0;
            for (int i = 0; i < row.size(); i++) {
                CatoFormElement_forge elem = row.get(i);
                int elemW = elem.getWidth() > 0 ? elem.getWidth() : elementW;
                totalRowW += elemW;
                if (i > 0) totalRowW += spacing;
            }
            // The row is centred in availableW. A row wider than that gets an offset of 0 and
            // extends past the right edge.
            int currentX = contentX + Math.max(0, (availableW - totalRowW) / 2);

            for (CatoFormElement_forge elem : row) {
                int elemW = elem.getWidth() > 0 ? elem.getWidth() : elementW;
                int widgetY = rowY;

                if (elem.getLabel() != null && elem.getType() != CatoFormElement_forge.Type_forge.BUTTON &&
                    elem.getType() != CatoFormElement_forge.Type_forge.LABEL &&
                    elem.getType() != CatoFormElement_forge.Type_forge.SEPARATOR) {
                    // Labelled inputs move down 12 px so the caption drawn by renderFormContent
                    // sits above the widget.
                    widgetY += 9 + 3;
                }

                if (elem.getWidget() != null) {
                    AbstractWidget w = elem.getWidget();
                    w.m_252865_(currentX);
                    w.m_253211_(widgetY);
                    w.m_93674_(Math.max(10, elemW));

                    // A widget counts as inside when any part overlaps the band between the header
                    // and the footer. Both flags follow that result, which also restores the flag
                    // cleared before super.m_88315_.
                    boolean insideView = w.m_252907_() + w.m_93694_() > clipTop && w.m_252907_() < clipBottom;
                    w.f_93624_ = insideView;
                    w.f_93623_ = insideView;
                }
                currentX += elemW + spacing;
            }
            rowY += rowH + 6;
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float delta) {
        // Geometry is recomputed every frame, so drawing matches the current screen bounds even
        // before the next m_7856_.
        computeGeometry();

        // Full-screen background dimming (semi-transparent dark)
        g.m_280509_(0, 0, f_96543_, f_96544_, CatoGui_forge.COLOR_BG);

        // Compact glass-morphism window panel
        int headerH = getHeaderHeight();
        // Layers are painted back to front: panel, header, footer, accent strip, then the 1 px
        // separators and borders on top.
        g.m_280509_(windowX, windowY, windowX + windowWidth, windowY + windowHeight, CatoGui_forge.COLOR_PANEL); // Background panel
        g.m_280509_(windowX, windowY, windowX + windowWidth, windowY + headerH, CatoGui_forge.COLOR_HEADER); // Header background

        // Render footer inset background
        if (showActionButtons && windowHeight >= 70) {
            // Same condition as m_232761_, so the footer band appears only when the buttons were
            // built.
            g.m_280509_(windowX, windowY + windowHeight - footerHeight, windowX + windowWidth, windowY + windowHeight, CatoGui_forge.COLOR_FOOTER);
            g.m_280509_(windowX, windowY + windowHeight - footerHeight, windowX + windowWidth, windowY + windowHeight - footerHeight + 1, CatoGui_forge.COLOR_SEPARATOR);
        }

        // Accent edge on top
        g.m_280509_(windowX, windowY, windowX + windowWidth, windowY + 2, CatoGui_forge.COLOR_ACCENT);

        // Separator line below header
        g.m_280509_(windowX, windowY + headerH, windowX + windowWidth, windowY + headerH + 1, CatoGui_forge.COLOR_SEPARATOR);
        // Outline borders
        g.m_280509_(windowX, windowY, windowX + windowWidth, windowY + 1, CatoGui_forge.COLOR_SEPARATOR);

        // Window outer border
        g.m_280509_(windowX, windowY + windowHeight - 1, windowX + windowWidth, windowY + windowHeight, CatoGui_forge.COLOR_SEPARATOR);
        g.m_280509_(windowX, windowY, windowX + 1, windowY + windowHeight, CatoGui_forge.COLOR_SEPARATOR);
        g.m_280509_(windowX + windowWidth - 1, windowY, windowX + windowWidth, windowY + windowHeight, CatoGui_forge.COLOR_SEPARATOR);

        // Draw titles (left aligned, scrolling); 9 is the font's line height
        int maxTitleW = Math.max(0, windowWidth - 20);
        if (maxTitleW > 0) {
            if (subtitle != null) {
                int totalTextH = 9 * 2 + 3;
                // Two lines of 21 px in the 42 px header start at windowY + (42 - 21) / 2 =
                // windowY + 10.
                int startY = windowY + (headerH - totalTextH) / 2;

                // Title
                CatoGui_forge.drawScrollingText(g, f_96547_, f_96539_, windowX + 10, startY, maxTitleW, CatoGui_forge.COLOR_TEXT);

                // Subtitle
                CatoGui_forge.drawScrollingText(g, f_96547_, subtitle, windowX + 10, startY + 9 + 3, maxTitleW, CatoGui_forge.COLOR_TEXT_MUTED);
            } else {
                // A single line in the 28 px header starts at windowY + (28 - 9) / 2 = windowY +
                // 9.
                CatoGui_forge.drawScrollingText(g, f_96547_, f_96539_, windowX + 10, windowY + (headerH - 9) / 2, maxTitleW, CatoGui_forge.COLOR_TEXT);
            }
        }

        // Render form content in a clipped viewport
        int clipTop = windowY + headerH + 1;
        // Without action buttons, the viewport ends 4 px above the window bottom.
        int clipBottom = windowY + windowHeight - (showActionButtons ? footerHeight : 4);
        int clipHeight = clipBottom - clipTop;
        if (clipBottom > clipTop && windowWidth > 4) {
            // renderFormContent runs between m_280588_, given this viewport rectangle inset 2 px
            // from the sides, and m_280618_.
            g.m_280588_(windowX + 2, clipTop, windowX + windowWidth - 2, clipBottom);
            renderFormContent(g, mx, my, delta, clipTop, clipBottom);
            g.m_280618_();

            // Modern styled scrollbar if content doesn't fit
            if (maxScroll > 0 && clipHeight > 8) {
                // The 3 px track sits 6 px in from the right edge, inside the 10 px strip that
                // m_6375_ treats as the scrollbar.
                CatoGui_forge.drawScrollbar(g, windowX + windowWidth - 6, clipTop + 2, 3, clipHeight - 4,
                        scrollOffset, maxScroll, CatoGui_forge.COLOR_SCROLLBAR_TRACK, CatoGui_forge.COLOR_SCROLLBAR_THUMB);
            }
        }

        // Temporarily hide widgets so super.render doesn't render them unclipped
        for (CatoFormElement_forge elem : elements) {
            if (elem.getWidget() != null) {
                elem.getWidget().f_93624_ = false;
            }
        }

        // Call Screen render to draw absolute-positioned widgets (submit/cancel)
        super.m_88315_(g, mx, my, delta);

        // Ensure container widget layouts are recalculated post-render (to handle horizontal centering even if scroll did not change)
        updateLayoutPositions();
    }

    /**
     * Repeats the row and column arithmetic of updateLayoutPositions, so captions and separators
     * line up with the widgets placed there. A change to one must be made in both.
     */
    private void renderFormContent(GuiGraphics g, int mx, int my, float delta, int clipTop, int clipBottom) {
        int contentX = windowX + 10;
        int contentW = Math.max(20, windowWidth - 20);
        int headerH = getHeaderHeight();
        int rowY = windowY + headerH + 6 - scrollOffset;

        List<List<CatoFormElement_forge>> rows = buildRows();
        for (List<CatoFormElement_forge> row : rows) {
            int rowH = 0;
            for (CatoFormElement_forge elem : row) {
                rowH = Math.max(rowH, getElementTotalHeight(elem));
            }

            int availableW = Math.max(10, contentW - (maxScroll > 0 ? 8 : 0));
            int count = Math.max(1, row.size());
            int spacing = 6;
            int totalSpacing = spacing * (count - 1);
            int elementW = Math.max(20, (availableW - totalSpacing) / count);

            int totalRowW = 0;
            for (int i = 0; i < row.size(); i++) {
                CatoFormElement_forge elem = row.get(i);
                int elemW = elem.getWidth() > 0 ? elem.getWidth() : elementW;
                totalRowW += elemW;
                if (i > 0) totalRowW += spacing;
            }
            int currentX = contentX + Math.max(0, (availableW - totalRowW) / 2);

            for (CatoFormElement_forge elem : row) {
                int elemW = elem.getWidth() > 0 ? elem.getWidth() : elementW;
                int elemY = rowY;

                if (elem.getType() == CatoFormElement_forge.Type_forge.SEPARATOR) {
                    // Draw stylish separator line
                    g.m_280509_(currentX, elemY + (elem.getHeight() / 2), currentX + elemW, elemY + (elem.getHeight() / 2) + 1, CatoGui_forge.COLOR_SEPARATOR);
                } else if (elem.getType() == CatoFormElement_forge.Type_forge.LABEL) {
                    // Draw label text
                    if (elem.getLabel() != null && elemW > 0) {
                        // A LABEL element has no widget. Its text is drawn 2 px below the row top,
                        // inside the fixed 13 px height.
                        CatoGui_forge.drawScrollingText(g, f_96547_, elem.getLabel(), currentX, elemY + 2, elemW, CatoGui_forge.COLOR_TEXT);
                    }
                } else if (elem.getLabel() != null && elem.getType() != CatoFormElement_forge.Type_forge.BUTTON) {
                    // Draw muted info text inside viewport
                    if (elemW > 0) {
                        // The muted caption uses the 12 px gap that updateLayoutPositions leaves
                        // above labelled inputs.
                        CatoGui_forge.drawScrollingText(g, f_96547_, elem.getLabel(), currentX, elemY, elemW, CatoGui_forge.COLOR_TEXT_MUTED);
                    }
                }

                if (elem.getWidget() != null) {
                    AbstractWidget w = elem.getWidget();
                    // Only draw if widget is at least partially in the viewport
                    if (w.m_252907_() + w.m_93694_() > clipTop && w.m_252907_() < clipBottom) {
                        // Widgets are drawn here, inside the viewport, since their flag is cleared
                        // before super.m_88315_.
                        w.m_88315_(g, mx, my, delta);
                    }
                }
                currentX += elemW + spacing;
            }
            rowY += rowH + 6;
        }
    }

    @Override
    public boolean m_6050_(double mx, double my, double s) {
        int headerH = getHeaderHeight();
        // Only wheel events over the window body, from the header line down, scroll the form.
        // Others go to the base class.
        if (mx >= windowX && mx <= windowX + windowWidth && my >= windowY + headerH && my <= windowY + windowHeight) {
            // Each wheel unit moves 14 px. From an offset of 20, s = 1 gives 6, and s = -1 gives
            // 34, capped at maxScroll.
            scrollOffset = (int) Math.max(0, Math.min(scrollOffset - s * 14.0, maxScroll));
            updateLayoutPositions();
            return true;
        }
        return super.m_6050_(mx, my, s);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        int headerH = getHeaderHeight();
        // Handle click on custom slim scrollbar
        if (maxScroll > 0 &&
                mx >= windowX + windowWidth - 10 && mx <= windowX + windowWidth &&
                my >= windowY + headerH && my <= windowY + windowHeight) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // Once a drag has started, it keeps scrolling even when the pointer leaves the strip.
        if (isDraggingScroll) {
            updateScrollFromMouse(my);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (isDraggingScroll) {
            // The release that ends a drag is consumed and not passed on.
            isDraggingScroll = false;
            return true;
        }
        return super.m_6348_(mx, my, button);
    }

    private void updateScrollFromMouse(double my) {
        int headerH = getHeaderHeight();
        int trackY = windowY + headerH + 2;
        int trackH = windowHeight - headerH - (showActionButtons ? footerHeight : 4) - 4;
        if (trackH <= 0) return;
        // The pointer position is mapped straight to an offset. With trackH 160, a pointer 40 px
        // down gives 0.25, and with maxScroll 66 that is 16. Pointers above or below the track
        // clamp to 0 or maxScroll.
        float progress = (float) (my - trackY) / trackH;
        scrollOffset = (int) Math.max(0, Math.min(progress * maxScroll, maxScroll));
        updateLayoutPositions();
    }

    // --- CatoFormContext interface methods ---

    @Override
    public void submit() {
        if (onSubmit != null) {
            // onSubmit receives a CatoFormValues built from the current map, after which the
            // parent screen is shown.
            onSubmit.accept(new CatoFormValues(values));
        }
        // Done returns to the parent screen without the cancel callback.
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public void close() {
        // close takes the cancel path, so onCancel runs, unlike submit.
        m_7379_();
    }

    @Override
    public void setValue(String id, Object value) {
        // A null id or value is ignored. Only the first element whose id matches is updated.
        if (id == null || value == null) return;
        for (CatoFormElement_forge elem : elements) {
            if (id.equals(elem.getId())) {
                switch (elem.getType()) {
                    case TEXT -> {
                        String str = String.valueOf(value);
                        elem.setTextValue(str);
                        values.put(id, str);
                        if (elem.getWidget() instanceof EditBox box) {
                            settingValue = true;
                            box.m_94144_(str);
                            settingValue = false;
                        }
                    }
                    case NUMBER -> {
                        // A non-Number value is parsed as text, and text that does not parse
                        // throws NumberFormatException before anything changes. No min/max check
                        // is applied here, unlike typing.
                        double num = value instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(value));
                        elem.setNumberValue(num);
                        values.put(id, num);
                        if (elem.getWidget() instanceof EditBox box) {
                            settingValue = true;
                            box.m_94144_(String.valueOf(num));
                            settingValue = false;
                        }
                    }
                    case TOGGLE -> {
                        // Non-Boolean values go through Boolean.parseBoolean, so only text equal
                        // to "true" in any case gives true.
                        boolean b = value instanceof Boolean bool ? bool : Boolean.parseBoolean(String.valueOf(value));
                        elem.setBooleanValue(b);
                        values.put(id, b);
                        if (elem.getWidget() instanceof Button btn) {
                            btn.m_93666_(getToggleText(elem));
                        }
                    }
                    case OPTIONS -> {
                        // An enum constant is matched by its name against the option list.
                        String opt = value instanceof Enum<?> e ? e.name() : String.valueOf(value);
                        // Names not in the option list are refused: the selection stays unchanged
                        // and onChange is not told.
                        int idx = elem.getOptions().indexOf(opt);
                        if (idx >= 0) {
                            elem.setSelectedOptionIndex(idx);
                            values.put(id, opt);
                            if (elem.getWidget() instanceof Button btn) {
                                btn.m_93666_(getOptionsText(elem));
                            }
                        } else {
                            // Returns without reaching the onChange call below.
                            return;
                        }
                    }
                    default -> {}
                }
                // onChange gets the argument exactly as passed, not the stored form. For example,
                // setValue(id, 5) stores 5.0 but passes the Integer 5. It also fires for types
                // with no stored value.
                if (elem.getOnChange() != null) {
                    elem.getOnChange().accept(value);
                }
                break;
            }
        }
    }

    @Override
    public void setText(String id, String value) {
        // These typed setters only route to setValue. setNumber and setBoolean box their argument,
        // so onChange receives a Double or a Boolean.
        setValue(id, value);
    }

    @Override
    public void setNumber(String id, double value) {
        setValue(id, value);
    }

    @Override
    public void setBoolean(String id, boolean value) {
        setValue(id, value);
    }

    @Override
    public void setOption(String id, String optionName) {
        setValue(id, optionName);
    }

    @Override
    public <E extends Enum<E>> void setEnum(String id, E enumValue) {
        // A null enum is ignored. Otherwise its name is looked up like an option name.
        if (enumValue != null) {
            setValue(id, enumValue.name());
        }
    }

    @Override
    public Object get(String id) {
        // Returns the stored object, or null for an unknown id.
        return values.get(id);
    }

    @Override
    public String getString(String id) {
        Object val = values.get(id);
        // An unknown id gives an empty string, not "null".
        return val != null ? String.valueOf(val) : "";
    }

    @Override
    public double getDouble(String id) {
        Object val = values.get(id);
        if (val instanceof Number n) return n.doubleValue();
        try {
            // An unknown id becomes the text "null", which fails to parse, so the result is 0.0.
            // The same holds for any non-numeric text.
            return Double.parseDouble(String.valueOf(val));
        } catch (Exception e) {
            return 0.0;
        }
    }

    @Override
    public int getInt(String id) {
        // The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3. Values beyond the int
        // range saturate at its limits.
        return (int) getDouble(id);
    }

    @Override
    public boolean getBoolean(String id) {
        Object val = values.get(id);
        if (val instanceof Boolean b) return b;
        // An unknown id parses the text "null", so the result is false.
        return Boolean.parseBoolean(String.valueOf(val));
    }

    @Override
    public <E extends Enum<E>> E getEnum(String id, Class<E> enumClass) {
        // Each call builds a fresh CatoFormValues over the map and delegates to it.
        return new CatoFormValues(values).getEnum(id, enumClass);
    }

    @Override
    public CatoFormValues getValues() {
        // Each call returns a new wrapper, so the caller sees the values as of this call.
        return new CatoFormValues(values);
    }

    @Override
    public void m_7379_() {
        // onCancel runs before the parent screen is shown again, so it can still read this
        // screen's values.
        if (onCancel != null) {
            onCancel.run();
        }
        var mc = Minecraft.m_91087_();
        if (mc != null) {
            mc.m_91152_(parent);
        }
    }
}
