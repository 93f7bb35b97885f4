/*
 * Holds one of several unrelated payloads in four untyped slots (primary, secondary, extra,
 * number), and `kind` decides what each slot means. Kind 0 keeps a lock and a cached offset for a
 * text layout, kind 1 keeps three values and a number, and kind 4 keeps navigation entry state,
 * built either from an entry or from a saved Bundle. Kinds 2 and 3 are created only by the
 * companion parsers from a JSON body. `toString` formats only those two kinds, and `hasContent`
 * reads the content object that `parseSoundJson` leaves in `secondary`.
 */
package app.coroutines

import android.os.Bundle
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class SoundPayload {
    /**
     * Set once by a constructor. Every other member reads the slots according to this value, so a
     * slot's type differs from kind to kind.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var number: Int = 0
    var extra: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(first: c8.a_2, second: c8.a_2, third: c8.a_2, number: Int) {
        kind = 1
        primary = first
        secondary = second
        extra = third
        this.number = number
    }

    /**
     * `secondary` points at the instance itself so `lastVisibleOffset` has a non-null lock.
     * `extra` starts null, so the first call always computes, and `number` is -1 until then.
     */
    constructor(value: Long, previous: z0.g_2, current: z0.g_2) {
        kind = 0
        primary = current
        // Lock for lastVisibleOffset
        secondary = this
        number = -1
    }

    /**
     * `extra` holds the object from `ca.y0_2.l()` only after `controller.h.b` has been given it.
     */
    constructor(entry: r5.i_2, number: Int) {
        kind = 4
        primary = entry.o
        this.number = number
        val controller = entry.q
        secondary = controller.a()
        val bundle = ca.y0_2.l()
        extra = bundle
        controller.h.b(bundle)
    }

    constructor(state: Bundle) {
        kind = 4
        // A missing id reports the key through `r6.w_2.r` and then throws, so no half-built kind 4
        // payload escapes. The other three keys are read through the `p9.b_2` helpers.
        val id = state.getString("nav-entry-state:id") ?: run {
            r6.w_2.r("nav-entry-state:id")
            throw NullPointerException()
        }
        primary = id
        number = p9.b_2.o("nav-entry-state:destination-id", state)
        secondary = p9.b_2.q("nav-entry-state:args", state)
        extra = p9.b_2.q("nav-entry-state:saved-state", state)
    }

    // Caches the layout it was computed for and the resulting offset
    fun lastVisibleOffset(layout: c3.i0_2): Int = synchronized(secondary!!) {
        // The check uses identity, so an equal but different layout object still recomputes.
        if (extra !== layout) {
            val paragraph = layout.b
            val exceeded = paragraph.c
            // The height is the low 32 bits of `layout.c`.
            val height = (layout.c and 0xffffffffL).toInt()
            var line = 0
            // This reduces to `!exceeded && height < paragraph.e`. In every other case the last
            // line is used.
            if ((exceeded || height < paragraph.e) && !exceeded) {
                var candidate = paragraph.e(height)
                val lastLine = layout.b.f - 1
                if (candidate > lastLine) {
                    candidate = lastLine
                }
                // Steps back to the last line whose `f` value lies below the height. For example,
                // with values 0, 20, 40 and height 30, the candidate goes 2, then 1. If no line
                // qualifies, `line` stays 0.
                while (candidate >= 0 && layout.b.f(candidate) >= height) {
                    candidate--
                }
                if (candidate >= 0) {
                    line = candidate
                }
            } else {
                line = paragraph.f - 1
            }
            // The offset and its layout are stored together inside the lock, so a reader never
            // pairs one layout with another's offset.
            number = layout.b.c(line, true)
            extra = layout
        }
        number
    }

    fun hasContent(): Boolean {
        // This is false for other slot types and for null. It is also false after parsing a body
        // with no "content", because all three fields then stay unset.
        val content = secondary as com.facebook.g0_2? ?: return false
        return !TextUtils.isEmpty(content.b as String?) && !TextUtils.isEmpty(content.c as String?) &&
            !TextUtils.isEmpty(content.d as String?)
    }

    override fun toString(): String = when (kind) {
        2 -> "SoundJson{code=$number, content=$secondary, message='$extra', body='$primary'}"
        3 -> "SoundMessageJson{nIsSpeech=$number, nLan='$secondary', nSpeechOrder=$extra, body='$primary'}"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSoundJson(body: String?): SoundPayload {
            // A null or empty body parses as "{}", which yields code -1 and an empty message.
            val json = if (body == null || TextUtils.isEmpty(body)) "{}" else body
            val payload = SoundPayload(2)
            payload.primary = json
            // Malformed JSON throws JSONException before any slot except `primary` is filled.
            val root = JSONObject(json)
            val code = root.optInt("code", -1)
            val message = root.optString("message", "")
            payload.number = code
            payload.extra = message
            val contentObject = root.optJSONObject("content")
            // The content object is always attached, even when "content" is absent, so
            // `hasContent` decides emptiness.
            val content = com.facebook.g0_2(2)
            if (contentObject != null) {
                val ar = contentObject.optString("ar", "")
                val md5 = contentObject.optString("md5", "")
                val lan = contentObject.optString("lan", "")
                content.b = ar
                content.c = md5
                content.d = lan
            }
            payload.secondary = content
            return payload
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSoundMessageJson(body: String?): SoundPayload? {
            val json = if (body == null || TextUtils.isEmpty(body)) "{}" else body
            val payload = SoundPayload(3)
            payload.primary = json
            // Without "m_content" the caller gets null, not a partly filled payload.
            val content = JSONObject(json).optJSONObject("m_content") ?: return null
            payload.number = content.optInt("n_is_speech", 0)
            // Only when `n_is_speech` is 1 are the language and order read. Otherwise `secondary`
            // and `extra` stay null.
            if (payload.number == 1) {
                payload.secondary = content.optString("n_lan", "")
                val order = content.optJSONArray("n_speech_order")
                if (order != null) {
                    val list = ArrayList<String>()
                    for (i in 0 until order.length()) {
                        list.add(order.getString(i))
                    }
                    payload.extra = list
                }
            }
            return payload
        }
    }
}
