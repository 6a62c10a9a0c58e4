/*
 * Static facade that forwards loader detection, folder paths, mod lookups and the development flag
 * to one PlatformProvider held in a static field. setProvider has to run before these answers
 * reflect the platform. With no provider, every loader and development check returns false,
 * folders resolve against the relative path ".", and mod queries return empty results. The
 * Minecraft version comes straight from SharedConstants and needs no provider.
 */
package me.telnero.catoapi.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import me.telnero.catoapi.platform.platform.PlatformProvider;

import net.minecraft.SharedConstants;

/**
 * Platform-agnostic API entry point.
 * Wraps Minecraft's SharedConstants and provider functionality.
 */
public class CatoPlatform_forge {

	/**
	 * Null until setProvider runs, and shared by every static method here.
	 */
	private static PlatformProvider provider;

	public static void setProvider(PlatformProvider platformProvider) {
		provider = platformProvider;
	}

	public static PlatformProvider getProvider() {
		return provider;
	}

	public static boolean isFabric() {
		return provider != null && provider.isFabric();
	}

	public static boolean isNeoForge() {
		return provider != null && provider.isNeoForge();
	}

	public static boolean isForge() {
		return provider != null && provider.isForge();
	}

	public static Path getGameFolder() {
		return provider != null ? provider.getGameFolder() : Path.of(".");
	}

	public static Path getConfigFolder() {
		// Without a provider this resolves to ./config.
		return provider != null ? provider.getConfigFolder() : getGameFolder().resolve("config");
	}

	public static Path getModsFolder() {
		// Without a provider this resolves to ./mods.
		return provider != null ? provider.getModsFolder() : getGameFolder().resolve("mods");
	}

	public static boolean isDevelopmentEnvironment() {
		return provider != null && provider.isDevelopmentEnvironment();
	}

	/**
	 * Get Minecraft version from SharedConstants.
	 */
	public static String getMinecraftVersion() {
		return SharedConstants.m_183709_().m_132492_();
	}

	public static boolean isModLoaded(String modId) {
		return provider != null && provider.isModLoaded(modId);
	}

	public static CatoMod getMod(String modId) {
		// Throws IllegalArgumentException instead of returning empty, including when no provider
		// is set.
		return getOptionalMod(modId)
				.orElseThrow(() -> new IllegalArgumentException("Mod " + modId + " is not loaded!"));
	}

	public static Optional<CatoMod> getOptionalMod(String modId) {
		return provider != null ? provider.getOptionalMod(modId) : Optional.empty();
	}

	public static Collection<CatoMod> getMods() {
		return provider != null ? provider.getMods() : List.of();
	}

	public static Collection<String> getModIds() {
		return provider != null ? provider.getModIds() : List.of();
	}
}
