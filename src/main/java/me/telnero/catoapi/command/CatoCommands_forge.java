/*
 * Non-client counterpart of the client entry, typed to CommandSourceStack. setPlatform stores a
 * CommandPlatform_forge, create starts a builder, and register passes dispatcher callbacks to the
 * stored platform.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.CommandBuilder_forge;
import me.telnero.catoapi.command.platform.CommandPlatform_forge;

import net.minecraft.commands.CommandSourceStack;

/**
 * 命令入口
 */
public class CatoCommands_forge {
    
    /**
     * A static slot shared by all callers; it is null until set, and each setPlatform call
     * overwrites it.
     */
    private static CommandPlatform_forge platform;
    
    /**
     * 设置平台实现
     */
    public static void setPlatform(CommandPlatform_forge cmdPlatform) {
        platform = cmdPlatform;
    }
    
    /**
     * 获取当前平台实现
     */
    public static CommandPlatform_forge getPlatform() {
        return platform;
    }

    public static CommandBuilder_forge create(String name) {
        return CommandBuilder_forge.create(name);
    }
    
    /**
     * Callbacks given while platform is null are discarded, not kept for later, so the platform
     * must be set first.
     */
    public static void register(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        if (platform != null) {
            platform.registerCommand(commandBuilder);
        }
    }
}
