/*
 * Single-method contract that receives a config id paired with its CatoConfig_forge instance; the
 * implementation decides what registering them does.
 */
package me.telnero.catoapi.config.platform;

import me.telnero.catoapi.config.CatoConfig_forge;

public interface ConfigScreenPlatform_forge {
    void register(String id, CatoConfig_forge config);
}
