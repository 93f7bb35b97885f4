/*
 * Forwards a state change to onStateChanged only when it differs from the last state recorded in
 * m.
 */
package app.state2

import modifier.Node

class StateHolder : Node(), StateObserver {
    lateinit var onStateChanged: (SessionManager) -> Any?

    var m: SessionManager? = null

    override fun onStateChange(state: SessionManager) {
        // m starts null, so the first state always passes; onStateChanged must be set by then, or
        // reading the lateinit property throws.
        if (m != state) {
            m = state
            onStateChanged(state)
        }
    }
}
