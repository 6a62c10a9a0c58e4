/*
 * Starts the library. init sets up common events and registers the config sync packet with the
 * network layer on both sides. Only when CatoEnv reports a client does it then add client events,
 * initialise the config and register its screen under MOD_ID.
 */
package me.telnero.catoapi;

import me.telnero.catoapi.config.CatoAPIConfig_forge;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_forge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.network.CatoNetwork_forge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CatoAPI_forge {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";
    /**
     * The logger is named by MOD_NAME, not MOD_ID.
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static void init() {
        CatoEvents.init();
        CatoNetwork_forge.register(ConfigSyncPacket_forge.class);

        // Client events and config screen setup sit behind this check, so they are skipped
        // whenever CatoEnv reports a non-client side.
        if (CatoEnv.isClient()) {
            CatoClientEvents.init();
            // Config init runs before registerScreen, so the screen is registered against a config
            // that has already been set up.
            CatoAPIConfig_forge.INSTANCE.init();
            CatoAPIConfig_forge.INSTANCE.registerScreen(MOD_ID);
        }
    }
}
