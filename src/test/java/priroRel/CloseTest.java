/*
 * Launches CloseProbe in a fresh JVM with this run's classpath and discovery.address, waits up to
 * 60 seconds, and passes only if it exited with code 0 and its merged output reports both threads
 * stopped and the socket closed.
 */
package priroRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Closing the window ends the program, so it runs in a process of its own: CloseProbe.
 */
class CloseTest {
    @Test
    void closingTheWindowStopsBothThreadsClosesTheSocketAndExits() throws Exception {
        Process probe = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Ddiscovery.address=" + System.getProperty("discovery.address"), "priroRel.CloseProbe")
                .redirectErrorStream(true).start();
        try {
            assertTrue(probe.waitFor(60, TimeUnit.SECONDS), "the program did not exit");
            String output = new String(probe.getInputStream().readAllBytes());
            assertEquals(0, probe.exitValue(), output);
            assertTrue(output.contains("threads stopped, socket closed"), output);
        } finally {
            // Kills the probe if it outlived the wait, so a hung run leaves no process behind.
            probe.destroyForcibly();
        }
    }
}
