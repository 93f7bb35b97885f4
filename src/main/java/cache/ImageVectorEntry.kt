/*
 * Value key that pairs an ImageVector with integer config flags. Equality and hashing cover both
 * fields, so two entries match only when vector and flags both match.
 */
package cache

import vector.ImageVector

class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false

        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash: for example, a vector hash of 2 and flags of 5 give 31*2+5
        // = 67.
        var result = imageVector.hashCode()
        result = 31 * result + configFlags
        return result
    }

    override fun toString(): String {
        return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }
}
