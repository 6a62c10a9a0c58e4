/*
 * Answers CatoEnv's side check from FMLEnvironment.dist, read anew on every call.
 */
package me.telnero.catoapi.forge.env;

import me.telnero.catoapi.env.platform.EnvPlatform;

import net.minecraftforge.fml.loading.FMLEnvironment;

public class ForgeEnvPlatform implements EnvPlatform {
    @Override
    public boolean isClient() {
        return FMLEnvironment.dist.isClient();
    }
}
