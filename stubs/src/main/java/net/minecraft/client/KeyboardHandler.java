// Stand-in for Minecraft: the keyboard input handler.
package net.minecraft.client;

public class KeyboardHandler {
}
