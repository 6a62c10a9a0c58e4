/*
 * Derives a string ID for an item stack, preferring a nexo ID stored in its tag and otherwise
 * using the item's registry name. The nexo lookup tries nexo:id and then nexo:item inside the
 * PublicBukkitValues compound, then the same two keys at the top level. It adds the "nexo:" prefix
 * when it is missing. A null or empty stack yields an empty string.
 */
package me.telnero.catoapi.utils;

import net.minecraft.world.item.ItemStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.registries.BuiltInRegistries;

public class CatoExtraUtils {

	/**
	 * Extract item ID from NBT tag.
	 * Checks for nexo: tags first, then falls back to registry name.
	 */
	public static String getItemId(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return "";
		}

		// Any Throwable raised while reading the tag is swallowed, and the method falls back to
		// the registry name.
		try {
			CompoundTag tag = stack.m_41783_();
			if (tag != null) {
				String nexoId = extractNexoId(tag);
				if (nexoId != null) {
					return nexoId;
				}
			}
		} catch (Throwable ignored) {

		}

		CatoResourceLocation_forge loc = new CatoResourceLocation_forge(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
		return loc.getId() != null ? loc.getId().toString() : "";
	}

	private static String extractNexoId(CompoundTag tag) {
		if (tag == null) {
			return null;
		}

		CompoundTag bukkitValues = getCompoundTag(tag, "PublicBukkitValues");
		if (bukkitValues != null) {
			String id = getStringTag(bukkitValues, "nexo:id");
			// Empty values are skipped so that the next key is tried.
			if (id != null && !id.isEmpty()) {
				// Example: a stored "sword" becomes "nexo:sword", while "nexo:sword" is returned
				// unchanged.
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

	private static CompoundTag getCompoundTag(CompoundTag tag, String key) {
		// Returns null when m_128441_ reports the key absent, which lets the caller skip the whole
		// PublicBukkitValues branch.
		return tag.m_128441_(key) ? tag.m_128469_(key) : null;
	}

	private static String getStringTag(CompoundTag tag, String key) {
		return tag.m_128441_(key) ? tag.m_128461_(key) : null;
	}
}
