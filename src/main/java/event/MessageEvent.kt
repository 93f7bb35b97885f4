package event

/** A one-off message for the chat screen to show. */
data class MessageEvent(val message: String)
