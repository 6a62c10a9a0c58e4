package me.telnero.catoapi.utils;

import java.util.Collection;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;

public class CatoUtils {

	/**
	 * Get an item from the registry by ID.
	 */
	public static Item getItem(String id) {
		// The ID is parsed by the location constructor before the registry lookup.
		CatoResourceLocation_forge res = new CatoResourceLocation_forge(id);
		return BuiltInRegistries.f_257033_.m_7745_(res.getId());
	}

	/**
	 * Get dimension ID from a registry key.
	 */
	public static String getDimId(ResourceKey<Level> dim) {
		return dim.m_135782_().toString();
	}

	/**
	 * Get all dimension IDs in the server.
	 */
	public static Collection<CatoResourceLocation_forge> getDimIds(MinecraftServer server) {
		return server.m_129784_().stream()
				.map(k -> new CatoResourceLocation_forge(k.m_135782_()))
				.collect(Collectors.toList());
	}

	/**
	 * Get an advancement by ID.
	 */
	public static Object getAdv(String id, MinecraftServer server) {
		CatoResourceLocation_forge res = new CatoResourceLocation_forge(id);
		// Returns Object, so callers must cast the result themselves.
		return server.m_129889_().m_136041_(res.getId());
	}

	/**
	 * Get all advancement IDs.
	 */
	public static Collection<CatoResourceLocation_forge> getAdvIds(MinecraftServer server) {
		return server.m_129889_().m_136028_().stream()
				.map(a -> new CatoResourceLocation_forge(a.m_138327_()))
				.collect(Collectors.toList());
	}

	/**
	 * Get the current biome ID at a player's position.
	 */
	public static String getCurrentBiomeId(ServerPlayer player) {
		// Gives "" when the biome holder at the block position has no registry key.
		return player.m_9236_().m_204166_(player.m_20183_()).m_203543_()
				.map(k -> k.m_135782_().toString())
				.orElse("");
	}

	/**
	 * Get all biome IDs in the world.
	 */
	public static Collection<CatoResourceLocation_forge> getBiomeIds(Level level) {
		// Lists keys from the level's own registry access, so datapack biomes are included.
		return level.m_9598_().m_175515_(Registries.f_256952_).m_6566_().stream()
				.map(CatoResourceLocation_forge::new)
				.collect(Collectors.toList());
	}

	/**
	 * Get structure ID from a structure instance.
	 */
	public static String getStructureId(Structure structure, Level level) {
		return level.m_9598_().m_175515_(Registries.f_256944_).m_7981_(structure).toString();
	}

	/**
	 * Get all structure IDs in the world.
	 */
	public static Collection<CatoResourceLocation_forge> getStructureIds(Level level) {
		// Lists keys from the level's own registry access, so datapack structures are included.
		return level.m_9598_().m_175515_(Registries.f_256944_).m_6566_().stream()
				.map(CatoResourceLocation_forge::new)
				.collect(Collectors.toList());
	}

	/**
	 * Get player name by UUID, falling back to the UUID string.
	 */
	public static String getPlayerName(UUID uuid, MinecraftServer server) {
		// When the profile is not found, the UUID string is returned, so the result is never
		// empty.
		return server.m_129927_().m_11002_(uuid)
				.map(p -> p.getName())
				.orElse(uuid.toString());
	}
}
