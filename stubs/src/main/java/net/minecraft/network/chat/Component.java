// Stand-in for Minecraft: chat text with styles, translations and siblings.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.BiConsumer;

import com.mojang.brigadier.Message;

public interface Component extends Message, FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    Style m_7383_();

    List<Component> m_7360_();

    MutableComponent m_6881_();

    /** Stand-in: hands each run of text with its resolved style to the consumer. */
    void visitStyled(Style parent, BiConsumer<Style, String> consumer);
}
