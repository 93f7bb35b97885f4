/*
 * Routes one argument by kind to a two-argument callback: kind 0 passes a string with true only if
 * it is empty or all digits, kind 1 passes any string with true, and kind 2 passes a
 * NetworkResponse with its data. Any other kind does nothing, and every path returns Unit.
 */
package app.net.report

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse

class InputLambda(
    @JvmField val kind: Int,
    @JvmField val callback: (Any?, Any?) -> Any?
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val newValue = o as String
                // Accept only empty input or digits
                if (newValue.length != 0 && newValue != "") {
                    // One non-digit ends the call before callback runs, so "12a" is dropped and
                    // "123" is passed on.
                    for (i in 0 until newValue.length) {
                        if (!Character.isDigit(newValue[i])) {
                            return Unit
                        }
                    }
                }
                callback.invoke(newValue, true)
                return Unit
            }
            1 -> {
                val text = o as String
                callback.invoke(text, true)
            }
            2 -> {
                val response = o as NetworkResponse<*>
                val data = response.data
                // data!! throws when the response has no data, so callback never gets a null
                // second argument.
                callback.invoke(response, data!!)
            }
        }
        return Unit
    }
}
