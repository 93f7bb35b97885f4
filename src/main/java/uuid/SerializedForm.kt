/*
 * Serialization proxy for Uuid that writes and reads the two 64-bit halves as a pair of longs.
 */
package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedForm : Externalizable  {
 
    @JvmField
    var mostSigBits: Long = 0
    
    @JvmField
    var leastSigBits: Long = 0


    /**
     * After reading, a proxy whose halves are both zero resolves to the shared NIL instance, and
     * any other proxy resolves to a new Uuid.
     */
    private fun readResolve(): Any {
        val most = mostSigBits
        val least = leastSigBits
        return if (most == 0L && least == 0L) Uuid.NIL else Uuid(most, least)
    }
    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }


    companion object {
        private const val serialVersionUID = 0L
    }
}
