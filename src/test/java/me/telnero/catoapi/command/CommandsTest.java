/*
 * Checks that commands built with the fluent builder parse their typed arguments, refuse sources
 * below the required permission, and pass the values to the executor in the order they were
 * declared. Every command is registered once in boot, and each executor appends a list of what it
 * received to the shared calls list. Tests that inspect calls clear it first, then compare it
 * against the exact list of lists they expect.
 */
package me.telnero.catoapi.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.permission.PermissionLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

class CommandsTest {
    /**
     * The test sends "green" and gets GREEN, so enum arguments accept lower-case input, and
     * "purple" is rejected with its name in the message.
     */
    enum Colour { RED, GREEN }

    /**
     * Static so the executor lambdas registered in boot can write to it; it is never reset by
     * JUnit, hence the clear() at the start of each test that reads it.
     */
    private static final List<List<Object>> calls = new ArrayList<>();

    @BeforeAll
    static void boot() {
        TestGame.bootForge();
        // Needs GAMEMASTER permission, and its executor receives the source followed by the three
        // parsed values, so the test can check all four by identity or equality.
        CatoCommands_forge.create("paint").permission(PermissionLevel.GAMEMASTER)
                .playerArg("target").intArg("amount").enumArg("colour", Colour.class)
                .executes((source, target, amount, colour) -> calls.add(List.of(source, target, amount, colour)))
                .register();
        CatoCommands_forge.create("note").wordStringArg("tag").greedyStringArg("text")
                .executes((source, tag, text) -> calls.add(List.of(tag, text))).register();
        // The true flag makes y optional; Arrays.asList is used because List.of throws on the null
        // that an absent y produces.
        CatoCommands_forge.create("warp").intArg("x").intArg("y", true)
                .executes((source, x, y) -> calls.add(java.util.Arrays.asList(x, y))).register();
        // Has both a subcommand and its own executor, so "team join blue" and a bare "team" each
        // reach a different lambda.
        CatoCommands_forge.create("team")
                .subCommand("join", sub -> sub.wordStringArg("name").executes((source, name) -> calls.add(List.of("join", name))))
                .executes(source -> calls.add(List.of("team")))
                .register();
        // A literal subcommand sits beside a word argument at the same position: "mix list" must
        // pick the subcommand, while "mix other" falls through to the argument.
        CatoCommands_forge.create("mix").subCommand("list", sub -> sub.executes(source -> calls.add(List.of("list"))))
                .wordStringArg("name").executes((source, name) -> calls.add(List.of("mix", name))).register();
        // Registered on the client dispatcher; its executor reads the player from the client
        // source rather than taking one as an argument.
        CatoClientCommands_forge.create("zoom").intArg("level")
                .executes((source, level) -> calls.add(List.of(source.getPlayer(), level))).register();
    }

    /**
     * Raises the shared test player to level 2 before taking its source; the change persists, so
     * later tests see that player as an operator.
     */
    private static CommandSourceStack op() {
        TestGame.SERVER_PLAYER.permissionLevel = 2;
        return TestGame.SERVER_PLAYER.m_20203_();
    }

    @Test
    void serverCommandRunsWithParsedPlayerIntAndEnum() throws CommandSyntaxException {
        calls.clear();
        ServerPlayer alex = TestGame.addPlayer("Alex");
        CommandSourceStack source = op();

        TestGame.runServer("paint Alex 12 green", source);

        assertEquals(List.of(List.of(source, alex, 12, Colour.GREEN)), calls);
    }

    @Test
    void sourceBelowPermissionLevelIsRefused() {
        calls.clear();
        ServerPlayer guest = TestGame.addPlayer("Guest");

        // The Guest player's level is never raised, so dispatch throws before the executor runs
        // and calls stays empty.
        assertThrows(CommandSyntaxException.class, () -> TestGame.runServer("paint Guest 1 red", guest.m_20203_()));
        assertTrue(calls.isEmpty());
    }

    @Test
    void badArgumentsGiveErrors() {
        CommandSourceStack source = op();

        assertThrows(CommandSyntaxException.class, () -> TestGame.runServer("paint Dev lots red", source));
        CommandSyntaxException unknownConstant = assertThrows(CommandSyntaxException.class,
                () -> TestGame.runServer("paint Dev 1 purple", source));
        // The message is printed on failure so a wording change is visible at once.
        assertTrue(unknownConstant.getMessage().contains("purple"), unknownConstant.getMessage());
    }

    @Test
    void wordStopsAtSpaceAndGreedyTakesTheRest() throws CommandSyntaxException {
        calls.clear();

        TestGame.runServer("note todo buy more wool", op());

        assertEquals(List.of(List.of("todo", "buy more wool")), calls);
    }

    @Test
    void absentOptionalArgumentArrivesAsNull() throws CommandSyntaxException {
        calls.clear();

        TestGame.runServer("warp 4", op());
        TestGame.runServer("warp 4 7", op());

        assertEquals(List.of(java.util.Arrays.asList(4, null), List.of(4, 7)), calls);
    }

    @Test
    void subCommandRunsItsOwnExecutor() throws CommandSyntaxException {
        calls.clear();

        TestGame.runServer("team join blue", op());
        TestGame.runServer("team", op());
        TestGame.runServer("mix list", op());
        TestGame.runServer("mix other", op());

        assertEquals(List.of(List.of("join", "blue"), List.of("team"), List.of("list"), List.of("mix", "other")), calls);
    }

    @Test
    void clientCommandRunsThroughClientPlatform() throws CommandSyntaxException {
        calls.clear();

        // No source is passed; the client platform supplies one whose player must be
        // TestGame.PLAYER.
        TestGame.runClient("zoom 3");

        assertEquals(1, calls.size());
        assertSame(TestGame.PLAYER, calls.get(0).get(0));
        assertEquals(3, calls.get(0).get(1));
    }
}
