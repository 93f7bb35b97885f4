/*
 * Owners 0 and 1 both delegate to owner 2 on the same node, which compares the node's text with
 * the a.a of the c3.i0_2 in its layoutResultState.
 */
package app.editor

/**
 * Checks whether a node's text equals the input text of its last layout result
 */
class SelectionCheckLambda(
    val kind: TextLayoutNode?,
    val owner: Int
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return when (owner) {
            0 -> {
                val node = kind
                // A null node yields false here, while owner 2 would throw on it through the
                // non-null assertion.
                if (node != null) SelectionCheckLambda(node, 2).invoke() else false
            }
            1 -> {
                val node = kind
                if (node != null) SelectionCheckLambda(node, 2).invoke() else false
            }
            else -> {
                val node = kind!!
                val text = node.text
                val layoutResult = node.layoutResultState.value as c3.i0_2?
                val layoutInput = layoutResult?.a
                val layoutText = layoutInput?.a
                // When the state holds null, layoutText is null, and the result is true only if
                // text is also null.
                text == layoutText
            }
        }
    }
}
