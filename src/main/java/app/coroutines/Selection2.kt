/*
 * Holds a selection's start, end and handle-crossing flag, and prints itself as Selection.
 */
package app.coroutines

data class Selection2(
    val start: LifecycleBusiness,
    val end: LifecycleBusiness,
    val handlesCrossed: Boolean,
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
