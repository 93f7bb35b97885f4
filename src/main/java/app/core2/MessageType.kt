/*
 * Pairs each chat message kind with its UI name and its server msgType code.
 */
package app.core2

/**
 * Chat message types: [typeName] as the UI names them, [code] the msgType sent to the server.
 */
enum class MessageType(val typeName: String, val code: Int) {
    TEXT("TEXT", 1),
    IMAGE("IMAGE", 2),
    VOICE("VOICE", 3),
    FILE("FILE", 4),
    GOOD("GOOD", 8),
}
