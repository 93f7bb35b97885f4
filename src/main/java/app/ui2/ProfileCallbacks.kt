/*
 * Wraps a callback in an untyped one-argument function whose kind, fixed at construction, decides
 * how the argument is cast and filtered. Kinds 0 and 3 drop a null Uri, kind 5 expects a non-null
 * one, kinds 1 and 6 unbox numbers, and kind 2 and the fallback unwrap a network response's rows.
 * Only kind 6 returns the callback's own result.
 */
package app.ui2

import android.net.Uri
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg

/** Adapts a result value before handing it to [callback]; [kind] selects the adaptation. */
class ProfileCallbacks(val kind: Int, val callback: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Kind 4 and any other unlisted value fall through to else, which expects a
        // NetworkResponse.
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    callback.invoke(uri)
                }
                return Unit
            }
            1 -> {
                val value = p1 as Int
                callback.invoke(value)
                return Unit
            }
            2 -> {
                val response = p1 as NetworkResponse<*>
                // Null rows count as empty; with rows [a, b] only a is passed on.
                val rows = response.rows ?: emptyList<Any?>()
                // An empty result falls back to a default configuration
                callback.invoke(if (rows.isEmpty()) I18nCfg() else rows[0] as I18nCfg)
                return Unit
            }
            3 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    callback.invoke(uri)
                }
                return Unit
            }
            5 -> {
                // A null argument makes this cast throw instead of being skipped.
                val uri = p1 as Uri
                callback.invoke(uri)
                return Unit
            }
            6 -> {
                val value = p1 as Long
                return callback.invoke(value)
            }
            else -> {
                val response = p1 as NetworkResponse<*>
                val rows = response.rows
                callback.invoke(rows ?: emptyList<Any?>())
                return Unit
            }
        }
    }
}
