package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Writes entries to a writer in the order they were added. A FlushThread writes and flushes them
 * until the logger is closed.
 */
public class Logger {
    // Guards threadCount, the number of flush threads running.
    static final Object LOCK = new Object();
    static int threadCount;

    volatile boolean running = true;
    volatile boolean closing;
    final Writer writer;
    private final Queue<String> entries = new ConcurrentLinkedQueue<>();
    private final FlushThread flushThread;

    public Logger(Writer writer) {
        this.writer = writer;
        flushThread = new FlushThread(this, "Logger flush");
        flushThread.start();
    }

    public void add(String entry) {
        // ConcurrentLinkedQueue rejects null, so add(null) throws NullPointerException.
        entries.add(entry);
    }

    /** Writes one queued entry; false when none is left. */
    boolean drain() {
        // An empty queue gives null, which also ends the drain loop in close.
        String entry = entries.poll();
        if (entry == null) {
            return false;
        }
        try {
            writer.write(entry + "\n");
        } catch (IOException e) {
            // Printed only: reporting it would queue an entry that fails the same way.
            e.printStackTrace();
        }
        return true;
    }

    /** Reports a flush error through the logger itself. */
    void reportError(IOException e) {
        add("Flush failed: " + e);
    }

    /** Stops the flush thread, then writes what is left and closes the writer. */
    public void close() throws IOException, InterruptedException {
        closing = true;
        running = false;
        // Joined before draining, so the loop below is the only writer, and the writer is closed
        // only once the queue is empty.
        flushThread.join();
        while (drain()) {
        }
        writer.close();
    }
}
