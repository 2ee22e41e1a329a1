/*
 * Checks through Robolectric's ShadowLog that both DebugLog classes return -1 and log nothing
 * while disabled, and that once they are enabled, blank or null tags fall back to a default tag,
 * except in debug.
 */
package dictionary;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @After
    public void tearDown() {
        // The flags are static, so each test resets them to keep one test's enabled state out of
        // the next.
        DebugLog.enabled = false;
        com.brirotra.log.DebugLog.enabled = false;
    }

    @Test
    public void disabledLogsNothing() {
        assertEquals(-1, DebugLog.info("tag", "message"));
        assertEquals(-1, DebugLog.error("tag", "message"));
        assertEquals(-1, com.brirotra.log.DebugLog.log("tag", "message"));
        assertTrue(ShadowLog.getLogsForTag("tag").isEmpty());
    }

    @Test
    public void enabledBlankTagFallsBackExceptForDebug() {
        DebugLog.enabled = true;
        com.brirotra.log.DebugLog.enabled = true;
        DebugLog.info(" ", "info");
        DebugLog.verbose(null, "verbose");
        DebugLog.error("", "error");
        DebugLog.debug("", "debug");
        com.brirotra.log.DebugLog.log(null, "lib");
        // Info, verbose and error with blank, null or empty tags make three entries under the
        // fallback tag, while debug keeps its empty tag.
        assertEquals(3, ShadowLog.getLogsForTag("TOEIC RC5").size());
        assertEquals("debug", ShadowLog.getLogsForTag("").get(0).msg);
        assertEquals("lib", ShadowLog.getLogsForTag("DICTIONARY_LIB").get(0).msg);
    }
}
