package app.compose.wrapper

import j2.productRow
import lk.AppText
import rg.HeaderSpec

/**
 * Secondary text and value pair. Both colours come from identical calls on scheme field q with
 * 0.4f, so they always match.
 */
class AppTextRow(
    @JvmField val text: String,
    @JvmField val value: Double,
    @JvmField val label: String,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val colorSchemeLocal = c1.f0_2.a
            val textColor = z1.u_2.b(0.4f, (composer.k(colorSchemeLocal) as c1.e0_2).q)
            AppText(
                text, null, null, HeaderSpec.BODY_MEDIUM, textColor, null, 0L, null, y5.t_2.z(12), 2, false, 1, 0,
                null, null, false, composer, 3072, 25008, 2074598,
            )
            val valueColor = z1.u_2.b(0.4f, (composer.k(colorSchemeLocal) as c1.e0_2).q)
            productRow(
                value, null, label, valueColor, HeaderSpec.BODY_MEDIUM, g3.t_2.n, false, 0L, composer, 221184, 194,
            )
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
