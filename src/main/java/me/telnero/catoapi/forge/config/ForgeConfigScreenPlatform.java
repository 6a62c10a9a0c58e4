package me.telnero.catoapi.forge.config;

import me.telnero.catoapi.config.CatoConfig_forge;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform_forge;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;

/**
 * Gives a mod's entry in Forge's mod list a config button that opens the config's screen.
 */
public class ForgeConfigScreenPlatform implements ConfigScreenPlatform_forge {
    @Override
    public void register(String id, CatoConfig_forge config) {
        // An id that no loaded mod has registers nothing and fails silently. The factory builds a
        // fresh screen each time, with the mod list as parent.
        ModList.get().getModContainerById(id).ifPresent(container -> container.registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> (Screen) config.createConfigScreen(parent))));
    }
}
