/*
 * The single side check a loader supplies to CatoEnv.setPlatform.
 */
package me.telnero.catoapi.env.platform;

public interface EnvPlatform {
    boolean isClient();
}
