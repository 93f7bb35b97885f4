/*
 * The stages of a connection, as singleton ResultBase values without data, so they can be compared
 * by identity.
 */
package app.result2

sealed class ConnectionState : ResultBase<Nothing>() {
    object Idle : ConnectionState()
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
}
