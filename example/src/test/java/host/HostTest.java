/*
 * Starts the real host in Forge mode on a scripted session. It captures everything main prints and
 * compares the whole output against the expected transcript.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HostTest {
    /** Runs the host on the input lines, in a game of its own; each test class gets a fresh one. */
    static String run(String input, String... args) throws Exception {
        // The real streams are saved first and restored in finally, so a main that throws still
        // leaves later tests with normal stdin and stdout.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        // Autoflush keeps every println in the buffer even if main ends by throwing.
        System.setOut(new PrintStream(printed, true));
        try {
            Host.main(args);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void forgeModeRunsTheReadmeSession() throws Exception {
        // Traced through Host.run: config catoapi opens a screen, so screen-001 is written. The
        // first click leaves it open, so screen-002 is written. The second click closes it, so run
        // prints closed.
        String text = run("/catoapi uiSounds\n/catoapi uiSounds false\nconfig catoapi\nclick 300 55\nclick 290 220\nquit\n");

        assertEquals("""
                [HOST] game folder run
                [HOST] loading @Mod("catoapi") me.telnero.catoapi.forge.CatoAPIForge
                [HOST] Dev joined the world; type /commands, chat, config <modid>, click X Y, type TEXT or quit
                [CHAT] uiSounds is true
                [CHAT] uiSounds set to false
                [SCREEN] CatoAPI Settings -> run/screenshots/screen-001.png
                [SCREEN] CatoAPI Settings -> run/screenshots/screen-002.png
                [SCREEN] closed
                [HOST] stopped
                """, text);
    }
}
