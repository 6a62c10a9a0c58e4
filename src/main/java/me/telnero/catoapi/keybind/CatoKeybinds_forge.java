package me.telnero.catoapi.keybind;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.keybind.platform.KeybindPlatform_forge;

import net.minecraft.client.KeyMapping;

/**
 * CatoAPI Keybind Facade
 * <p>
 * Static wrapper for simplified, expressive creation and registration of keybindings.
 * </p>
 * <p>
 * <strong>Usage example:</strong>
 * <pre>{@code
 * // With a preconfigured builder
 * CatoKeybinds_forge.create("my-mod.key.open")
 *      .category("category.my-mod")
 *      .keyCode(GLFW.GLFW_KEY_O)
 *      .onPress(() -> System.out.println("Key O pressed!"))
 *      .register();
 *
 * // One-shot with all arguments
 * CatoKeybinds_forge.register("my-mod.key", "category.my-mod", GLFW.GLFW_KEY_K, () -> doSomethingImmediately());
 *
 * // Register manually a previously created KeyMapping
 * KeyMapping keyMapping = new KeyMapping(...);
 * CatoKeybinds_forge.register(keyMapping, () -> {...});
 * }</pre>
 *
 * @see KeybindBuilder_forge
 * @see KeybindPlatform_forge
 */
public class CatoKeybinds_forge {

    /**
     * Null until setPlatform is called; while null, register(KeyMapping, Runnable) skips platform
     * registration.
     */
    private static KeybindPlatform_forge platform;

    /**
     * Sets the platform-specific keybind registration implementation.
     *
     * @param p Platform implementation
     */
    public static void setPlatform(KeybindPlatform_forge p) {
        // Replaces any earlier platform; keybinds registered before this call are not re-sent to
        // the new one.
        platform = p;
    }

    /**
     * Retrieves the current platform-specific keybind registration implementation.
     *
     * @return The current KeybindPlatform_forge instance
     */
    public static KeybindPlatform_forge getPlatform() {
        // May return null when no platform has been set yet.
        return platform;
    }

    /**
     * Starts a new {@link KeybindBuilder_forge} for use in fluent building.
     *
     * @param name Name or identifier for the keybind
     * @return New KeybindBuilder_forge instance for configuring a keybind
     */
    public static KeybindBuilder_forge create(String name) {
        return KeybindBuilder_forge.create(name);
    }

    /**
     * Quickly creates and registers a keybind with minimal arguments.
     *
     * @param name      Name or identifier for the keybind
     * @param category  Category (for display grouping in the controls menu)
     * @param keyCode   LWJGL key code for the keybind
     * @param onPress   Action to run when the key is pressed (can be null)
     * @return          The created KeyMapping instance
     */
    public static KeyMapping register(String name, String category, int keyCode, Runnable onPress) {
        // Same as the builder chain with the default key type, KEYSYM; the KeyMapping is returned
        // even when nothing registers it.
        return create(name)
                .category(category)
                .keyCode(keyCode)
                .onPress(onPress)
                .register();
    }

    /**
     * Registers a previously created {@link KeyMapping} for use with the current platform handler.
     *
     * @param keyMapping Keybind instance
     * @param onPress    Callback to run when key is activated (can be null)
     */
    public static void register(KeyMapping keyMapping, Runnable onPress) {
        // Registration happens only on the client and only when a platform is set; otherwise the
        // call is a silent no-op and onPress is dropped.
        if (CatoEnv.isClient() && platform != null) {
            platform.registerKeybind(keyMapping, onPress);
        }
    }
}
