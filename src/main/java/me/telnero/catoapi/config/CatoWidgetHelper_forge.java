/*
 * Builds one editing widget for a value of a reflected type and reports edits through the caller's
 * setter. getRawClass reduces the type to a class, which picks a toggle button for booleans, an
 * edit box for strings and the four number types, a cycling button for enums, and a parsing edit
 * box for anything else. Each widget keeps its own display state and passes every accepted change
 * to valueSetter, so the caller holds the value. toggleLabel supplies the on/off text for the
 * boolean button.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_forge;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoWidgetHelper_forge {

    /**
     * Parameterized types give their raw class; wildcards, type variables and other Type kinds map
     * to Object.class, which sends them to the parsing fallback in createWidget.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class<?> clazz) return clazz;
        if (type instanceof ParameterizedType parameterized) return (Class<?>) parameterized.getRawType();
        return Object.class;
    }

    public static AbstractWidget createWidget(Type type, Object currentValue, Consumer<Object> valueSetter, int x, int y, int w, Font font) {
        Class<?> rawClass = getRawClass(type);

        if (rawClass == boolean.class || rawClass == Boolean.class) {
            // One-element array so the click lambda can flip the state; a null current value
            // starts as off.
            boolean[] val = {currentValue != null && (Boolean) currentValue};
            return Button.m_253074_(toggleLabel(val[0]), btn -> {
                val[0] = !val[0];
                valueSetter.accept(val[0]);
                btn.m_93666_(toggleLabel(val[0]));
            }).m_252987_(x, y, w, 20).m_253136_();
        }

        if (rawClass == String.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
            // Input is capped at 1024 characters in every edit box built here.
            box.m_94199_(1024);
            box.m_94144_(currentValue == null ? "" : String.valueOf(currentValue));
            box.m_94151_(valueSetter::accept);
            return box;
        }

        if (rawClass == int.class || rawClass == Integer.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(currentValue == null ? "0" : String.valueOf(currentValue));
            // Text that fails to parse, such as an empty box or a lone "-", is ignored, so the
            // setter keeps the last valid number.
            box.m_94151_(txt -> { try { valueSetter.accept(Integer.parseInt(txt)); } catch (NumberFormatException ignored) {} });
            return box;
        }

        if (rawClass == long.class || rawClass == Long.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(currentValue == null ? "0" : String.valueOf(currentValue));
            box.m_94151_(txt -> { try { valueSetter.accept(Long.parseLong(txt)); } catch (NumberFormatException ignored) {} });
            return box;
        }

        if (rawClass == float.class || rawClass == Float.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(currentValue == null ? "0.0" : String.valueOf(currentValue));
            box.m_94151_(txt -> { try { valueSetter.accept(Float.parseFloat(txt)); } catch (NumberFormatException ignored) {} });
            return box;
        }

        if (rawClass == double.class || rawClass == Double.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
            box.m_94199_(1024);
            box.m_94144_(currentValue == null ? "0.0" : String.valueOf(currentValue));
            box.m_94151_(txt -> { try { valueSetter.accept(Double.parseDouble(txt)); } catch (NumberFormatException ignored) {} });
            return box;
        }

        if (rawClass.isEnum()) {
            Object[] values = rawClass.getEnumConstants();
            // indexOf gives -1 for a null or unknown value, which shows the first constant; the
            // setter is not called until the first click.
            int idx = Math.max(0, Arrays.asList(values).indexOf(currentValue));
            int[] cur = {idx};
            Object initVal = (values == null || values.length <= 0 || idx >= values.length) ? currentValue : values[idx];
            return Button.m_253074_(Component.m_237113_("◀  " + initVal + "  ▶"),
                    btn -> {
                        if (values != null && values.length > 0) {
                            // Each click steps forward and wraps, so with three constants index 2
                            // goes to 0.
                            cur[0] = (cur[0] + 1) % values.length;
                            Object next = values[cur[0]];
                            valueSetter.accept(next);
                            btn.m_93666_(Component.m_237113_("◀  " + next + "  ▶"));
                        }
                    }).m_252987_(x, y, w, 20).m_253136_();
        }

        // Fallback for other types: the text is parsed into the target type
        EditBox box = new EditBox(font, x, y, w, 20, Component.m_237119_());
        box.m_94199_(1024);
        // A null current value shows as the text null.
        box.m_94144_(currentValue == null ? "null" : String.valueOf(currentValue));
        box.m_94186_(true);
        box.m_94151_(txt -> {
            Object obj = CatoConfig_forge.parseObjectFromString(txt, type);
            // Text that parses to null is not passed on, so the stored value stays as it was.
            if (obj != null) valueSetter.accept(obj);
        });
        return box;
    }

    /**
     * Also used to refresh the boolean button's text after each toggle.
     */
    public static net.minecraft.network.chat.Component toggleLabel(boolean val) {
        return val
                ? Component.m_237115_("catoapi.screen.config.value.on").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_ON)))
                : Component.m_237115_("catoapi.screen.config.value.off").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(CatoGui_forge.COLOR_OFF)));
    }
}
