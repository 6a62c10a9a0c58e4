// Stand-in for Minecraft: a key binding that counts the presses the game recorded.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
    }

    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            // Each mapping on this key counts it; Minecraft credits one mapping per key.
            if (mapping.key.equals(key)) mapping.clickCount++;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
