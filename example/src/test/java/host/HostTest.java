package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class HostTest {
    @Test
    void fabricModeLoadsTheEntrypointAndEndsCleanly() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream("hello\nquit\n".getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Host.main(new String[] {"fabric"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.contains("[HOST] fabric entrypoint me.telnero.catoapi.fabric.CatoAPIFabric"), text);
        assertTrue(text.contains("[CHAT] <Dev> hello") && text.endsWith("[HOST] stopped\n"), text);
    }
}
