/*
 * Filters one input value before passing it to a callback: in kind 1 it passes a digit-only string
 * no longer than token, and in any other kind it passes a non-null Uri when token is below 4. The
 * wrong argument type for the kind fails the cast.
 */
package app.input.filter

import android.net.Uri

class InputFilter : Function1<Any?, Unit> {
    val token: Int

    val kind: Int

    val callback: Function1<Any?, Unit>

    /**
     * Stores its first argument as token and sets kind to 0, so this form always takes the Uri
     * branch.
     */
    constructor(kind: Int, callback: Function1<Any?, Unit>) {
        this.token = kind
        this.kind = 0
        this.callback = callback
    }

    constructor(token: Int, kind: Int, callback: Function1<Any?, Unit>) {
        this.token = token
        this.kind = kind
        this.callback = callback
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                val string = p1 as String
                // With token 6, "12345" passes, while "12a" and "1234567" are dropped; an empty
                // string passes.
                if (string.length <= this.token) {
                    if (string.isNotEmpty()) {
                        for (i in string.indices) {
                            if (!string[i].isDigit()) {
                                return
                            }
                        }
                    }
                    callback.invoke(string)
                    return
                }
                return
            }

            else -> {
                val uri = p1 as Uri?
                if (uri != null && this.token < 4) {
                    callback.invoke(uri)
                    return
                }
                return
            }

        }
    }

}
