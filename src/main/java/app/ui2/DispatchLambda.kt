/*
 * Wraps a no-argument callback that casts owner to a one-argument function and calls it with an id
 * taken from value, chosen by selector. Selector 0 passes a Collect's productId, and 18 passes a
 * CsMsg id. Every other selector passes an InquiryProduct's inquiryOrderItemId. The result is
 * always Unit, and a mismatched owner or value type throws ClassCastException.
 */
package app.ui2

import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct

class DispatchLambda(
    val selector: Int,
    val value: Any?,
    val owner: Any?,
    ignoredSentinel: Boolean
) : () -> Any? {

    /**
     * Reorders the arguments into the primary constructor and always passes false for the flag,
     * which is never stored.
     */
    constructor(owner: Any?, selector: Int, value: Any?) : this(selector, value, owner, false)

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val listener = owner as (Any?) -> Any?
                val payload = value as Collect
                listener(payload.productId)
                Unit
            }
            // Selectors 1-17 and 19-22 (Kotlin reflection and OkHttp internals) and their helper are in
            // DispatchLambdaLibrary.kt, out of the build; selector 23 on is the else branch.
            18 -> {
                val holder = owner as (Any?) -> Any?
                val msg = value as CsMsg
                // A null id is replaced by 0L, so msg.id = null makes the holder receive 0L.
                holder.invoke(msg.id ?: 0L)
                Unit
            }
            else -> {
                val listener = owner as (Any?) -> Any?
                listener((value as InquiryProduct).inquiryOrderItemId)
                Unit
            }
        }
    }
}
