package me.telnero.catoapi.gui.form;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a form held when it was submitted, by element id.
 */
public class CatoFormValues {
    private final Map<String, Object> values;

    public CatoFormValues(Map<String, Object> values) {
        // Copied so later changes to the caller's map do not show here.
        this.values = new HashMap<>(values);
    }

    public Object get(String id) {
        return values.get(id);
    }

    public String getString(String id) {
        Object val = values.get(id);
        // A missing or null value gives an empty string, not "null".
        return val != null ? String.valueOf(val) : "";
    }

    public double getDouble(String id) {
        Object val = values.get(id);
        if (val instanceof Number n) return n.doubleValue();
        try {
            // A missing value parses as "null" and fails, so both missing and non-numeric values
            // give 0.0.
            return Double.parseDouble(String.valueOf(val));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public int getInt(String id) {
        // Truncates toward zero: 2.9 gives 2 and -2.9 gives -2; values past the int range clamp to
        // its ends.
        return (int) getDouble(id);
    }

    public boolean getBoolean(String id) {
        Object val = values.get(id);
        if (val instanceof Boolean b) return b;
        // A missing value gives false; only "true", in any case, parses as true.
        return Boolean.parseBoolean(String.valueOf(val));
    }

    /** The option chosen for an element built from an enum, or null when it names no constant. */
    public <E extends Enum<E>> E getEnum(String id, Class<E> enumClass) {
        try {
            // A missing value gives "" and so null; the name must match the constant exactly, case
            // included.
            return Enum.valueOf(enumClass, getString(id));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
