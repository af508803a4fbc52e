/*
 * Background thread that keeps draining a Logger's queue and flushing its writer every 100 ms for
 * as long as the logger stays running, while counting itself in the shared Logger.threadCount
 * under Logger.LOCK.
 */
package unnamed;

import java.io.IOException;

class FlushThread extends Thread {
    
    
    final Logger owner;

    FlushThread(Logger logger, String name) {
        super(name);
        owner = logger;
    }

    @Override
    public void run() {
        synchronized (Logger.LOCK) {
            Logger.threadCount++;
        }

        try {
            while (owner.running) {
                // Drains repeatedly until drain reports nothing left.
                while (true) {
                    if (!owner.drain()) {
                        break;
                    }
                }

                try {
                    sleep(100L);
                } catch (InterruptedException interruptedexception) {
                    ;
                }

                try {
                    if (owner.writer != null) {
                        owner.writer.flush();
                    }
                } catch (IOException ioexception) {
                    if (!owner.closing) {
                        owner.reportError(ioexception);
                    }

                    ioexception.printStackTrace();
                }
            }
        } finally {
            // The decrement sits in finally, so the count falls even if draining or flushing
            // throws.
            synchronized (Logger.LOCK) {
                Logger.threadCount--;
            }
        }
    }
}
