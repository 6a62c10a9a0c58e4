/*
 * Fabric entry point that fills the platform slots and then starts the API. The env platform asks
 * FabricLoader for the environment type on every isClient call.
 */
package me.telnero.catoapi.fabric;

import me.telnero.catoapi.CatoAPI_forge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.fabric.event.FabricClientEventPlatform;
import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.network.CatoNetwork_forge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Cato API - Fabric Entry Point
 */
public final class CatoAPIFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CatoEnv.setPlatform(() -> FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT);
        CatoNetwork_forge.setPlatform(new FabricNetworkPlatform());
        // CatoEnv must be set first: without it isClient is false, and the client event platform
        // would never be installed on the client.
        if (CatoEnv.isClient()) {
            CatoClientEvents.setPlatform(new FabricClientEventPlatform());
        }
        CatoAPI_forge.init();
    }
}
