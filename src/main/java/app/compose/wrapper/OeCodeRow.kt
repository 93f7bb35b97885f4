package app.compose.wrapper

import com.fenvedor.autopartsmall.R

import compose.theme.RowSpacer
import lk.AppText
import rg.HeaderSpec

/**
 * OE code label, followed by the piece count when showPieces is true.
 */
class OeCodeRow(
    @JvmField val oeCode: String,
    @JvmField val showPieces: Boolean,
    @JvmField val pieceCount: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as f0.l1_2
        val composer = p2 as g1.s_2
        var changed = p3 as Int
        // Record whether the row scope changed when the caller did not
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        // For example, changed = 0 with composer.g(scope) false becomes 2. Then 2 and 0x13 is 2,
        // not 18, so the second argument is true.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val text = n1.c_2.A(o6.i_2.J(R.string.oe_code, composer), oeCode)
            val colorSchemeLocal = c1.f0_2.a
            val textColor = z1.u_2.b(0.4f, (composer.k(colorSchemeLocal) as c1.e0_2).q)
            AppText(
                text, scope.c(s1.o_2.a, 1.0f, true), null, HeaderSpec.BODY_MEDIUM, textColor, null, 0L, null,
                y5.t_2.z(12), 2, false, 1, 0, null, null, false, composer, 3072, 25008, 2074596,
            )
            // Without showPieces the RowSpacer is skipped as well, so the code text is the row's
            // only child.
            if (showPieces) {
                composer.X(-823298697)
                RowSpacer(0, composer)
                val pieces = o6.i_2.J(R.string.pieces, composer)
                // pieceCount 5 gives "5" directly followed by the pieces string, with no space
                // between them.
                val piecesText = "$pieceCount$pieces"
                AppText(
                    piecesText, null, null, HeaderSpec.BODY_MEDIUM,
                    z1.u_2.b(0.4f, (composer.k(colorSchemeLocal) as c1.e0_2).q), null, 0L, null, y5.t_2.z(12), 2,
                    false, 1, 0, null, null, false, composer, 3072, 25008, 2074598,
                )
            } else {
                composer.X(-829577406)
            }
            composer.q(false)
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
