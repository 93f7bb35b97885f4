package app.color

import kotlin.jvm.internal.Lambda
import mathutil.Clamping

/**
 * Kind 0 clamps the input before eotf. Any other kind clamps the output of oetf. A non-Number
 * argument fails with ClassCastException.
 */
class ColorTransformLambda(
    val colorSpace: RgbColorSpace,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val doubleValue = (p1 as Number).toDouble()
                val colorSpace = this.colorSpace
                // Clamp into the space's range before applying the transfer function
                colorSpace.eotf.invoke(Clamping.clamp(doubleValue, colorSpace.min, colorSpace.max))
            }
            else -> {
                val doubleValue = (p1 as Number).toDouble()
                val colorSpace = this.colorSpace
                // Apply the transfer function, then clamp the result into the space's range
                Clamping.clamp(colorSpace.oetf.invoke(doubleValue), colorSpace.min, colorSpace.max)
            }
        }
    }
}
