/*
 * Declares server lifecycle events for the start phases, stopping, stopped, and level load, unload
 * and save, plus a setup event that takes no arguments. Every listener returns void, so all nine
 * events are built with createLoop. None of them lets a listener hand back a result.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

public final class LifecycleEvent_forge {
    private LifecycleEvent_forge() {}

    @FunctionalInterface
    public interface ServerStarting_forge {
        void process(net.minecraft.server.MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStarted_forge {
        void process(net.minecraft.server.MinecraftServer server);
    }

    /**
     * Stopping and stopped both receive the MinecraftServer; only the separate interface and field
     * distinguish the two phases.
     */
    @FunctionalInterface
    public interface ServerStopping_forge {
        void process(net.minecraft.server.MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopped_forge {
        void process(net.minecraft.server.MinecraftServer server);
    }

    /**
     * Level load, unload and save listeners receive a single ServerLevel rather than the server,
     * so each call concerns one level.
     */
    @FunctionalInterface
    public interface ServerLevelLoad_forge {
        void process(net.minecraft.server.level.ServerLevel level);
    }

    @FunctionalInterface
    public interface ServerLevelUnload_forge {
        void process(net.minecraft.server.level.ServerLevel level);
    }

    /**
     * Receives the MinecraftServer just as the starting and started phases do.
     */
    @FunctionalInterface
    public interface ServerBeforeStart_forge {
        void process(net.minecraft.server.MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerLevelSave_forge {
        void process(net.minecraft.server.level.ServerLevel level);
    }

    /**
     * Setup has no parameters, so its listeners must reach any state they need through static or
     * captured references.
     */
    @FunctionalInterface
    public interface Setup_forge {
        void process();
    }

    public static final Event<ServerStarting_forge> SERVER_STARTING = EventFactory.createLoop(ServerStarting_forge.class);
    public static final Event<ServerStarted_forge> SERVER_STARTED = EventFactory.createLoop(ServerStarted_forge.class);
    public static final Event<ServerStopping_forge> SERVER_STOPPING = EventFactory.createLoop(ServerStopping_forge.class);
    public static final Event<ServerStopped_forge> SERVER_STOPPED = EventFactory.createLoop(ServerStopped_forge.class);
    public static final Event<ServerLevelLoad_forge> SERVER_LEVEL_LOAD = EventFactory.createLoop(ServerLevelLoad_forge.class);
    public static final Event<ServerLevelUnload_forge> SERVER_LEVEL_UNLOAD = EventFactory.createLoop(ServerLevelUnload_forge.class);
    public static final Event<ServerBeforeStart_forge> SERVER_BEFORE_START = EventFactory.createLoop(ServerBeforeStart_forge.class);
    public static final Event<ServerLevelSave_forge> SERVER_LEVEL_SAVE = EventFactory.createLoop(ServerLevelSave_forge.class);
    public static final Event<Setup_forge> SETUP = EventFactory.createLoop(Setup_forge.class);
}
