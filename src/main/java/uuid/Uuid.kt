/*
 * Immutable 128-bit identifier stored as two longs and ordered as unsigned values. Java
 * serialization always goes through the SerializedForm proxy, and a direct stream read is
 * rejected. toString writes the canonical 36-character hyphenated form.
 */
package uuid

import android.support.v4.media.session.a_2
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * A class that represents an immutable universally unique identifier (UUID).
 * A UUID represents a 128-bit value.
 */
class Uuid constructor(mostSigBits: Long, leastSigBits: Long): Comparable<Uuid>, Serializable {
    val mostSigBits: Long
    val leastSigBits: Long


    init {
        this.mostSigBits = mostSigBits
        this.leastSigBits = leastSigBits
    }


    /**
     * Serialization writes this proxy in place of the Uuid, and the proxy's readResolve rebuilds
     * the value on read.
     */
    private fun writeReplace(): Any {
        val s = SerializedForm()
        s.mostSigBits = mostSigBits
        s.leastSigBits = leastSigBits
        return s
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        // Streams that bypass the proxy are refused, so no Uuid can be deserialized except through
        // SerializedForm.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }


    // Compares both halves as unsigned values.
    override fun compareTo(other: Uuid): Int {
        val otherMost = other.mostSigBits
        val thisMost = mostSigBits
        if (thisMost != otherMost) {
            // Flipping the sign bit turns a signed compare into an unsigned one. For example,
            // 0x8000000000000000 becomes 0 while 1 becomes MIN_VALUE+1, so the high-bit value
            // sorts after 1.
            return java.lang.Long.compare(thisMost xor Long.MIN_VALUE, otherMost xor Long.MIN_VALUE)
        }
        val otherLeast = other.leastSigBits
        return java.lang.Long.compare(leastSigBits xor Long.MIN_VALUE, otherLeast xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // Folding both halves together and then the upper 32 bits onto the lower gives an int that
        // depends on all 128 bits.
        val bits = mostSigBits xor leastSigBits
        return (bits xor (bits ushr 32)).toInt()
    }

    override fun toString(): String {
        // 32 digit positions plus 4 hyphens at indexes 8, 13, 18 and 23. The segments starting at
        // 0, 9, 14, 19 and 24 are filled from the two halves.
        val bytes = ByteArray(36)
        a_2.w(mostSigBits, bytes, 0,  0, 4)
        bytes[ 8] = '-'.code.toByte()
        a_2.w(mostSigBits, bytes, 9,  4, 6)
        bytes[13] = '-'.code.toByte()
        a_2.w(mostSigBits, bytes, 14,  6, 8)
        bytes[18] = '-'.code.toByte()
        a_2.w(leastSigBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        a_2.w(leastSigBits, bytes, 24, 2, 8)
        return String(bytes, Charsets.UTF_8)
    }


    companion object {
        @JvmField
        val NIL: Uuid = Uuid(0L, 0L)
    }
}
