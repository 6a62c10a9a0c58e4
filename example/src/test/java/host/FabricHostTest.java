/*
 * Runs the host in Fabric mode with one chat line and quit, and checks that the fabric.mod.json
 * entrypoint loads, the chat is shown and stop prints last.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FabricHostTest {
    /**
     * The entrypoint line proves loadFabric read fabric.mod.json, and endsWith checks that stop
     * ran last.
     */
    @Test
    void fabricModeLoadsTheEntrypointAndEndsCleanly() throws Exception {
        String text = HostTest.run("hello\nquit\n", "fabric");

        assertTrue(text.contains("[HOST] fabric entrypoint me.telnero.catoapi.fabric.CatoAPIFabric"), text);
        assertTrue(text.contains("[CHAT] <Dev> hello") && text.endsWith("[HOST] stopped\n"), text);
    }
}
