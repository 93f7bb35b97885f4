/*
 * Bundles unrelated helpers behind one class that implements six interfaces: a binder query that
 * fetches a device identifier string from another app's bound service, a stream encoder that packs
 * printable characters into 6-bit groups, status-to-exception mapping, and fixed retry and
 * listener answers. The companion adds a navigation entry factory, the packer the encoder calls
 * for every full and final group, and an editor routine that deletes whole emoji spans around a
 * collapsed cursor. The encoder moves a shared DecodeState's position, state and symbol info
 * forward; the other members keep no shared state.
 */
package app.core.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.Selection
import androidx.lifecycle.Lifecycle.State
import app.core.AppHelper
import checks.ValueChecker
import codec.DecodeState
import codec.Decoder
import com.google.android.gms.common.api.Status
import config.AppConfig
import emoji.EmojiSpan
import exceptions.ExceptionMapper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import listener.ResultListener
import navhost.NavContext
import navigation.LanguageViewModel
import navigation.NavDestination
import navigation.ViewModelStoreProvider
import oaid.OaidServiceConnection
import render.ButtonRenderer
import render.Request
import retry.RetryPolicy
import status.StatusHelper
import textinput.InputConnectionWrapper

class SupportHelper : ValueChecker, Decoder, ExceptionMapper, ButtonRenderer, RetryPolicy, ResultListener {

    constructor() {
    }

    constructor(config: AppConfig) {
        AppConfig.name
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Null counts as a string here, so only a non-null value of another type gives false.
     */
    override fun isString(obj: Any?): Boolean {
        return obj is String || obj == null
    }

    /**
     * Binds to the identifier service, sends one transaction with code 1 carrying the interface
     * token, and returns the reply's string; a failed bind or any exception during the call gives
     * null.
     */
    override fun getOaidFromService(context: Context): String? {
        val serviceConnection = OaidServiceConnection(0)
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
        intent.setPackage("com.huawei.hwid")
        val bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

        if (!bindResult) {
            return null
        } else {
            try {
                val binder = serviceConnection.binder
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                var oaid: String? = null
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    // A null binder throws here, and the outer catch turns that into a null
                    // result.
                    binder!!.transact(1, data, reply, 0)
                    reply.readException()
                    oaid = reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return oaid
            } catch (e: Exception) {
                return null
            } finally {
                // Runs on every path after a successful bind, including the exception path, so the
                // connection is never left bound.
                context.unbindService(serviceConnection)
            }
        }
    }

    /**
     * Turns printable input into 6-bit values, packs each full group of four into three
     * characters, then flushes the last partial group behind a terminator value and hands control
     * back by setting state to 0.
     */
    override fun decodeStream(result: DecodeState) {
        val stream = result.input
        val output = result.output
        val stringBuilder = StringBuilder()

        while (result.hasMore()) {
            val itr = result.nextChar()
            val pos: Char
            // Codes 32..63 are kept as they are and 64..94 are shifted down by 64, so each value
            // fits in 6 bits; for example 'A' (65) becomes 1, and anything outside 32..94 is
            // rejected.
            if (itr in 32..63) {
                pos = itr.toChar()
            } else {
                if (itr !in 64..94) {
                    AppHelper.throwIllegalCharacter(itr.toChar())
                }
                pos = (itr - 64).toChar()
            }

            stringBuilder.append(pos)
            ++result.position
            if (stringBuilder.length >= 4) {
                output.append(unpackChunk(stringBuilder))
                stringBuilder.delete(0, 4)
                // After each full group, encoding stops unless computeBreakType still chooses mode
                // 4 for the rest of the input.
                if (AppHelper.computeBreakType(stream, result.position, 4) != 4) {
                    result.state = 0
                    break
                }
            }
        }

        // Value 31 fits in 6 bits and marks the end, so the final group always holds at least one
        // value.
        stringBuilder.append('\u001f')

        // Flush the characters left over at the end of the input
        try {
            val count = stringBuilder.length
            if (count == 0) {
                return
            }
            // Only the terminator is left; if the input is used up and at most two capacity slots
            // remain, nothing is written.
            if (count == 1) {
                result.updateSymbolInfo(output.length)
                val available = result.symbolInfo.dataCapacity - output.length
                if (stream.length - result.skipAtEnd - result.position == 0 && available <= 2) {
                    return
                }
            }
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            val restChars = count - 1
            val encoded = unpackChunk(stringBuilder)
            // One or two leftover characters at the end of input are sent back for encoding in
            // another mode, unless the symbol still has three or more free slots after them.
            var restInAscii = !result.hasMore() && restChars <= 2
            if (restChars <= 2) {
                result.updateSymbolInfo(output.length + restChars)
                if (result.symbolInfo.dataCapacity - output.length >= 3) {
                    result.updateSymbolInfo(output.length + encoded.length)
                    restInAscii = false
                }
            }
            if (restInAscii) {
                result.symbolInfo = null
                // Rewinding by the leftover count lets the next encoder pick those characters up
                // again.
                result.position -= restChars
            } else {
                output.append(encoded)
            }
        } finally {
            // Runs on every exit, early returns included, so the caller always gets state 0.
            result.state = 0
        }
    }

    override fun getException(status: Status): Exception = StatusHelper.toException(status)

    /**
     * Never retries, whatever the request.
     */
    override fun isRetryable(request: Request): Boolean = false

    override fun onStateChanged(request: Request, newState: Boolean) {
    }

    companion object {

        @Volatile
        var fallbackInstance: SupportHelper? = null

        var instance: SupportHelper? = null

        /**
         * Each entry gets a fresh random UUID string as its id.
         */
        fun createEntry(context: NavContext, destination: NavDestination, args: Bundle?, hostLifecycleState: State, viewModelStoreProvider: ViewModelStoreProvider): LanguageViewModel =
            LanguageViewModel(context, destination, args, hostLifecycleState, viewModelStoreProvider, UUID.randomUUID().toString(), null)

        // Combines up to four 6-bit values into up to three 8-bit characters
        fun unpackChunk(stringBuilder: StringBuilder) = with(stringBuilder) {
            // An empty builder is rejected, since there is no first value to shift.
            val length = length
            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            } else {
                // Worked example: values 1, 2, 3, 4 give num = 262144 + 8192 + 192 + 4 = 270532,
                // which splits into the bytes 4, 32 and 196.
                val num = (this[0].code shl 18) + ((if (length >= 2) this[1] else 0.toChar()).code shl 12) +
                        ((if (length >= 3) this[2] else 0.toChar()).code shl 6) +
                        (if (length >= 4) this[3] else 0.toChar()).code

                val bit1 = (num shr 16 and 255).toChar()
                val bit2 = (num shr 8 and 255).toChar()
                val bit3 = (num and 255).toChar()
                return@with with(StringBuilder(3)) {
                    append(bit1)
                    // The output length follows the input length: one value gives one character,
                    // two give two, and three or four give three.
                    if (length >= 2) {
                        append(bit2)
                    }

                    if (length >= 3) {
                        append(bit3)
                    }

                    return@with toString()
                }
            }
        }

        /**
         * Deletes only when an EmojiSpan touches the range around a collapsed cursor; it widens
         * the deletion to cover every such span whole and returns true, and returns false without
         * editing otherwise.
         */
        fun deleteSpansAround (
            wrapper: InputConnectionWrapper,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            chars: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            // A missing or non-empty selection is refused.
            if (start == -1 || end == -1 || start != end) {
                return false
            }
            if (chars) {
                // Step back over beforeLength code points without splitting a surrogate pair
                var leftBound = max(beforeLength, 0)
                var textLen = editable.length
                // Counts code points, so a surrogate pair uses one unit of beforeLength; for
                // example, with a pair at 1..2 and the cursor at 3, one step moves start to 1.
                if (start >= 0 && textLen >= start && leftBound >= 0) {
                    var flag = false
                    while (true) {
                        if (leftBound == 0) {
                            break
                        }
                        val j = start - 1
                        if (j < 0) {
                            start = if (flag) -1 else 0
                            break
                        }
                        val char = editable[j]
                        start = j
                        if (flag) {
                            if (!char.isHighSurrogate()) {
                                start = -1
                                break
                            }
                            --leftBound
                            flag = false
                        } else if (!char.isSurrogate()) {
                            --leftBound
                        } else if (char.isHighSurrogate()) {
                            start = -1
                            break
                        } else {
                            flag = true
                        }
                    }
                } else {
                    start = -1
                }

                // Step forward over afterLength code points without splitting a surrogate pair
                var rightBound = max(afterLength, 0)
                textLen = editable.length
                if (end in 0..textLen && rightBound >= 0) {
                    var flag = false
                    while (true) {
                        if (rightBound == 0) {
                            break
                        }
                        // Reaching the end of the text mid-pair rejects the range; reaching it
                        // between characters clamps end to the length.
                        if (end >= textLen) {
                            end = if (flag) -1 else textLen
                            break
                        }
                        val char = editable[end]
                        if (flag) {
                            if (!char.isLowSurrogate()) {
                                end = -1
                                break
                            }
                            --rightBound
                            ++end
                            flag = false
                        } else if (!char.isSurrogate()) {
                            --rightBound
                            ++end
                        } else if (char.isLowSurrogate()) {
                            end = -1
                            break
                        } else {
                            ++end
                            flag = true
                        }
                    }
                } else {
                    end = -1
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In code-unit mode the lengths are simply clamped to the text bounds, with no
                // surrogate checks.
                start = max(start - beforeLength, 0)
                end = kotlin.math.min(end + afterLength, editable.length)
            }

            // The range grows to the union of all overlapping spans, so no emoji is ever cut in
            // half.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                var start = start
                var end = end
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = kotlin.math.min(spanStart, start)
                    end = max(spanEnd, end)
                }
                // The span bounds are clamped again before deleting, because they lie outside the
                // first range.
                start = max(start, 0)
                end = kotlin.math.min(end, editable.length)
                // The delete is wrapped in a batch edit.
                wrapper.beginBatchEdit()
                editable.delete(start, end)
                wrapper.endBatchEdit()
                return true
            }
            return false
        }
    }
}
