/*
 * Boots Forge with the API alone and checks that the catoapi container got a config screen
 * factory. It then runs the client command that sets uiSounds to false and checks all three
 * effects: the config field, the chat reply and the saved JSON file.
 */
package me.telnero.catoapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import me.telnero.catoapi.config.CatoAPIConfig_forge;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;

class StartTest {
    @Test
    void bootRegistersTheBuiltInCommandAndScreenAndTheCommandChangesTheConfig() throws Exception {
        TestGame.bootForge();
        assertTrue(ModList.get().getModContainerById("catoapi").orElseThrow()
                .getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());

        TestGame.runClient("catoapi uiSounds false");

        assertFalse(CatoAPIConfig_forge.INSTANCE.uiSounds);
        assertEquals("uiSounds set to false", TestGame.lastChat());
        // GAME_DIR is a new temporary folder, so this reads only what this run saved.
        String file = Files.readString(TestGame.GAME_DIR.resolve("config/CatoAPI/catoapi.json"));
        assertTrue(file.contains("\"uiSounds\": false"), file);
    }
}
