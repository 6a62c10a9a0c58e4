/*
 * Stores key mappings with the action each should trigger, registers those mappings when Forge
 * posts its key-mapping registration event on the mod bus, and on each client tick polls every
 * stored mapping and runs its action. registerKeybind must be called before that registration
 * event fires, because onRegisterKeyMappings only registers the entries already in the list.
 */
package me.telnero.catoapi.forge.keybind;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.keybind.platform.KeybindPlatform_forge;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ForgeKeybindPlatform implements KeybindPlatform_forge {

    private final List<KeybindEntry> entries = new ArrayList<>();

    private record KeybindEntry(KeyMapping mapping, Runnable action) {}

    public ForgeKeybindPlatform() {
        // Forge posts the key mapping registration on each mod's own event bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onRegisterKeyMappings);
        MinecraftForge.EVENT_BUS.addListener(this::onClientTick);
    }

    @Override
    public void registerKeybind(KeyMapping keyMapping, Runnable onPress) {
        entries.add(new KeybindEntry(keyMapping, onPress));
    }

    private void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks are posted in a START and an END phase, so keeping only END makes the
        // polling happen once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        for (KeybindEntry entry : entries) {
            // A null action is skipped here, though its mapping is still registered.
            if (entry.action() != null) {
                // Run the action once for every queued press of the key
                while (entry.mapping().m_90859_()) {
                    entry.action().run();
                }
            }
        }
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        for (KeybindEntry entry : entries) {
            event.register(entry.mapping());
        }
    }
}
