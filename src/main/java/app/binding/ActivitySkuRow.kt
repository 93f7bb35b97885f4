package app.binding

import androidx.compose.ui.ZIndexElement
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import image.ResourceImages
import price.PriceTexts
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import typography.TextStyleToken

/**
 * Draws one of two bodies for sku, chosen by caseIndex. 0 draws the badge box, and any other value
 * draws the price row. The arguments are cast on entry, so a caller passing other types gets a
 * ClassCastException.
 */
class ActivitySkuRow(
    @JvmField val sku: MarketActivitySku,
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as f0.l1_2
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val cornerRadius = SpacingTokens.spaceL
                    // Only the second and third corner arguments take spaceL. The other two stay
                    // at 0, so those corners are square.
                    val shape = o0.e_2.b(0f, cornerRadius, cornerRadius, 0f)
                    val modifier = s1.o_2.a
                    val clipped = e9.d_2.f(modifier, shape)
                    val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                    val keyHash = composer.T
                    // Folds the 64-bit key hash into an Int by xoring the high half into the low
                    // half before truncating. For example, 0x1_0000_0002 becomes 3.
                    val compoundKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, clipped)
                    val constructor = r2.j.b
                    // Emit the layout node and apply its measure policy, locals, key hash and modifier
                    composer.b0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setCompositeKeyHash = r2.j.g
                    if (composer.S || composer.L() != compoundKeyHash) {
                        w.a_2.p(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materialized)
                    // The image has a fixed size of 15 by 27 and carries a ZIndexElement, which
                    // sets its drawing order among the box's children.
                    ResourceImages.ResourceImage(
                        R.drawable.super_deals_price,
                        androidx.compose.foundation.layout.d_2.h(modifier, 15f, 27f).d(ZIndexElement()),
                        null,
                        null,
                        0L,
                        0L,
                        false,
                        0L,
                        null,
                        composer,
                        48,
                        1020,
                    )
                    // The badge content is a new ActivitySkuRow for the same sku with caseIndex 1,
                    // so the price row inside it shows this row's prices.
                    e9.b_2.i(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.a_2.h(modifier, 5f, 0.0f, 2),
                                ColorPalette.badgeBackground,
                                z1.q_2.a,
                            ),
                            0.0f,
                            SpacingTokens.spaceM,
                            1,
                        ),
                        false,
                        0.0f,
                        o1.c_2.d(97479924, ActivitySkuRow(sku, 1), composer),
                        composer,
                        3120,
                        4,
                    )
                    composer.q(true)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                // Both branches return Unit, whether or not the body was skipped.
                return Unit
            }

            else -> {
                p1 as f0.l1_2
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // Skip when the changed flags show nothing to recompose
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // SpacerXXL is called before the row node is emitted, so it is not among the
                    // row's children.
                    SpacingTokens.SpacerXXL(0, composer)
                    val alignment = s1.c_2.u
                    val rowPolicy = f0.i1_2.a(f0.l_2.a, alignment, composer, 48)
                    val keyHash = composer.T
                    val compoundKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, s1.o_2.a)
                    val constructor = r2.j.b
                    // Emit the layout node and apply its measure policy, locals, key hash and modifier
                    composer.b0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, rowPolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setCompositeKeyHash = r2.j.g
                    if (composer.S || composer.L() != compoundKeyHash) {
                        w.a_2.p(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materialized)
                    val sku2 = sku
                    val activityPrice = sku2.activityPrice
                    val symbol = sku2.symbol
                    val bodyLarge = TextStyleToken.BODY_LARGE
                    val activityWeight = g3.t_2.q
                    // The activity price comes first, larger and in the primary colour. The
                    // original price after it uses the outline colour and BODY_SMALL.
                    PriceTexts.PriceText(
                        activityPrice,
                        null,
                        symbol,
                        ColorPalette.primary,
                        bodyLarge,
                        activityWeight,
                        false,
                        0L,
                        composer,
                        221184,
                        194,
                    )
                    SpacingTokens.SpacerL(0, composer)
                    val originPrice = sku2.originPrice
                    // Both prices read sku.symbol, so the activity and original prices always show
                    // the same currency symbol.
                    val originSymbol = sku2.symbol
                    val bodySmall = TextStyleToken.BODY_SMALL
                    val originWeight = g3.t_2.n
                    PriceTexts.PriceText(
                        originPrice,
                        null,
                        originSymbol,
                        ColorPalette.outline,
                        bodySmall,
                        originWeight,
                        false,
                        0L,
                        composer,
                        221184,
                        194,
                    )
                    composer.q(true)
                    // This spacer comes after composer.q(true), unlike the two price texts, which
                    // sit between that call and the node emitted above.
                    SpacingTokens.SpacerXL(0, composer)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                return Unit
            }
        }
    }
}
