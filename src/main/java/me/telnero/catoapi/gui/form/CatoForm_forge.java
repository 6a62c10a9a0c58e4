/*
 * Builds a form description through chained calls and then turns it into a CatoFormScreen_forge.
 * Each add method creates a CatoFormElement_forge, appends it to the elements list in call order
 * and remembers it as lastElement. The modifier methods (sameRow, width, height, placeholder, min,
 * max) then act only on that most recent element, so they must follow the add they are meant for.
 * Typed change callbacks are wrapped into the element's Consumer<Object>, converting or filtering
 * the value first. build passes the collected settings and the list to the screen constructor, and
 * open hands the result to the game client.
 */
package me.telnero.catoapi.gui.form;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Constructor principal de formularios. Permite añadir campos mediante métodos
 * encadenables y abrir la pantalla resultante.
 */
public class CatoForm_forge {

    /**
     * Until set, the form uses a 340 by 240 size, shows action buttons, and keeps null subtitle,
     * parent, labels and callbacks.
     */
    private final Component title;
    private Component subtitle;
    private Screen parent;
    private int width = 340;
    private int height = 240;
    private boolean showActionButtons = true;
    private Component submitLabel;
    private Component cancelLabel;
    private Consumer<CatoFormValues> onSubmit;
    private Runnable onCancel;

    private final List<CatoFormElement_forge> elements = new ArrayList<>();
    /**
     * Target of the chained modifiers. It stays null until the first element is added, and each
     * add replaces it.
     */
    private CatoFormElement_forge lastElement;

    /**
     * The constructor is private, so instances come only from the two create methods.
     */
    private CatoForm_forge(Component title) {
        this.title = title;
    }

    public static CatoForm_forge create(Component title) {
        return new CatoForm_forge(title);
    }

    public static CatoForm_forge create(String titleTranslationKey) {
        // The key is turned into a Component with Component.m_237115_ before delegating. Every
        // String-key overload below follows the same pattern.
        return new CatoForm_forge(Component.m_237115_(titleTranslationKey));
    }

    public CatoForm_forge subtitle(Component subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CatoForm_forge subtitle(String subtitleTranslationKey) {
        this.subtitle = Component.m_237115_(subtitleTranslationKey);
        return this;
    }

    public CatoForm_forge parent(Screen parent) {
        this.parent = parent;
        return this;
    }

    public CatoForm_forge size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CatoForm_forge submitLabel(Component submitLabel) {
        this.submitLabel = submitLabel;
        return this;
    }

    public CatoForm_forge submitLabel(String submitTranslationKey) {
        this.submitLabel = Component.m_237115_(submitTranslationKey);
        return this;
    }

    public CatoForm_forge cancelLabel(Component cancelLabel) {
        this.cancelLabel = cancelLabel;
        return this;
    }

    public CatoForm_forge cancelLabel(String cancelTranslationKey) {
        this.cancelLabel = Component.m_237115_(cancelTranslationKey);
        return this;
    }

    public CatoForm_forge showActionButtons(boolean show) {
        this.showActionButtons = show;
        return this;
    }

    public CatoForm_forge onSubmit(Consumer<CatoFormValues> onSubmit) {
        this.onSubmit = onSubmit;
        return this;
    }

    public CatoForm_forge onCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    // ================= Text =================

    public CatoForm_forge addText(String id, Component label, String defaultValue, Consumer<String> onChange) {
        CatoFormElement_forge elem = new CatoFormElement_forge(id, CatoFormElement_forge.Type_forge.TEXT, label);
        // A null default is stored as "", so a TEXT element always starts with a non-null value.
        elem.setTextValue(defaultValue != null ? defaultValue : "");
        if (onChange != null)
            elem.setOnChange(obj -> onChange.accept(String.valueOf(obj)));
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addText(String id, String labelKey, String defaultValue, Consumer<String> onChange) {
        return addText(id, Component.m_237115_(labelKey), defaultValue, onChange);
    }

    public CatoForm_forge addText(String id, String labelKey, String defaultValue) {
        return addText(id, labelKey, defaultValue, null);
    }

    // ================= Number =================

    public CatoForm_forge addNumber(String id, Component label, double defaultValue, Consumer<Double> onChange) {
        CatoFormElement_forge elem = new CatoFormElement_forge(id, CatoFormElement_forge.Type_forge.NUMBER, label);
        elem.setNumberValue(defaultValue);
        if (onChange != null)
            elem.setOnChange(obj -> {
                // Values that are not a Number are dropped without calling the callback. An
                // Integer 5 arrives as 5.0.
                if (obj instanceof Number n)
                    onChange.accept(n.doubleValue());
            });
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addNumber(String id, String labelKey, double defaultValue, Consumer<Double> onChange) {
        return addNumber(id, Component.m_237115_(labelKey), defaultValue, onChange);
    }

    public CatoForm_forge addNumber(String id, String labelKey, double defaultValue) {
        return addNumber(id, labelKey, defaultValue, null);
    }

    // ================= Toggle =================

    public CatoForm_forge addToggle(String id, Component label, boolean defaultValue, Consumer<Boolean> onChange) {
        CatoFormElement_forge elem = new CatoFormElement_forge(id, CatoFormElement_forge.Type_forge.TOGGLE, label);
        elem.setBooleanValue(defaultValue);
        if (onChange != null)
            elem.setOnChange(obj -> {
                // Only Boolean values reach the callback. Anything else is ignored.
                if (obj instanceof Boolean b)
                    onChange.accept(b);
            });
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addToggle(String id, String labelKey, boolean defaultValue, Consumer<Boolean> onChange) {
        return addToggle(id, Component.m_237115_(labelKey), defaultValue, onChange);
    }

    public CatoForm_forge addToggle(String id, String labelKey, boolean defaultValue) {
        return addToggle(id, labelKey, defaultValue, null);
    }

    // ================= Options =================

    public CatoForm_forge addOptions(String id, Component label, List<String> options, String defaultValue,
            Consumer<String> onChange) {
        CatoFormElement_forge elem = new CatoFormElement_forge(id, CatoFormElement_forge.Type_forge.OPTIONS, label);
        // setOptions copies the list, and a null list leaves the element with no options.
        elem.setOptions(options);
        // indexOf compares with equals and returns the first match. With [Low, Mid, High], a
        // default of "High" selects index 2, while "Max" or a null default leaves the index at 0.
        if (defaultValue != null && options != null) {
            int idx = options.indexOf(defaultValue);
            if (idx >= 0)
                elem.setSelectedOptionIndex(idx);
        }
        if (onChange != null)
            elem.setOnChange(obj -> onChange.accept(String.valueOf(obj)));
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addOptions(String id, String labelKey, List<String> options, String defaultValue,
            Consumer<String> onChange) {
        return addOptions(id, Component.m_237115_(labelKey), options, defaultValue, onChange);
    }

    public CatoForm_forge addOptions(String id, String labelKey, List<String> options, String defaultValue) {
        return addOptions(id, labelKey, options, defaultValue, null);
    }

    /**
     * Opciones desde un enum. Devuelve el valor seleccionado como enum.
     */
    public <E extends Enum<E>> CatoForm_forge addOptions(String id, Component label, Class<E> enumClass,
            E defaultValue, Consumer<E> onChange) {
        // Constant names are collected in declaration order. The null check covers a Class with no
        // enum constants, for which getEnumConstants returns null.
        E[] constants = enumClass.getEnumConstants();
        List<String> names = new ArrayList<>();
        if (constants != null)
            for (E c : constants)
                names.add(c.name());
        // A null default falls back to the first constant's name. With no constants the name is
        // "", which contains() never finds, so the index stays 0.
        String defaultName = defaultValue != null ? defaultValue.name() : (names.isEmpty() ? "" : names.get(0));
        CatoFormElement_forge elem = new CatoFormElement_forge(id, CatoFormElement_forge.Type_forge.OPTIONS, label);
        elem.setOptions(names);
        if (names.contains(defaultName))
            elem.setSelectedOptionIndex(names.indexOf(defaultName));
        if (onChange != null) {
            elem.setOnChange(obj -> {
                // A value that names no constant makes valueOf throw. That exception is swallowed,
                // so the callback is skipped; the callback's own exceptions are not.
                E val;
                try {
                    val = Enum.valueOf(enumClass, String.valueOf(obj));
                } catch (IllegalArgumentException ignored) {
                    return;
                }
                onChange.accept(val);
            });
        }
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public <E extends Enum<E>> CatoForm_forge addOptions(String id, String labelKey, Class<E> enumClass,
            E defaultValue, Consumer<E> onChange) {
        return addOptions(id, Component.m_237115_(labelKey), enumClass, defaultValue, onChange);
    }

    public <E extends Enum<E>> CatoForm_forge addOptions(String id, String labelKey, Class<E> enumClass,
            E defaultValue) {
        return addOptions(id, labelKey, enumClass, defaultValue, null);
    }

    // ================= Button =================

    public CatoForm_forge addButton(Component label, Runnable onClick) {
        // Buttons are created without an id, and each overload sets exactly one of onClick or
        // onContextClick, leaving the other null.
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.BUTTON, label);
        elem.setOnClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addButton(String labelKey, Runnable onClick) {
        return addButton(Component.m_237115_(labelKey), onClick);
    }

    public CatoForm_forge addButton(Component label, int color, Runnable onClick) {
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.BUTTON, label);
        // The int color is boxed into customColor. Overloads without a color leave it null.
        elem.setCustomColor(color);
        elem.setOnClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addButton(String labelKey, int color, Runnable onClick) {
        return addButton(Component.m_237115_(labelKey), color, onClick);
    }

    public CatoForm_forge addButton(Component label, Consumer<CatoFormContext> onClick) {
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.BUTTON, label);
        // This variant stores a callback that takes a CatoFormContext instead of a Runnable.
        elem.setOnContextClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addButton(String labelKey, Consumer<CatoFormContext> onClick) {
        return addButton(Component.m_237115_(labelKey), onClick);
    }

    public CatoForm_forge addButton(Component label, int color, Consumer<CatoFormContext> onClick) {
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.BUTTON, label);
        elem.setCustomColor(color);
        elem.setOnContextClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addButton(String labelKey, int color, Consumer<CatoFormContext> onClick) {
        return addButton(Component.m_237115_(labelKey), color, onClick);
    }

    // ================= Label y Separador =================

    public CatoForm_forge addLabel(Component label) {
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.LABEL, label);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm_forge addLabel(String labelKey) {
        return addLabel(Component.m_237115_(labelKey));
    }

    public CatoForm_forge addSeparator() {
        // A separator has a null label and a height of 8 instead of the default 22.
        CatoFormElement_forge elem = new CatoFormElement_forge(null, CatoFormElement_forge.Type_forge.SEPARATOR, null);
        elem.setHeight(8);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    // ================= Encadenado sobre el último elemento =================

    public CatoForm_forge sameRow() {
        return sameRow(true);
    }

    public CatoForm_forge sameRow(boolean sameRow) {
        // Before any element has been added this does nothing, and the call is silently accepted.
        // In addText(...).sameRow(), only that text element is flagged.
        if (lastElement != null)
            lastElement.setSameRow(sameRow);
        return this;
    }

    public CatoForm_forge width(int width) {
        if (lastElement != null)
            lastElement.setWidth(width);
        return this;
    }

    public CatoForm_forge height(int height) {
        if (lastElement != null)
            lastElement.setHeight(height);
        return this;
    }

    public CatoForm_forge placeholder(Component placeholder) {
        if (lastElement != null)
            lastElement.setPlaceholder(placeholder);
        return this;
    }

    public CatoForm_forge placeholder(String placeholderKey) {
        return placeholder(Component.m_237115_(placeholderKey));
    }

    /**
     * min and max are stored on whatever element is last, whatever its type. addNumber("x",
     * ...).min(0).max(10) bounds x to [0, 10].
     */
    public CatoForm_forge min(double min) {
        if (lastElement != null)
            lastElement.setMinNumber(min);
        return this;
    }

    public CatoForm_forge max(double max) {
        if (lastElement != null)
            lastElement.setMaxNumber(max);
        return this;
    }

    /**
     * A prebuilt element is appended as is and becomes the target of later modifiers. No null
     * check is made.
     */
    public CatoForm_forge addElement(CatoFormElement_forge element) {
        this.elements.add(element);
        this.lastElement = element;
        return this;
    }

    // ================= Build y apertura =================

    public CatoFormScreen_forge build() {
        // Each call creates a new screen from the current settings and passes this builder's own
        // elements list object.
        return new CatoFormScreen_forge(
                title, subtitle, parent, width, height,
                showActionButtons, submitLabel, cancelLabel,
                onSubmit, onCancel, elements);
    }

    public void open() {
        open(this.parent);
    }

    public void open(Screen parentScreen) {
        // The parent field is overwritten, so later build or open calls use this screen as parent
        // too.
        this.parent = parentScreen;
        Minecraft mc = Minecraft.m_91087_();
        // When Minecraft.m_91087_ returns null, nothing is built and the method returns silently.
        if (mc != null)
            mc.m_91152_(build());
    }
}
