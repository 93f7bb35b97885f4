/*
 * Maps a state value to a result chosen by kind. With 0 it draws a colour only when it differs
 * from z1.u_2.i, with 1 it packs a converted x into the high half of a long, and other kinds turn
 * a packed float pair into ints.
 */
package app.render

class OffsetLambda(
    val source: g1.v2_2,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val density = p1 as b2.d_2
            val color = (source.value as z1.u_2).a
            val isSpecified = !z1.u_2.c(color, z1.u_2.i)
            if (isSpecified) {
                a1.o_2.p(density, color, 0L, 0L, 0.0f, 126)
            }
            Unit
        }
        1 -> {
            val density = p1 as o3.c_2
            val source = source.value as o3.f_2
            val x = density.a0(source.a)
            o3.j(x.toLong() shl 32 or (0L and 0xFFFFFFFFL))
        }
        else -> {
            // Rounds the stored float offset to whole pixels.
            val x = Float.fromBits(((source.value as y1.b_2).a shr 32).toInt()).toInt()
            val y = Float.fromBits(((source.value as y1.b_2).a and 0xFFFFFFFFL).toInt()).toInt()
            // Masking y keeps a negative value, such as -3, from filling the upper 32 bits that
            // hold x.
            o3.j(x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL))
        }
    }
}
