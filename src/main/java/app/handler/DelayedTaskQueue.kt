package app.handler

import app.activity.compat.HandlerHolder

/**
 * Delayed task queue keyed by [Token].
 *
 * Each scheduled token is handled after [delayMillis] milliseconds.
 * Cancellation is based on the [Token].
 *
 * Execution is performed via a Handler located by [HandlerHolder].
 */
class DelayedTaskQueue(
    /** Locates the Handler used to execute delayed tasks. */
    private val handlerHolder: HandlerHolder,
    /** The delay (in milliseconds) before a scheduled token is handled. */
    private var delayMillis: Long,
    /** Invoked with the token once its delay has elapsed. */
    private val callback: (Token) -> Unit
) {
    /** Synchronization object for queue access. */
    private var lock = Any()

    /** Runnables posted to the handler, keyed by their token. */
    private val pendingTasks: MutableMap<Token, Runnable> = linkedMapOf()

    /**
     * Cancels a pending task.
     * @param token The token identifying the task.
     */
    fun cancel(token: Token) {
        // The entry is removed under the lock, but the Handler call is made after releasing it. A
        // null result means the task already ran or was never scheduled, so there is nothing to
        // remove from the Handler.
        val task = synchronized(lock) {
            pendingTasks.remove(token)
        }
        if (task != null) {
            handlerHolder.handler.removeCallbacks(task)
        }
    }

    /**
     * Queues a task for the given token.
     * @param token The token identifying the task.
     */
    fun schedule(token: Token) {
        // Construct a task that can be dispatched once the specified delay has elapsed.
        val task = object : Runnable {
            override fun run() {
                // The task drops its own entry before calling back, so a cancel made during the
                // callback finds nothing. The callback itself runs outside the lock.
                synchronized(lock) {
                    if (pendingTasks[token] === this) {
                        pendingTasks.remove(token)
                    }
                }
                callback(token)
            }
        }
        val previous = synchronized(lock) {
            // The entry is stored before posting, so the task always finds it when it runs.
            pendingTasks.put(token, task)
        }
        if (previous != null) {
            handlerHolder.handler.removeCallbacks(previous)
        }
        handlerHolder.handler.postDelayed(task, delayMillis)
    }
}
