/*
 * Checks whether a command source or server player meets a vanilla-style permission level, given
 * as an int, a PermissionLevel or a Permission_forge predicate. Integer levels are clamped to
 * 0..4, and a clamped 0 passes even for a null source. The PermissionLevel overloads map null to
 * 0, and the predicate overloads allow everything when the predicate is null.
 */
package me.telnero.catoapi.permission;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * Permission checking helpers based on vanilla permission levels (0-4)
 * and composable permission predicates.
 */
public class CatoPermissions_forge {

	/**
	 * Clamps into 0..4; for example, -3 becomes 0 and 7 becomes 4.
	 */
	public static int sanitizeLevel(int level) {
		return Math.max(0, Math.min(4, level));
	}

	public static boolean hasPermission(CommandSourceStack source, int level) {
		int requiredLevel = sanitizeLevel(level);
		// Level 0 returns before the null check, so a null source still passes a level-0 check.
		if (requiredLevel == 0) return true;
		if (source == null) return false;
		return source.m_6761_(requiredLevel);
	}

	public static boolean hasPermission(ServerPlayer player, int level) {
		int requiredLevel = sanitizeLevel(level);
		if (requiredLevel == 0) return true;
		if (player == null) return false;
		return player.m_20310_(requiredLevel);
	}

	public static boolean hasPermission(CommandSourceStack source, PermissionLevel level) {
		// A null level becomes 0, which always passes.
		return hasPermission(source, level != null ? level.getLevel() : 0);
	}

	public static boolean hasPermission(ServerPlayer player, PermissionLevel level) {
		return hasPermission(player, level != null ? level.getLevel() : 0);
	}

	/**
	 * A null permission allows anyone, while a null source is denied before the predicate runs.
	 */
	public static boolean hasPermission(CommandSourceStack source, Permission_forge permission) {
		if (permission == null) return true;
		if (source == null) return false;
		return permission.test(source);
	}

	public static boolean hasPermission(ServerPlayer player, Permission_forge permission) {
		if (permission == null) return true;
		if (player == null) return false;
		return permission.test(player);
	}
}
