/*
 * Tests the Forge utility layer against the booted test game: colour-code parsing and stripping,
 * broadcast messages, item ids, permission checks and platform queries. Most checks compare
 * returned values or styled runs flattened to strings by runs. The broadcast test reads each
 * player's systemMessages and captures System.err to see the log line. Several tests add players
 * to the shared test game, so later tests may run with those players present.
 */
package me.telnero.catoapi.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.permission.CatoPermissions_forge;
import me.telnero.catoapi.permission.Permission_forge;
import me.telnero.catoapi.platform.CatoMod;
import me.telnero.catoapi.platform.CatoPlatform_forge;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

class UtilsTest {
    @BeforeAll
    static void boot() {
        TestGame.bootForge();
    }

    /**
     * Flattens a component into one string per styled run, as text, then colour, then "bold" or
     * empty, separated by "|"; the expected lists below show this format.
     */
    private static List<String> runs(Component component) {
        List<String> runs = new ArrayList<>();
        component.visitStyled(Style.f_131099_, (style, text) -> runs.add(text + "|" + style.m_131135_() + "|" + (style.m_131154_() ? "bold" : "")));
        return runs;
    }

    @Test
    void colourCodesBecomeStyledText() {
        // Worked example: &#FF0000 sets red, &l adds bold, &9 switches colour but keeps bold, and
        // &r resets to white without bold. A lone & followed by a space stays as its own literal
        // run.
        Component text = CatoMessageUtils_forge.parseColoredText("&#FF0000Red&lBold&9Blue&rPlain & done");

        assertEquals(List.of("Red|#FF0000|", "Bold|#FF0000|bold", "Blue|#5555FF|bold", "Plain |#FFFFFF|", "&|#FFFFFF|", " done|#FFFFFF|"),
                runs(text));
        // Hex codes and format codes are both removed, leaving only the text.
        assertEquals("Hi there!", CatoMessageUtils_forge.stripColors("&#12ab34Hi &lthere&r!"));
    }

    @Test
    void broadcastReachesEveryPlayerColouredAndTheLogPlain() {
        ServerPlayer other = TestGame.addPlayer("Other");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture the log line, and it is restored in
        // finally even if the call throws.
        System.setErr(new PrintStream(log, true));
        try {
            // Prefix and message are parsed as one styled line: the prefix's &a green carries into
            // the message, and the message's &l adds bold.
            CatoMessageUtils_forge.sendBroadcastMessage(TestGame.SERVER, "&a[News] ", "&lHello");
        } finally {
            System.setErr(err);
        }

        for (ServerPlayer player : List.of(TestGame.SERVER_PLAYER, other)) {
            // The newest system message on each player is taken to be the broadcast.
            Component received = player.systemMessages.get(player.systemMessages.size() - 1);
            assertEquals(List.of("[News] |#55FF55|", "Hello|#55FF55|bold"), runs(received));
        }
        // The log copy is expected without colour codes; on failure, the captured text is shown as
        // the assertion message.
        assertTrue(log.toString().contains("[News] Hello"), log.toString());
    }

    @Test
    void itemIdPrefersNexoTagThenRegistry() {
        ItemStack diamond = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("diamond")), 1);
        // Without a tag, the registry id is returned.
        assertEquals("minecraft:diamond", CatoExtraUtils_forge.getItemId(diamond));

        CompoundTag bukkit = new CompoundTag();
        bukkit.m_128359_("nexo:id", "ruby");
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("PublicBukkitValues", bukkit);
        diamond.m_41751_(tag);
        // With PublicBukkitValues holding nexo:id, that value wins, prefixed with nexo:, so ruby
        // becomes nexo:ruby.
        assertEquals("nexo:ruby", CatoExtraUtils_forge.getItemId(diamond));
        assertEquals("", CatoExtraUtils_forge.getItemId(ItemStack.f_41583_));
    }

    @Test
    void itemIsFoundById() {
        assertSame(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("stone")), CatoUtils_forge.getItem("minecraft:stone"));
    }

    @Test
    void permissionsCombineAndClampLevels() {
        ServerPlayer admin = TestGame.addPlayer("Admin");
        // Level 3 sits between the two permissions under test.
        admin.permissionLevel = 3;
        CommandSourceStack source = admin.m_20203_();
        Permission_forge level2 = Permission_forge.ofLevel(2);
        Permission_forge level4 = Permission_forge.ofLevel(4);
        Permission_forge named = Permission_forge.of(player -> player.m_36316_().getName().equals("Admin"));

        // With level 3: level 2 passes, level 4 fails, their and fails, their or passes and
        // negating level 4 passes. named is true for Admin only.
        assertEquals(List.of(true, false, false, true, true, true, false),
                List.of(level2.test(source), level4.test(source), level2.and(level4).test(source), level2.or(level4).test(source),
                        level4.negate().test(source), named.test(admin), named.test(TestGame.SERVER.m_129893_())));
        // Levels are clamped to 0..4, so -3 gives 0 and 9 gives 4.
        assertEquals(List.of(0, 4), List.of(CatoPermissions_forge.sanitizeLevel(-3), CatoPermissions_forge.sanitizeLevel(9)));
        // The level-3 admin fails a level-7 check, while the source from
        // TestGame.SERVER.m_129893_() passes it.
        assertFalse(CatoPermissions_forge.hasPermission(source, 7));
        assertTrue(CatoPermissions_forge.hasPermission(TestGame.SERVER.m_129893_(), 7));
    }

    @Test
    void platformAnswersThroughTheForgeProvider() {
        assertTrue(CatoPlatform_forge.isForge());
        // Expected folders: the game folder itself, then its config and mods subfolders.
        assertEquals(List.of(TestGame.GAME_DIR, TestGame.GAME_DIR.resolve("config"), TestGame.GAME_DIR.resolve("mods")),
                List.of(CatoPlatform_forge.getGameFolder(), CatoPlatform_forge.getConfigFolder(), CatoPlatform_forge.getModsFolder()));
        assertEquals(new CatoMod("catoapi", "CatoAPI", "1.0.0"), CatoPlatform_forge.getMod("catoapi"));
        // An unknown mod id throws rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> CatoPlatform_forge.getMod("absent"));
    }
}
