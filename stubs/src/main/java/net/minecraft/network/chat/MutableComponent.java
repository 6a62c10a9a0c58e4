// Stand-in for Minecraft: a component that keeps its parts and their styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    private String contents() {
        if (text != null) return text;
        String pattern = Language.m_128107_().m_118919_(key);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            // String.format accepts specifiers such as %d; the game's translation parser takes
            // only %s, %n$s and %% and rejects the rest.
            return String.format(java.util.Locale.ROOT, pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public void visitStyled(Style parent, BiConsumer<Style, String> consumer) {
        Style resolved = style.m_131146_(parent);
        String own = contents();
        if (!own.isEmpty()) consumer.accept(resolved, own);
        for (Component sibling : siblings) sibling.visitStyled(resolved, consumer);
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder();
        visitStyled(Style.f_131099_, (s, part) -> result.append(part));
        return result.toString();
    }

    @Override
    public String toString() {
        // This returns the plain text; the game's toString shows the contents, siblings and style
        // for debugging.
        return getString();
    }
}
