package me.telnero.catoapi.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

/**
 * CatoAPI Keybind Builder
 * <p>
 * Provides a clear, fluent API for defining and registering any Minecraft keybinding
 * (supports key/mouse/scan code, custom categories, etc.).
 * </p>
 * <p>
 * <strong>Example usage:</strong>
 * <pre>{@code
 * KeybindBuilder_forge.create("my-mod.key")
 *      .category("category.mymod")
 *      .keyCode(GLFW.GLFW_KEY_O)
 *      .keyType(InputConstants.Type.KEYSYM)
 *      .onPress(() -> System.out.println("Pressed!"))
 *      .register();
 * }</pre>
 */
public class KeybindBuilder_forge {
    private final String name;
    /**
     * Default category used when category() is never called.
     */
    private String category = "key.categories.misc";
    /**
     * -1 leaves the binding unbound until a key code is given.
     */
    private int keyCode = -1; // Key not bound by default
    /**
     * Default input type; keyCode is read against this type, so a mouse button needs MOUSE here as
     * well.
     */
    private InputConstants.Type keyType = InputConstants.Type.KEYSYM;
    /**
     * Stays null unless onPress() is called, and null is passed on to the platform as is.
     */
    private Runnable onPressAction;

    /**
     * Constructs a new builder for a keybinding with the given name.
     * @param name Keybind name/id (e.g. "my-mod.open")
     */
    public KeybindBuilder_forge(String name) {
        this.name = name;
    }

    /**
     * Static factory for a new builder.
     * @param name Keybind name/id
     * @return A new KeybindBuilder_forge instance
     */
    public static KeybindBuilder_forge create(String name) {
        return new KeybindBuilder_forge(name);
    }

    /**
     * Sets the display category for this keybind (shown in the controls GUI).
     * @param category Category string (or language key)
     * @return This builder (for chaining)
     */
    public KeybindBuilder_forge category(String category) {
        // No null check; the value goes straight to the KeyMapping constructor.
        this.category = category;
        return this;
    }

    /**
     * Sets the default key code for the keybind (LWJGL GLFW values).
     * @param keyCode LWJGL key code (e.g. {@code GLFW.GLFW_KEY_K})
     * @return This builder (for chaining)
     */
    public KeybindBuilder_forge keyCode(int keyCode) {
        // The number is read according to keyType, so the same value means a different input under
        // MOUSE or SCANCODE.
        this.keyCode = keyCode;
        return this;
    }

    /**
     * Sets the input type for this keybinding (key, mouse, scancode, etc).
     * <p>
     * Default is {@link InputConstants.Type#KEYSYM} (normal keyboard key).
     * Pass {@link InputConstants.Type#MOUSE} for mouse buttons,
     * or {@link InputConstants.Type#SCANCODE} for raw scan code.
     * </p>
     * @param keyType The input type to use
     * @return This builder (for chaining)
     */
    public KeybindBuilder_forge keyType(InputConstants.Type keyType) {
        this.keyType = keyType;
        return this;
    }

    /**
     * Sets an optional action to run when the keybind is pressed by the player.
     * <p>This is registered on the platform-specific keybind event handler.</p>
     * @param action A callback to invoke when key pressed (may be null)
     * @return This builder (for chaining)
     */
    public KeybindBuilder_forge onPress(Runnable action) {
        this.onPressAction = action;
        return this;
    }

    /**
     * Finalizes and registers the keybinding.
     * <p>
     * Calls platform-specific registration via {@link CatoKeybinds_forge#register(KeyMapping, Runnable)}.
     * </p>
     * @return The newly registered {@link KeyMapping}
     */
    public KeyMapping register() {
        // Each call builds a new KeyMapping, so calling register() twice yields two mappings with
        // the same name.
        KeyMapping keyMapping = createKeyMapping(name, keyType, keyCode, category);
        // Goes through the facade, so on a non-client side or with no platform set the mapping is
        // still returned but never registered.
        CatoKeybinds_forge.register(keyMapping, onPressAction);
        return keyMapping;
    }

    /**
     * Creates a new {@link KeyMapping} instance with the specified parameters.
     * <p>
     * This is used internally to generate keybindings.
     * </p>
     *
     * @param name      The name/id of the key binding.
     * @param keyType   The input type (e.g. KEYSYM, MOUSE, SCANCODE).
     * @param keyCode   The LWJGL key code.
     * @param category  The display category in the controls menu.
     * @return A new KeyMapping object.
     */
    private static KeyMapping createKeyMapping(String name, InputConstants.Type keyType, int keyCode, String category) {
        return new KeyMapping(name, keyType, keyCode, category);
    }

}
