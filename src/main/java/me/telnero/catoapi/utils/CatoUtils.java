package me.telnero.catoapi.utils;

import java.util.Collection;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3195;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class CatoUtils {

	/**
	 * Get an item from the registry by ID.
	 */
	public static class_1792 getItem(String id) {
		// The ID is parsed by the location constructor before the registry lookup.
		CatoResourceLocation res = new CatoResourceLocation(id);
		return class_7923.field_41178.method_10223(res.getId());
	}

	/**
	 * Get dimension ID from a registry key.
	 */
	public static String getDimId(class_5321<class_1937> dim) {
		return dim.method_29177().toString();
	}

	/**
	 * Get all dimension IDs in the server.
	 */
	public static Collection<CatoResourceLocation> getDimIds(MinecraftServer server) {
		return server.method_29435().stream()
				.map(k -> new CatoResourceLocation(k.method_29177()))
				.collect(Collectors.toList());
	}

	/**
	 * Get an advancement by ID.
	 */
	public static Object getAdv(String id, MinecraftServer server) {
		CatoResourceLocation res = new CatoResourceLocation(id);
		// Returns Object, so callers must cast the result themselves.
		return server.method_3851().method_12896(res.getId());
	}

	/**
	 * Get all advancement IDs.
	 */
	public static Collection<CatoResourceLocation> getAdvIds(MinecraftServer server) {
		return server.method_3851().method_12893().stream()
				.map(a -> new CatoResourceLocation(a.method_688()))
				.collect(Collectors.toList());
	}

	/**
	 * Get the current biome ID at a player's position.
	 */
	public static String getCurrentBiomeId(class_3222 player) {
		// Gives "" when the biome holder at the block position has no registry key.
		return player.method_37908().method_23753(player.method_24515()).method_40230()
				.map(k -> k.method_29177().toString())
				.orElse("");
	}

	/**
	 * Get all biome IDs in the world.
	 */
	public static Collection<CatoResourceLocation> getBiomeIds(class_1937 level) {
		// Lists keys from the level's own registry access, so datapack biomes are included.
		return level.method_30349().method_30530(class_7924.field_41236).method_10235().stream()
				.map(CatoResourceLocation::new)
				.collect(Collectors.toList());
	}

	/**
	 * Get structure ID from a structure instance.
	 */
	public static String getStructureId(class_3195 structure, class_1937 level) {
		return level.method_30349().method_30530(class_7924.field_41246).method_10221(structure).toString();
	}

	/**
	 * Get all structure IDs in the world.
	 */
	public static Collection<CatoResourceLocation> getStructureIds(class_1937 level) {
		// Lists keys from the level's own registry access, so datapack structures are included.
		return level.method_30349().method_30530(class_7924.field_41246).method_10235().stream()
				.map(CatoResourceLocation::new)
				.collect(Collectors.toList());
	}

	/**
	 * Get player name by UUID, falling back to the UUID string.
	 */
	public static String getPlayerName(UUID uuid, MinecraftServer server) {
		// When the profile is not found, the UUID string is returned, so the result is never
		// empty.
		return server.method_3793().method_14512(uuid)
				.map(p -> p.getName())
				.orElse(uuid.toString());
	}
}
