package me.telnero.catoapi.platform;

/**
 * A loaded mod.
 */
public record CatoMod(String id, String name, String version) {
}
