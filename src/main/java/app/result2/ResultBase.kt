package app.result2

/**
 * Result of a chat/WebSocket step: [ConnectionState]s and [ErrorResult].
 */
abstract class ResultBase<out T>
