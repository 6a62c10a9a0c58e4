package me.telnero.catoapi.keybind.platform;

import net.minecraft.client.KeyMapping;

/**
 * Platform-specific keybind registration interface.
 * <p>
 * This allows each platform to define
 * how keybindings are registered with their respective engines,
 * while keeping a unified API for mod developers.
 * </p>
 */
public interface KeybindPlatform_forge {
    /**
     * Registers a keybinding with the platform.
     * <p>
     * Each platform should handle:
     * <ul>
     *     <li>Registering the KeyMapping with the game</li>
     *     <li>Storing the optional callback for when the key is pressed</li>
     *     <li>Triggering the callback in their event loop</li>
     * </ul>
     * </p>
     *
     * @param keyMapping The KeyMapping to register
     * @param onPress    Optional action to run when the key is pressed (can be null)
     */
    void registerKeybind(KeyMapping keyMapping, Runnable onPress);
}
