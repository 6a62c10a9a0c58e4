/*
 * Holds the state of one form entry: its id, its kind from Type_forge, its label, layout hints
 * (same-row flag, width, height) and a value slot for each kind, namely text, a number with
 * bounds, a boolean, and an option list with a selected index. Every setter except setWidget
 * returns this, so calls can be chained, as CatoForm_forge does when it builds entries. The change
 * and click callbacks, the optional color and the attached widget are only stored and returned
 * here; nothing in this class invokes or reads them.
 */
package me.telnero.catoapi.gui.form;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Representa un elemento dentro de un formulario. Cada tipo tiene su propia
 * configuración tipada.
 */
public class CatoFormElement_forge {
    /**
     * The kind is stored in a final field, so an entry cannot change kind after construction.
     */
    public enum Type_forge {
        TEXT,
        NUMBER,
        TOGGLE,
        OPTIONS,
        BUTTON,
        LABEL,
        SEPARATOR
    }

    /**
     * CatoForm_forge creates buttons, labels and separators with a null id, so id is non-null only
     * for the value-carrying kinds it adds.
     */
    private final String id;
    private final Type_forge type;
    private Component label;
    private boolean sameRow;
    /**
     * Width stays at -1 until setWidth is called. Height defaults to 22, and the builder's
     * separator lowers it to 8.
     */
    private int width = -1;
    private int height = 22;

    private String textValue = "";
    private double numberValue = 0.0;
    /**
     * The bounds default to the whole finite double range and are only stored. setNumberValue does
     * not compare against them, so a value outside [min, max] is kept as given.
     */
    private double minNumber = -Double.MAX_VALUE;
    private double maxNumber = Double.MAX_VALUE;
    private boolean booleanValue = false;
    private List<String> options = new ArrayList<>();
    private int selectedOptionIndex = 0;

    private Component placeholder;
    /**
     * The callback is untyped. CatoForm_forge wraps each typed callback in a lambda that converts
     * or filters the Object before passing it on.
     */
    private Consumer<Object> onChange; // Consumers internos
    private Runnable onClick;
    private Consumer<CatoFormContext> onContextClick;
    private Integer customColor;

    /**
     * It is attached after construction through setWidget, the one setter that returns void and so
     * cannot be chained.
     */
    private AbstractWidget widget;

    public CatoFormElement_forge(String id, Type_forge type, Component label) {
        this.id = id;
        this.type = type;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public Type_forge getType() {
        return type;
    }

    public Component getLabel() {
        return label;
    }

    public CatoFormElement_forge setLabel(Component label) {
        this.label = label;
        return this;
    }

    public boolean isSameRow() {
        return sameRow;
    }

    public CatoFormElement_forge setSameRow(boolean sameRow) {
        this.sameRow = sameRow;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CatoFormElement_forge setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CatoFormElement_forge setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getTextValue() {
        return textValue;
    }

    public CatoFormElement_forge setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public double getNumberValue() {
        return numberValue;
    }

    public CatoFormElement_forge setNumberValue(double numberValue) {
        this.numberValue = numberValue;
        return this;
    }

    public double getMinNumber() {
        return minNumber;
    }

    public CatoFormElement_forge setMinNumber(double minNumber) {
        this.minNumber = minNumber;
        return this;
    }

    public double getMaxNumber() {
        return maxNumber;
    }

    public CatoFormElement_forge setMaxNumber(double maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public CatoFormElement_forge setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
        return this;
    }

    public List<String> getOptions() {
        return options;
    }

    public CatoFormElement_forge setOptions(List<String> options) {
        // A null list becomes an empty one, so options is never null. The copy keeps later edits
        // to the caller's list out, but getOptions returns this internal list, so edits made
        // through it do apply.
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
        return this;
    }

    public int getSelectedOptionIndex() {
        return selectedOptionIndex;
    }

    public CatoFormElement_forge setSelectedOptionIndex(int selectedOptionIndex) {
        // No range check is done here. An out-of-range index is handled when read in
        // getSelectedOption.
        this.selectedOptionIndex = selectedOptionIndex;
        return this;
    }

    public String getSelectedOption() {
        // With options [a, b], index 1 gives "b", while index 5 or -1 falls back to "a". An empty
        // list gives "".
        if (options.isEmpty())
            return "";
        if (selectedOptionIndex < 0 || selectedOptionIndex >= options.size())
            return options.get(0);
        return options.get(selectedOptionIndex);
    }

    public Component getPlaceholder() {
        return placeholder;
    }

    public CatoFormElement_forge setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Consumer<Object> getOnChange() {
        return onChange;
    }

    public CatoFormElement_forge setOnChange(Consumer<Object> onChange) {
        this.onChange = onChange;
        return this;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    public CatoFormElement_forge setOnClick(Runnable onClick) {
        this.onClick = onClick;
        return this;
    }

    public Consumer<CatoFormContext> getOnContextClick() {
        return onContextClick;
    }

    public CatoFormElement_forge setOnContextClick(Consumer<CatoFormContext> onContextClick) {
        this.onContextClick = onContextClick;
        return this;
    }

    public Integer getCustomColor() {
        return customColor;
    }

    public CatoFormElement_forge setCustomColor(Integer customColor) {
        this.customColor = customColor;
        return this;
    }

    public AbstractWidget getWidget() {
        return widget;
    }

    public void setWidget(AbstractWidget widget) {
        this.widget = widget;
    }
}
