/*
 * Models a permission as a test on a CommandSourceStack, and these tests combine with and, or and
 * negate into new lambdas. Permissions are built from a clamped level checked through
 * CatoPermissions_forge, from predicates on a source or on a ServerPlayer, or from the named
 * PermissionLevel presets. A ServerPlayer is tested by turning it into a source with m_20203_.
 */
package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * A composable permission check against a command source.
 */
@FunctionalInterface
public interface Permission_forge {

	boolean test(CommandSourceStack source);

	default boolean test(ServerPlayer player) {
		if (player == null) return false;
		return test(player.m_20203_());
	}

	default Permission_forge and(Permission_forge other) {
		// This check runs first; a null other then makes the combined result false.
		return (source) -> this.test(source) && other != null && other.test(source);
	}

	default Permission_forge or(Permission_forge other) {
		// A null other counts as false, so the result reduces to this check alone.
		return (source) -> this.test(source) || (other != null && other.test(source));
	}

	default Permission_forge negate() {
		return (source) -> !this.test(source);
	}

	static Permission_forge all() {
		return (source) -> true;
	}

	static Permission_forge ofLevel(int level) {
		int requiredLevel = CatoPermissions_forge.sanitizeLevel(level);
		// The level is clamped once when the permission is built, not on each test.
		return (source) -> CatoPermissions_forge.hasPermission(source, requiredLevel);
	}

	static Permission_forge ofLevel(PermissionLevel level) {
		// A null level becomes 0, giving a permission that every source passes.
		return ofLevel(level != null ? level.getLevel() : 0);
	}

	static Permission_forge of(Predicate<ServerPlayer> predicate) {
		return (source) -> {
			if (source == null) return false;
			// Only sources whose m_81373_ value is a ServerPlayer reach the predicate; every other
			// source is denied.
			if (source.m_81373_() instanceof ServerPlayer player) {
				return predicate.test(player);
			}
			return false;
		};
	}

	static Permission_forge ofSource(Predicate<CommandSourceStack> predicate) {
		return (source) -> source != null && predicate.test(source);
	}

	static Permission_forge moderator() {
		return ofLevel(PermissionLevel.MODERATOR);
	}

	static Permission_forge gamemaster() {
		return ofLevel(PermissionLevel.GAMEMASTER);
	}

	static Permission_forge admin() {
		return ofLevel(PermissionLevel.ADMIN);
	}

	static Permission_forge op() {
		return ofLevel(PermissionLevel.OWNER);
	}
}
