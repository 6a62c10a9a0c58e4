/*
 * Reports the client side through a static EnvPlatform; isClient answers false until setPlatform
 * supplies one.
 */
package me.telnero.catoapi.env;

import me.telnero.catoapi.env.platform.EnvPlatform;

public class CatoEnv {
    private static EnvPlatform platform;

    public static void setPlatform(EnvPlatform envPlatform) {
        platform = envPlatform;
    }

    public static boolean isClient() {
        return platform != null && platform.isClient();
    }
}
