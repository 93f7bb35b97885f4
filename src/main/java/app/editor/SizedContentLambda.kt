/*
 * A composable callback that composes BoxContent either directly on modifier or inside a node
 * whose modifier is sized from packedSize. It calls composer.R and emits nothing when the flag
 * check fails.
 */
package app.editor

/**
 * Lambda for sized content composition
 */
class SizedContentLambda(
    val packedSize: Long,
    val modifier: s1.r
) : Function2<g1.s_2, Int, Unit> {

    override fun invoke(composer: g1.s_2, flags: Int) {
        // When the check fails, composer.R runs and nothing else is emitted.
        if (!composer.O(flags and 1, (flags and 3) != 2)) {
            composer.R()
            return
        }

        // Both packed halves are NaN when no size is given
        if (packedSize == 9205357640488583168L) {
            // Each branch passes its own constant to composer.X and ends with composer.q(false).
            composer.X(-1243644858)
            BoxContent(modifier, composer, 0, 0)
            composer.q(false)
            return
        }

        composer.X(-1244013944)
        // Width and height are read from packedSize by o3.h_2.b and o3.h_2.a and applied to
        // modifier, with 0f for the remaining two float arguments.
        val width = o3.h_2.b(packedSize)
        val height = o3.h_2.a(packedSize)
        val sizedModifier = androidx.compose.foundation.layout.d_2.f(modifier, width, height, 0.0f, 0.0f, 12)
        val measurePolicy = f0.p_2.d(s1.c_2.b, false)
        val keyHash = composer.T
        // Fold the 64-bit key into an int the same way Long.hashCode does
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val currentModifier = composer.m()
        val composedModifier = s1.a_2.c(composer, sizedModifier)
        val factory = r2.j.b
        composer.b0()
        if (composer.S) {
            composer.l(factory)
        } else {
            composer.l0()
        }
        g1.b_2.y(r2.j.f, composer, measurePolicy)
        g1.b_2.y(r2.j.e, composer, currentModifier)
        val block = r2.j.g
        if (composer.S || composer.L() != hash) {
            w.a_2.p(hash, composer, hash, block)
        }
        g1.b_2.y(r2.j.d, composer, composedModifier)
        BoxContent(null, composer, 0, 1)
        // Called in the reverse order of composer.b0 and composer.X, whereas the other branch
        // pairs only composer.X with q(false).
        composer.q(true)
        composer.q(false)
    }
}
