// Stand-in for Minecraft: the integrated server with its levels, players, advancements and log.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private static final Logger LOGGER = LoggerFactory.getLogger("MinecraftServer");
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final GameProfileCache profileCache = new GameProfileCache();

    /** Stand-in: adds a level as the server creates its levels at start. */
    public void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    public Set<ResourceKey<Level>> m_129784_() { return levels.keySet(); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public PlayerList m_6846_() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public GameProfileCache m_129927_() { return profileCache; }

    public void m_213846_(Component message) {
        LOGGER.info(message.getString());
    }

    public CommandSourceStack m_129893_() {
        // Takes the first level added, not the overworld as Minecraft does.
        return new CommandSourceStack(null, levels.values().stream().findFirst().orElse(null), this, 4);
    }

    @Override
    public void execute(Runnable task) {
        // Runs the task at once on the calling thread; Minecraft queues it for the server thread
        // when called from another thread.
        task.run();
    }
}
