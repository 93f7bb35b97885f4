/*
 * Gives fixed defaults for several interfaces, parses locale tags, reads an identifier row from a
 * device content provider, and offers companion helpers for table interpolation and for building
 * go.j byte strings.
 */
package app.platform

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import java.util.Arrays
import java.util.Locale

open class PlatformProvider : l5.b_2,
    j3.d_2,
    l8.a_2,
    o8.a_2,
    y7.b_2 {

    override val isEmpty: Boolean
        get() = true

    override fun a(f1: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun f(): Float = 1f

    override fun g(): Float = 0f

    override fun c(): i8.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun d(f1: Float): Boolean = false

    /**
     * Accepts only String or null values.
     */
    override fun a(o: Any?): Boolean = o is String || o == null

    override fun e(): j3.c_2 {
        return j3.c_2(o8.b_2.E(j3.b_2(Locale.getDefault())))
    }

    override fun h(s: String): Locale {
        return Locale.forLanguageTag(s).apply {
            // Malformed tags such as "en_US" resolve to the undetermined locale; the error is
            // logged, but that locale is still returned.
            if (toLanguageTag() == "und") {
                Log.e(
                    "Locale",
                    "The language tag $s is not well-formed. " +
                            "Locale is resolved to Undetermined. Note that underscore '_' is not a valid " +
                            "subtags delimiter and must be replaced with '-'.",
                )
            }
        }
    }

    override fun b(context: Context?): String? {
        // Returns null when context is null, when the query yields no cursor, or when the cursor
        // has no rows; otherwise it returns the device_ids_grndid column of the first row.
        if (context == null) return null
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        var oaid: String? = null
        cursor?.let {
            if (it.moveToNext()) {
                oaid = it.getString(it.getColumnIndex("device_ids_grndid"))
            }
            it.close()
        }
        return oaid
    }

    companion object {
        /**
         * fs must be sorted ascending and fs1 holds the output for each entry; the lookup uses
         * |f1| and the sign is restored at the end. For example, with fs=[1,2], fs1=[10,30] and
         * f1=-1.5, the result is -20, and with f1=4 it is 60.
         */
        fun interpolate(f1: Float, fs: FloatArray, fs1: FloatArray): Float {
            val abs = Math.abs(f1)
            val signum = Math.signum(f1)
            var binarySearch = Arrays.binarySearch(fs, abs)
            if (binarySearch >= 0) {
                return signum * fs1[binarySearch]
            }
            // binarySearch returns -(insertion point)-1 on a miss, so these two steps recover the
            // insertion point: -2 becomes 1.
            var i = binarySearch + 1
            i = -i
            if (i - 1 >= fs.size - 1) {
                val f2 = fs[fs.size - 1]
                val f3 = fs1[fs.size - 1]
                // Beyond the last entry, the result extends the line through the origin and the
                // last point (30/2*4=60), using f1 so the sign carries through.
                return if (f2 == 0f) 0f else f3 / f2 * f1
            }
            var f2: Float
            var f3: Float
            var f4: Float
            var f5: Float
            // Below the first entry, the segment starts at (0,0).
            if (i - 1 == -1) {
                f3 = fs[0]
                f2 = fs1[0]
                f4 = 0f
                f5 = 0f
            } else {
                val f6 = fs[i - 1]
                f3 = fs[i]
                val f7 = fs1[i - 1]
                f2 = fs1[i]
                f4 = f6
                f5 = f7
            }
            // Equal endpoints would divide by zero, so the fraction is 0; the fraction is then
            // clamped to 0..1.
            val f8 = if (f4 == f3) 0f else (abs - f4) / (f3 - f4)
            return (f5 + (f2 - f5) * Math.max(0f, Math.min(1f, f8))) * signum
        }

        fun decodeHex(s: String): go.j {
            // Odd-length input is rejected, because each byte needs two characters.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character of each pair supplies the high 4 bits, and the second
                // supplies the low bits.
                val d1 = ho.b_2.a(s[i * 2]) shl 4
                val d2 = ho.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return go.j(result)
        }

        fun encodeUtf8(c: String): go.j {
            val byteString = go.j(c.toByteArray(an.a_2.a))
            // Keeps the source string on the result alongside the encoded bytes.
            byteString.c = c
            return byteString
        }

        fun toByteString(bs: ByteArray): go.j {
            go.j.d
            go.b_2.e(bs.size, 0, bs.size)
            // Copies the array, so later changes to bs do not affect the returned go.j.
            return go.j(bs.copyOfRange(0, bs.size))
        }
    }
}
