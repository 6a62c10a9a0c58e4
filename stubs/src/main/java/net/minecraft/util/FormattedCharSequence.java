// Stand-in for Minecraft: a line of styled text ready to draw.
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    /** Stand-in: the styled runs of this line. */
    List<Run> runs();

    record Run(String text, Style style) {
    }
}
