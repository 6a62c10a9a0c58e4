package me.telnero.catoapi.utils;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_7923;

public class CatoExtraUtils {

	/**
	 * Extract item ID from NBT tag.
	 * Checks for nexo: tags first, then falls back to registry name.
	 */
	public static String getItemId(class_1799 stack) {
		// A null or empty stack gives "", not a registry ID.
		if (stack == null || stack.method_7960()) {
			return "";
		}

		// Any failure while reading the tag falls through to the registry name instead of
		// propagating.
		try {
			class_2487 tag = stack.method_7969();
			if (tag != null) {
				String nexoId = extractNexoId(tag);
				if (nexoId != null) {
					return nexoId;
				}
			}
		} catch (Throwable ignored) {

		}

		CatoResourceLocation loc = new CatoResourceLocation(class_7923.field_41178.method_10221(stack.method_7909()));
		return loc.getId() != null ? loc.getId().toString() : "";
	}

	/**
	 * Lookup order: PublicBukkitValues "nexo:id", then its "nexo:item", then the same two keys at
	 * top level. The result always carries the "nexo:" prefix, for example "sword" becomes
	 * "nexo:sword".
	 */
	private static String extractNexoId(class_2487 tag) {
		if (tag == null) {
			return null;
		}

		class_2487 bukkitValues = getCompoundTag(tag, "PublicBukkitValues");
		if (bukkitValues != null) {
			String id = getStringTag(bukkitValues, "nexo:id");
			// Empty values are skipped, so the next key gets a chance.
			if (id != null && !id.isEmpty()) {
				return id.startsWith("nexo:") ? id : "nexo:" + id;
			}

			String item = getStringTag(bukkitValues, "nexo:item");
			if (item != null && !item.isEmpty()) {
				return item.startsWith("nexo:") ? item : "nexo:" + item;
			}
		}

		String id = getStringTag(tag, "nexo:id");
		if (id != null && !id.isEmpty()) {
			return id.startsWith("nexo:") ? id : "nexo:" + id;
		}

		String item = getStringTag(tag, "nexo:item");
		if (item != null && !item.isEmpty()) {
			return item.startsWith("nexo:") ? item : "nexo:" + item;
		}

		return null;
	}

	private static class_2487 getCompoundTag(class_2487 tag, String key) {
		return tag.method_10545(key) ? tag.method_10562(key) : null;
	}

	private static String getStringTag(class_2487 tag, String key) {
		return tag.method_10545(key) ? tag.method_10558(key) : null;
	}
}
