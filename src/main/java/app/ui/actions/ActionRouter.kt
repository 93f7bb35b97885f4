package app.ui.actions

/** One lambda body per [shape]; [captured] and [target] hold the values it captured. */
class ActionRouter(
    @JvmField val captured: Any?,
    @JvmField val shape: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each shape expects fixed runtime types for captured, target and input, and a mismatch
        // throws ClassCastException. Any shape not listed falls through to the last branch.
        return when (shape) {
            10 -> {
                val onChange = captured as (String) -> Any?
                val text = target as String
                val emoji = input as String
                // The emoji is appended at the end. For example, "ab" plus "c" gives "abc".
                onChange(text + emoji)
                Unit
            }
            else -> Unit
        }
    }
}
