package me.telnero.catoapi.config;

import me.telnero.catoapi.config.platform.ConfigScreenPlatform_forge;

/**
 * CatoConfigScreens_forge - Holds the platform that registers config screens per mod ID.
 */
public class CatoConfigScreens_forge {

    /**
     * Stays null until setPlatform is called, and calls to register before then are ignored.
     */
    private static ConfigScreenPlatform_forge platform;

    public static void setPlatform(ConfigScreenPlatform_forge newPlatform) {
        platform = newPlatform;
    }

    public static ConfigScreenPlatform_forge getPlatform() {
        return platform;
    }

    /**
     * Registers a config with the current platform, if one is set.
     */
    public static void register(String modId, CatoConfig_forge config) {
        // Without a platform the registration is silently dropped, not queued.
        if (platform != null) {
            platform.register(modId, config);
        }
    }
}
