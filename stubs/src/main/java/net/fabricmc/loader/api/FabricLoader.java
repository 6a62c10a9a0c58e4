// Stand-in for the Fabric loader: the side it runs on.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Stand-in: the side the launcher started. */
    public static EnvType environment = EnvType.CLIENT;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the static field, CLIENT unless set, not the side actually launched.
     */
    public EnvType getEnvironmentType() {
        return environment;
    }
}
