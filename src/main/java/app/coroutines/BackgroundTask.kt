/*
 * Keeps one mutable message id in a process-wide object, shared by every reader and writer.
 */
package app.coroutines

/** The id of the message the unread count was last worked out for; MsgCountWorker clears it. */
object BackgroundTask {
    var messageId = ""
}
