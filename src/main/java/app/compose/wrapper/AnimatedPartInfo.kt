/*
 * Holds eleven part fields and works as a three-argument function. invoke casts its second
 * argument to g1.s_2 and passes the fields, with that value and 0, to productSummary, then returns
 * Unit.
 */
package app.compose.wrapper

class AnimatedPartInfo(
    @JvmField val weight: Double,
    @JvmField val ratio: Double,
    @JvmField val quantity: Int,
    @JvmField val stock: Int,
    @JvmField val partName: String,
    @JvmField val brand: String,
    @JvmField val code: String,
    @JvmField val category: String,
    @JvmField val note: String,
    @JvmField val extra: String,
    @JvmField val isVisible: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        // The fields go in a different order from their declaration: weight follows code, and
        // ratio comes just before the composer.
        productSummary(
            partName, brand, code, weight, category, quantity, stock, note, isVisible, extra, ratio, composer, 0,
        )
        return Unit
    }
}
