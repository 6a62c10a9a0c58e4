package me.telnero.catoapi.forge;

import me.telnero.catoapi.CatoAPI_forge;
import me.telnero.catoapi.command.CatoClientCommands_forge;
import me.telnero.catoapi.command.CatoCommands_forge;
import me.telnero.catoapi.config.CatoConfigScreens_forge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.forge.command.ForgeClientCommandPlatform;
import me.telnero.catoapi.forge.command.ForgeCommandPlatform;
import me.telnero.catoapi.forge.config.ForgeConfigScreenPlatform;
import me.telnero.catoapi.forge.env.ForgeEnvPlatform;
import me.telnero.catoapi.forge.event.ForgeClientEventPlatform;
import me.telnero.catoapi.forge.event.ForgeEventPlatform;
import me.telnero.catoapi.forge.keybind.ForgeKeybindPlatform;
import me.telnero.catoapi.forge.network.ForgeNetworkPlatform;
import me.telnero.catoapi.forge.platform.ForgePlatformProvider;
import me.telnero.catoapi.keybind.CatoKeybinds_forge;
import me.telnero.catoapi.network.CatoNetwork_forge;
import me.telnero.catoapi.platform.CatoPlatform_forge;

import net.minecraftforge.fml.common.Mod;

/**
 * Cato API - Forge Entry Point
 * <p>
 * Initializes the Forge-specific platform implementations for the Cato API,
 * including environment detection, networking, commands, events, keybinds and config screens.
 *
 */
@Mod("catoapi")
public final class CatoAPIForge {

    /**
     * Creates a new Forge entry point and initializes platform systems.
     */
    public CatoAPIForge() {
        // Set up Forge-specific implementations
        CatoEnv.setPlatform(new ForgeEnvPlatform());
        // The environment platform is set first because the isClient check below depends on it.
        CatoPlatform_forge.setProvider(new ForgePlatformProvider());
        CatoNetwork_forge.setPlatform(new ForgeNetworkPlatform());
        CatoCommands_forge.setPlatform(new ForgeCommandPlatform());
        CatoEvents.setPlatform(new ForgeEventPlatform());

        // Client-only initialization
        if (CatoEnv.isClient()) {
            // These platforms are created only on the client, so a dedicated server never builds
            // them or the client classes they reference.
            CatoClientCommands_forge.setPlatform(new ForgeClientCommandPlatform());
            CatoKeybinds_forge.setPlatform(new ForgeKeybindPlatform());
            CatoClientEvents.setPlatform(new ForgeClientEventPlatform());
            CatoConfigScreens_forge.setPlatform(new ForgeConfigScreenPlatform());
        }

        // Initialize the API
        CatoAPI_forge.init();
    }
}
