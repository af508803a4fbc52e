/*
 * Runs a Logger on a StringWriter and polls until its flush thread has written. It reads
 * Logger.threadCount under Logger.LOCK to see the thread start with the logger and end with close.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringWriter;
import org.junit.Test;

public class LoggerTest {

    private static int threadCount() {
        synchronized (Logger.LOCK) {
            return Logger.threadCount;
        }
    }

    /** Waits up to five seconds for the writer to hold the text. */
    private static void awaitText(StringWriter writer, String text) throws InterruptedException {
        // At most 500 sleeps of 10 ms; on timeout the method returns quietly, and the assertion
        // that follows reports the failure.
        for (int i = 0; i < 500 && !writer.toString().contains(text); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void entriesAreWrittenInOrderByTheFlushThread() throws Exception {
        int before = threadCount();
        StringWriter writer = new StringWriter();
        Logger logger = new Logger(writer);
        logger.add("first");
        logger.add("second");
        awaitText(writer, "second");
        assertEquals("first\nsecond\n", writer.toString());
        // One more flush thread than before the logger, and back to the earlier count once close
        // has joined it.
        assertEquals(before + 1, threadCount());

        logger.close();
        assertEquals(before, threadCount());
    }

    @Test
    public void flushErrorIsReportedThroughTheLogger() throws Exception {
        StringWriter writer = new StringWriter();
        // Writes pass through to the StringWriter, but every flush throws, so the error report
        // becomes an entry of its own.
        Logger logger = new Logger(new FilterWriter(writer) {
            @Override
            public void flush() throws IOException {
                throw new IOException("disk gone");
            }
        });
        logger.add("entry");
        awaitText(writer, "disk gone");
        logger.close();
        // startsWith because later flushes fail again and may add more report lines; the first
        // report follows the entry and uses IOException's toString.
        assertTrue(writer.toString().startsWith("entry\nFlush failed: java.io.IOException: disk gone\n"));
    }
}
