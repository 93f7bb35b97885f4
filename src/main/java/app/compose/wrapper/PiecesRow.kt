package app.compose.wrapper

import com.fenvedor.autopartsmall.R

import j2.productRow
import lk.AppText
import rg.HeaderSpec

/**
 * Row content: the piece count text comes first, then the price, but only when isPriceVisible is
 * true.
 */
class PiecesRow(
    @JvmField val pieceCount: Int,
    @JvmField val isPriceVisible: Boolean,
    @JvmField val priceValue: Double,
    @JvmField val priceLabel: String,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as f0.l1_2
        val composer = p2 as g1.s_2
        var changed = p3 as Int
        // Record whether the row scope changed when the caller did not
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        // For example, changed = 0 with composer.g(scope) true becomes 4. Then 4 and 0x13 is 0,
        // not 18, so the second argument is true. Only 0x12 in those bits gives false.
        if (composer.O(changed and 1, (changed and 0x13) != 18)) {
            val pieces = o6.i_2.J(R.string.pieces, composer)
            // There is no separator. pieceCount 3 yields "3" followed directly by the pieces
            // string.
            val text = "$pieceCount$pieces"
            val colorSchemeLocal = c1.f0_2.a
            val textColor = z1.u_2.b(0.4f, (composer.k(colorSchemeLocal) as c1.e0_2).q)
            val modifier = s1.o_2.a
            AppText(
                text, scope.c(modifier, 1.0f, true), null, HeaderSpec.BODY_MEDIUM, textColor, null, 0L, null,
                y5.t_2.z(12), 2, false, 1, 0, null, null, false, composer, 3072, 25008, 2074596,
            )
            // With the price hidden only the X call runs. The q(false) at 189 closes either
            // branch.
            if (isPriceVisible) {
                composer.X(471490483)
                val priceColor = (composer.k(colorSchemeLocal) as c1.e0_2).q
                productRow(
                    priceValue, modifier, priceLabel, priceColor, HeaderSpec.BODY_LARGE, null, false, 0L,
                    composer, 24624, 224,
                )
            } else {
                composer.X(461959564)
            }
            composer.q(false)
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
