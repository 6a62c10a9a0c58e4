/*
 * Carries the receiving player, the side flag and an optional executor to packet handlers.
 * isServer is always the negation of isClient.
 */
package me.telnero.catoapi.network;

import java.util.concurrent.Executor;

import net.minecraft.world.entity.player.Player;

public class PacketContext_forge {
    private final Player player;
    private final boolean isClient;
    private final Executor executor;

    public PacketContext_forge(Player player, boolean isClient, Executor executor) {
        this.player = player;
        this.isClient = isClient;
        this.executor = executor;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isServer() {
        return !isClient;
    }

    public void execute(Runnable task) {
        // With a null executor, the task runs at once on the calling thread instead of being
        // handed off.
        if (executor != null) executor.execute(task);
        else task.run();
    }
}
