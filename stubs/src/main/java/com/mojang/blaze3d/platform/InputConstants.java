// Stand-in for Minecraft: keys and their kinds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /**
         * Makes a new Key per call; Minecraft caches one per value.
         */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public String m_84874_() {
            return "key." + type.name().toLowerCase() + "." + value;
        }
    }
}
