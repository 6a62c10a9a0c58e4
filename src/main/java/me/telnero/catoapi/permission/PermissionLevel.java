/*
 * Each constant stores its level number, from 0 for ALL up to 4 for OWNER, matching its ordinal.
 */
package me.telnero.catoapi.permission;

/**
 * The game's operator levels.
 */
public enum PermissionLevel {
    ALL(0),
    MODERATOR(1),
    GAMEMASTER(2),
    ADMIN(3),
    OWNER(4);

    private final int level;

    PermissionLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
