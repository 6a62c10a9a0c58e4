/*
 * Registers server commands by adding one Forge listener per builder. Each listener passes the
 * RegisterCommandsEvent dispatcher to its builder whenever the event fires.
 */
package me.telnero.catoapi.forge.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.CommandPlatform_forge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * Forge implementation of the server-side command platform.
 */
public class ForgeCommandPlatform implements CommandPlatform_forge {
    
    /**
     * Creates the server command platform.
     */
    public ForgeCommandPlatform() {
    }
    
    @Override
    public void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        // Each call adds its own listener, so registering the same builder twice runs it twice per
        // event.
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> {
            commandBuilder.accept(event.getDispatcher());
        });
    }
}
