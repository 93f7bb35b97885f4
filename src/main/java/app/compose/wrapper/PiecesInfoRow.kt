package app.compose.wrapper

import com.fenvedor.autopartsmall.R

import j2.productRow
import compose.theme.RowSpacer
import lk.AppText
import rg.HeaderSpec

/**
 * Title row. The right side shows the price when isCompact is true, and the piece count otherwise.
 */
class PiecesInfoRow(
    @JvmField val text: String,
    @JvmField val isCompact: Boolean,
    @JvmField val value: Double,
    @JvmField val label: String,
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
        // Only bits 0, 1 and 4 of changed equal to 0x12 give a false second argument. A scope
        // reported as changed sets 4, which rules that out.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val modifier = scope.c(s1.o_2.a, 1.0f, true)
            AppText(
                text, modifier, null, HeaderSpec.BODY_LARGE, 0L, g3.t_2.p, 0L, null, y5.t_2.z(14), 2, false, 2, 0,
                null, null, false, composer, 199680, 25008, 2074580,
            )
            RowSpacer(0, composer)
            // Each branch opens with its own X key and closes with its own q(false), so the
            // branches stay balanced independently.
            if (isCompact) {
                composer.X(-1655157564)
                val valueColor = (composer.k(c1.f0_2.a) as c1.e0_2).q
                productRow(
                    value, null, label, valueColor, HeaderSpec.BODY_LARGE, null, false, 0L, composer, 24576, 226,
                )
                composer.q(false)
            } else {
                composer.X(-1654843038)
                val pieces = o6.i_2.J(R.string.pieces, composer)
                // No separator is added. pieceCount 2 gives "2" immediately followed by the pieces
                // string.
                val piecesText = "$pieceCount$pieces"
                AppText(
                    piecesText, null, null, HeaderSpec.BODY_MEDIUM,
                    z1.u_2.b(0.4f, (composer.k(c1.f0_2.a) as c1.e0_2).q), null, 0L, null, y5.t_2.z(12), 2, false,
                    1, 0, null, null, false, composer, 3072, 25008, 2074598,
                )
                composer.q(false)
            }
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
