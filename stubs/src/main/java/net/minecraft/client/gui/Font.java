// Stand-in for Minecraft: the game font's widths (line height 9) and line splitting.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92715_ = 9;

    public static int charWidth(char c) {
        // Widths are fixed per character here, unlike Minecraft, which takes each width from the
        // loaded font's glyphs.
        if ("i!.,:;|'".indexOf(c) >= 0) return 2;
        if (c == 'l' || c == '`') return 3;
        if ("It[] ".indexOf(c) >= 0) return 4;
        if ("fk<>{}\"()*".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return 6;
    }

    /**
     * Counts every char, § formatting codes included, where Minecraft leaves those codes out of
     * the width.
     */
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += charWidth(text.charAt(i));
        return width;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence line) {
        int width = 0;
        for (FormattedCharSequence.Run run : line.runs()) width += m_92895_(run.text());
        return width;
    }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        StringBuilder chars = new StringBuilder();
        List<Style> styles = new ArrayList<>();
        if (text instanceof Component component) {
            component.visitStyled(Style.f_131099_, (style, part) -> {
                chars.append(part);
                for (int i = 0; i < part.length(); i++) styles.add(style);
            });
        } else {
            chars.append(text.getString());
            for (int i = 0; i < chars.length(); i++) styles.add(Style.f_131099_);
        }
        List<FormattedCharSequence> lines = new ArrayList<>();
        int lineStart = 0;
        while (lineStart < chars.length()) {
            int width = 0;
            int end = lineStart;
            int lastSpace = -1;
            while (end < chars.length() && chars.charAt(end) != '\n') {
                width += charWidth(chars.charAt(end));
                if (width > maxWidth && end > lineStart) break;
                if (chars.charAt(end) == ' ') lastSpace = end;
                end++;
            }
            boolean broke = end < chars.length() && chars.charAt(end) != '\n';
            int cut = broke && lastSpace > lineStart ? lastSpace : end;
            lines.add(line(chars, styles, lineStart, cut));
            lineStart = cut < chars.length() && (chars.charAt(cut) == ' ' || chars.charAt(cut) == '\n') ? cut + 1 : cut;
        }
        if (lines.isEmpty()) lines.add(List::of);
        return lines;
    }

    private static FormattedCharSequence line(CharSequence chars, List<Style> styles, int start, int end) {
        List<FormattedCharSequence.Run> runs = new ArrayList<>();
        int runStart = start;
        for (int i = start + 1; i <= end; i++) {
            if (i == end || styles.get(i) != styles.get(runStart)) {
                runs.add(new FormattedCharSequence.Run(chars.subSequence(runStart, i).toString(), styles.get(runStart)));
                runStart = i;
            }
        }
        return () -> runs;
    }
}
