/*
 * Defines the pre and post tick hooks for the server, players and server levels, as listener
 * interfaces with one shared static Event each, all built by EventFactory.createLoop. The Fabric
 * client platform feeds the two player hooks from the client tick: PLAYER_PRE runs after
 * CLIENT_PRE, PLAYER_POST runs before CLIENT_POST, and both fire only while a local player exists.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public final class TickEvent_forge {
    private TickEvent_forge() {}

    @FunctionalInterface
    public interface ServerPre_forge {
        void process(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerPost_forge {
        void process(MinecraftServer server);
    }

    @FunctionalInterface
    public interface PlayerPre_forge {
        /**
         * The player tick hooks take Player rather than ServerPlayer, so the client's local player
         * can be passed to them.
         */
        void process(Player player);
    }

    @FunctionalInterface
    public interface PlayerPost_forge {
        void process(Player player);
    }

    @FunctionalInterface
    public interface ServerLevelPre_forge {
        void process(ServerLevel level);
    }

    @FunctionalInterface
    public interface ServerLevelPost_forge {
        void process(ServerLevel level);
    }

    public static final Event<ServerPre_forge>      SERVER_PRE      = EventFactory.createLoop(ServerPre_forge.class);
    public static final Event<ServerPost_forge>     SERVER_POST     = EventFactory.createLoop(ServerPost_forge.class);
    /**
     * No player tick events fire while the client has no player.
     */
    public static final Event<PlayerPre_forge>      PLAYER_PRE      = EventFactory.createLoop(PlayerPre_forge.class);
    public static final Event<PlayerPost_forge>     PLAYER_POST     = EventFactory.createLoop(PlayerPost_forge.class);
    public static final Event<ServerLevelPre_forge> SERVER_LEVEL_PRE  = EventFactory.createLoop(ServerLevelPre_forge.class);
    public static final Event<ServerLevelPost_forge> SERVER_LEVEL_POST = EventFactory.createLoop(ServerLevelPost_forge.class);
}
