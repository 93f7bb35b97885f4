/*
 * Creates threads with numbered names for pools, using an atomic counter so each call takes a
 * distinct number even when calls run concurrently.
 */
package app.task2;

import android.support.v4.media.session.a_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Mode 0 names threads for the task helper pool, any other mode names disk IO threads.
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final int mode;

    /**
     * Mode 1 counts from 0 and every other mode from 1, so the first thread is "arch_disk_io_0" in
     * mode 1, "MspTaskHelper NEW #1" in mode 0 and "arch_disk_io_1" in, say, mode 2.
     */
    public NamedThreadFactory(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.threadCounter = new AtomicInteger(0);
                return;
            default:
                this.threadCounter = new AtomicInteger(1);
                return;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i = this.mode;
        if (i == 0) {
            a_2.n("TaskHelper", "newThread create coreSize=4 kat=2");
            return new Thread(runnable, "MspTaskHelper NEW #" + this.threadCounter.getAndIncrement());
        } else {
            Thread thread = new Thread(runnable);
            thread.setName("arch_disk_io_" + this.threadCounter.getAndIncrement());
            return thread;
        }
    }
}
