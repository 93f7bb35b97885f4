/*
 * Abstract base for color spaces that validates the name and id when constructed and gives them
 * value-based identity. Two spaces are equal only when their runtime classes, ids, names and
 * models all match, and hashCode combines the same fields so that equal spaces hash alike.
 */
package app.color

abstract class ColorSpaceBase(
    val model: Long,
    val name: String,
    id: Int
) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }

        // Accepts -1 through 63 inclusive, so an id of 64 or -2 fails with
        // IllegalArgumentException.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    val id: Int = id

    abstract fun transform(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpaceBase): Long

    open fun isWideGamut(): Boolean {
        return false
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun luminance(r: Float, g: Float, b: Float): Float

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || this::class != other::class) {
            return false
        }

        other as ColorSpaceBase

        if (id != other.id) {
            return false
        }

        if (name != other.name) {
            return false
        }

        return ModelKind.areEqual(this.model, other.model)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()

        // Folds the 64-bit model into an Int by XOR-ing its high half onto its low half before
        // truncating, so both halves affect the hash.
        result = 31 * result + (model xor (model ushr 32)).toInt()

        result = 31 * result + id

        return result
    }

    final override fun toString(): String {
        return "$name (id=$id, model=${ModelKind.describe(model)})"
    }
}
