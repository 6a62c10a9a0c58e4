/*
 * Collects client command builders and applies them to Forge's client command dispatcher.
 * registerClientCommand only stores each builder. The listener added in the constructor runs every
 * stored builder, in insertion order, each time RegisterClientCommandsEvent fires. A builder added
 * after an event has fired is applied only on the next firing.
 */
package me.telnero.catoapi.forge.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.ClientCommandPlatform;

import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Forge implementation of the client-side command platform.
 */
public class ForgeClientCommandPlatform implements ClientCommandPlatform {
    
    private final List<Consumer<CommandDispatcher<?>>> registered = new ArrayList<>();

    /**
     * Creates the client command platform and subscribes to the Forge event bus.
     */
    @SuppressWarnings("deprecation")
    public ForgeClientCommandPlatform() {
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterClientCommands);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <S> void registerClientCommand(Consumer<CommandDispatcher<S>> commandBuilder) {
        // The double cast drops the generic source type so builders of any S fit in one list. No
        // type check happens here.
        registered.add((Consumer<CommandDispatcher<?>>) (Consumer<?>) commandBuilder);
    }
    
    private void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        for (Consumer<?> c : registered) {
            @SuppressWarnings("unchecked")
            Consumer<CommandDispatcher<Object>> raw = (Consumer<CommandDispatcher<Object>>) c;
            // The dispatcher's source type is erased to Object so each stored builder can accept
            // it.
            raw.accept((CommandDispatcher<Object>) (CommandDispatcher<?>) event.getDispatcher());
        }
    }
}
