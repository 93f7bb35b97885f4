/*
 * A function object that passes one value to two callbacks in order, and `kind` picks the variant.
 * For kind 0 the value is cast to Uri for `first` and `second` gets false. For any other kind,
 * both callbacks get the value unchanged.
 */
package app.ui.chat

import android.net.Uri

class ChainedConsumer(
    private val first: (Any?) -> Unit,
    private val second: (Any?) -> Unit,
    kind: Int
) : (Any?) -> Unit {

    val kind: Int = kind  // used to pick the branch

    override fun invoke(v: Any?) {
        when (this.kind) {
            0 -> {
                val u = v as Uri
                first(u)
                second(false)
            }
            1 -> {
                first(v)
                second(v)
            }
            else -> {
                // final catch-all
                first(v)
                second(v)
            }
        }
    }
}
