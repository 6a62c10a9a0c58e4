/*
 * Declares how a platform registers a client command's dispatcher callback.
 */
package me.telnero.catoapi.command.platform;

import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

public interface ClientCommandPlatform {
    <S> void registerClientCommand(Consumer<CommandDispatcher<S>> commandBuilder);
}
