/*
 * Runs tasks on one lazily created shared pool whose idle threads, core ones included, end after
 * two seconds without work.
 */
package app.task2;

import android.support.v4.media.session.a_2;

import app.task.MultiTask;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {
    public static ThreadPoolExecutor executor;

    static {
        try {
            ThreadPoolExecutor current = TaskExecutor.executor;
            if (current != null) {
                current.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable th) {
            a_2.o(th);
        }
    }

    public static void execute(MultiTask multiTask) {
        // The pool is built only by the first call, and later calls skip the lock. Because the
        // queue is unbounded, extra tasks wait in the queue and the pool does not grow past its 4
        // core threads.
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(4, 32, 2, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory(0));
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        executor.execute(multiTask);
    }
}
