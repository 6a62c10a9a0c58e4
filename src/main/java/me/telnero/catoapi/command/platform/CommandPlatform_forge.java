/*
 * Lets a platform take command registrations as callbacks that receive a Brigadier dispatcher.
 */
package me.telnero.catoapi.command.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;

public interface CommandPlatform_forge {
    void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> registration);
}
