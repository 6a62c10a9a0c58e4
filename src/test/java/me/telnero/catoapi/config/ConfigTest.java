/*
 * Exercises configs declared as subclasses of CatoConfig_forge whose @ConfigField public fields,
 * optionally grouped by @ConfigCategory, are persisted as JSON under the game directory. Each test
 * builds a config and calls init, then changes values through the file, set, a chat command, a
 * config screen or a sync packet, and reads the JSON back to see what was saved. The last test
 * checks where licence files are placed for several path forms.
 */
package me.telnero.catoapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.packet.ConfigSyncPacket_forge;
import me.telnero.catoapi.license.CatoLicense_forge;
import me.telnero.catoapi.network.CatoNetwork_forge;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModList;

class ConfigTest {
    enum Mode { EASY, HARD }

    /**
     * Holds one field of each supported kind: int, double, boolean, String, enum, list and map.
     * The map is a LinkedHashMap so its entries keep a fixed order.
     */
    static class Settings extends CatoConfig_forge {
        @ConfigCategory("numbers") @ConfigField public int count = 3;
        @ConfigCategory("numbers") @ConfigField public double ratio = 0.5;
        @ConfigField public boolean enabled = true;
        @ConfigField public String name = "cato";
        @ConfigField public Mode mode = Mode.EASY;
        @ConfigCategory("lists") @ConfigField public List<String> tags = new ArrayList<>(List.of("a"));
        @ConfigCategory("lists") @ConfigField public Map<String, Integer> limits = new LinkedHashMap<>(Map.of("x", 1));
        /**
         * Not annotated, so it is never written to the file; it counts onReload calls so the first
         * test can check that set triggers exactly one reload.
         */
        int reloads;

        Settings(String path) {
            super(path);
        }

        @Override
        protected void onReload() {
            reloads++;
        }
    }

    /**
     * Overriding isSynced to return true opts this config into the server-to-client sync path
     * tested at the end of the file.
     */
    static class Synced extends CatoConfig_forge {
        @ConfigField public int count = 3;
        @ConfigField public boolean sound = true;

        Synced() {
            super("config/test/synced.json");
        }

        @Override
        protected boolean isSynced() {
            return true;
        }
    }

    @BeforeAll
    static void boot() throws Exception {
        TestGame.bootForge();
    }

    /**
     * Re-reads and re-parses the file on every call, so each assertion sees the latest write
     * rather than a cached copy.
     */
    private static JsonObject read(String path) throws Exception {
        return JsonParser.parseString(Files.readString(TestGame.GAME_DIR.resolve(path))).getAsJsonObject();
    }

    @Test
    void writesDefaultsThenReadsTheFileAndSetSavesAndReloads() throws Exception {
        Settings first = new Settings("config/test/settings.json");
        first.init();
        assertEquals(3, read("config/test/settings.json").get("count").getAsInt());
        assertEquals("a", read("config/test/settings.json").getAsJsonArray("tags").get(0).getAsString());

        // "oops" cannot be read as a double, so second.ratio keeps its default 0.5, while the
        // valid keys replace their defaults, giving 9, HARD, [x, y] and {z=4}.
        Files.writeString(TestGame.GAME_DIR.resolve("config/test/settings.json"),
                "{\"count\": 9, \"ratio\": \"oops\", \"mode\": \"HARD\", \"tags\": [\"x\", \"y\"], \"limits\": {\"z\": 4}}");
        Settings second = new Settings("config/test/settings.json");
        second.init();
        assertEquals(List.of(9, 0.5, Mode.HARD, List.of("x", "y"), Map.of("z", 4)),
                List.of(second.count, second.ratio, second.mode, second.tags, second.limits));

        int reloads = second.reloads;
        // set both writes the file and reloads; the reload count rising by exactly one shows a
        // single onReload call.
        second.set("name", "felix");
        assertEquals("felix", read("config/test/settings.json").get("name").getAsString());
        assertEquals(reloads + 1, second.reloads);
    }

    @Test
    void builtInCommandShowsTheValueAndReportsParseErrors() throws Exception {
        boolean value = CatoAPIConfig_forge.INSTANCE.uiSounds;
        // Giving only the field name prints its current value to chat without changing it.
        TestGame.runClient("catoapi uiSounds");
        assertEquals("uiSounds is " + value, TestGame.lastChat());

        // "maybe" is not a boolean, so the command throws and the field keeps the value read
        // before.
        assertThrows(CommandSyntaxException.class, () -> TestGame.runClient("catoapi uiSounds maybe"));
        assertEquals(value, CatoAPIConfig_forge.INSTANCE.uiSounds);
    }

    @Test
    void serverConfigCommandIsForOperatorsAndConvertsTheValue() throws Exception {
        Settings settings = new Settings("config/test/served.json");
        settings.init();
        net.minecraft.server.level.ServerPlayer guest = TestGame.addPlayer("Guest");
        TestGame.SERVER_PLAYER.permissionLevel = 2;

        // The command is named after the file, and "hard" is turned into the constant HARD; the
        // Guest source, never raised to level 2, is refused.
        TestGame.runServer("served mode hard", TestGame.SERVER_PLAYER.m_20203_());
        assertThrows(CommandSyntaxException.class, () -> TestGame.runServer("served mode easy", guest.m_20203_()));

        assertEquals(Mode.HARD, settings.mode);
        // Only the operator's call succeeded, so the mode is HARD and the last chat line names the
        // constant.
        assertEquals("mode set to HARD", TestGame.lastChat());
    }

    @Test
    void registeredScreenTogglesAFieldAndSaveWritesIt() throws Exception {
        // Fetches the screen factory that CatoAPI registered on its own mod container through
        // Forge's config screen extension, then builds the screen with a null parent.
        var factory = ModList.get().getModContainerById("catoapi").orElseThrow()
                .getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        TestGame.CLIENT.m_91152_(factory.screenFunction().apply(TestGame.CLIENT, null));

        // Clicking the button labelled ON flips uiSounds to false, and Save writes it to
        // catoapi.json. Because the parent was null, f_91080_ is left null afterwards.
        TestGame.click("ON");
        TestGame.click("Save");

        assertFalse(CatoAPIConfig_forge.INSTANCE.uiSounds);
        assertFalse(read("config/CatoAPI/catoapi.json").get("uiSounds").getAsBoolean());
        assertEquals(null, TestGame.CLIENT.f_91080_);
    }

    @Test
    void listEditScreenAddsAnItemThatReachesTheFieldOnDone() throws Exception {
        Settings settings = new Settings("config/test/lists.json");
        settings.init();
        TestGame.CLIENT.m_91152_((Screen) settings.createConfigScreen(null));
        // The y coordinate here works out to 32 + 10 + 2 * 26 + 5 = 109.
        TestGame.CLIENT.f_91080_.m_6375_(20, 32 + 10 + 2 * 26 + 5, 0);

        // The label carries the list's current size, 1 for the single default item "a".
        TestGame.click("Edit list (1)");
        assertInstanceOf(CatoListEditScreen_forge.class, TestGame.CLIENT.f_91080_);
        TestGame.click("+ Add item");
        // Done returns the edited list to the config screen, and Save then writes both items, so
        // the field becomes [a, New item] and the JSON array holds 2 entries.
        TestGame.click("Done");
        TestGame.click("Save");

        assertEquals(List.of("a", "New item"), settings.tags);
        assertEquals(2, read("config/test/lists.json").getAsJsonArray("tags").size());
    }

    @Test
    void syncedConfigKeepsHostedChangesAndTakesARemoteServerValueUntilLeaving() throws Exception {
        Synced synced = new Synced();
        synced.init();
        // Starting a server and logging the player in makes this game the host, so its own edits
        // count as local changes and are saved.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(TestGame.SERVER));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(TestGame.SERVER_PLAYER));
        TestGame.SERVER_PLAYER.permissionLevel = 2;

        TestGame.runServer("synced count 9", TestGame.SERVER_PLAYER.m_20203_());
        TestGame.CLIENT.m_91152_((Screen) synced.createConfigScreen(null));
        TestGame.click("ON");
        TestGame.click("Save");
        // Edits made while hosting, count 9 by command and sound false by screen, survive logging
        // out in memory and on disk.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(TestGame.PLAYER));
        assertEquals(List.of(9, false), List.of(synced.count, synced.sound));
        JsonObject saved = read("config/test/synced.json");
        assertEquals(List.of(9, false), List.of(saved.get("count").getAsInt(), saved.get("sound").getAsBoolean()));

        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(TestGame.SERVER));
        // Once the server has stopped, a sync packet stands for a remote server: it sets count to
        // 50 in memory only, and the file keeps 9.
        CatoNetwork_forge.sendToPlayer(TestGame.SERVER_PLAYER, new ConfigSyncPacket_forge("synced", "{\"count\": 50}"));
        assertEquals(50, synced.count);
        assertEquals(9, read("config/test/synced.json").get("count").getAsInt());

        // Leaving the remote server puts back the local value 9.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(TestGame.PLAYER));
        assertEquals(9, synced.count);
    }

    @Test
    void licenceRefusesABlankKeyAndResolvesItsPath() {
        // A key of only spaces is rejected straight away.
        assertFalse(CatoLicense_forge.isLicenseValid("mymod", "  "));
        // Each pair is a given path and the file expected on disk: blank gives license.json at the
        // game root, a .json path is used as it is, and a path ending in "/" or with no extension
        // is treated as a folder that gets license.json.
        for (String[] path : new String[][] {{"", "license.json"}, {"keys/mymod.json", "keys/mymod.json"},
                {"keys/", "keys/license.json"}, {"vault", "vault/license.json"}}) {
            CatoLicense_forge licence = new CatoLicense_forge(path[0], "mymod");
            licence.init();
            // A new licence has no valid key, yet init still creates its file at the resolved
            // path.
            assertFalse(licence.isValid());
            assertTrue(Files.exists(TestGame.GAME_DIR.resolve(Path.of(path[1]))), path[1]);
        }
    }
}
