/*
 * Static entry point for client commands. setPlatform stores one ClientCommandPlatform, create
 * starts a fluent builder, and register forwards a dispatcher callback to the stored platform.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ClientCommandBuilder_forge;
import me.telnero.catoapi.command.platform.ClientCommandPlatform;

/**
 * Client 命令入口
 */
public class CatoClientCommands_forge {
    
    /**
     * A single shared slot that stays null until setPlatform is called; a later call replaces it.
     */
    private static ClientCommandPlatform platform;
    
    /**
     * 设置平台实现
     */
    public static void setPlatform(ClientCommandPlatform clientPlatform) {
        platform = clientPlatform;
    }
    
    /**
     * 获取当前平台实现
     */
    public static ClientCommandPlatform getPlatform() {
        return platform;
    }

    public static ClientCommandBuilder_forge create(String name) {
        return ClientCommandBuilder_forge.create(name);
    }
    
    /**
     * If no platform has been set yet, the callback is dropped silently rather than queued, so
     * setPlatform must run before any register call.
     */
    public static <S> void register(Consumer<CommandDispatcher<S>> commandBuilder) {
        if (platform != null) {
            platform.registerClientCommand(commandBuilder);
        }
    }
}
