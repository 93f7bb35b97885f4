/*
 * Shows a state view for a ScreenState with onAction passed through, and kind chooses between a
 * bare call and one wrapped in a padded layout node. Kind 0 calls FeedbackViews.StateView with
 * ProductScreens.stateContent directly. Any other kind builds a modifier from the padding
 * argument, runs the node setup calls in a fixed order, then calls StateView with
 * InquiryScreenKt.cartPlaceholderContent between them. Both branches call composer.R() instead
 * when O returns false.
 */
package app.inquiry.ui

import app.result3.ScreenState
import feedback.FeedbackViews
import app.inquiry.ui2.InquiryScreenKt

class PaddedContentBlock(
    val state: ScreenState,
    val onAction: () -> Unit,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val paddingValues = first as f0.d1_2
        val composer = second as g1.s_2
        // changed is a var because the non-zero branch may set bit 1 or 2 in it before the test.
        var changed = third as Int
        when (this.kind) {
            0 -> {
                // O receives bit 0 and whether bits 0 and 4 differ from 16 alone; for example 16
                // gives (0, false) and 17 gives (1, true).
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val content = ProductScreens.stateContent
                    FeedbackViews.StateView(state, null, null, onAction, null, null, content, composer, 1572864, 54)
                } else {
                    composer.R()
                }
            }
            else -> {
                if ((changed and 6) == 0) {
                    // Only when bits 1 and 2 are both clear is one of them set from
                    // composer.g(paddingValues): 4 when it returns true, else 2.
                    changed = changed or (if (composer.g(paddingValues)) 4 else 2)
                }
                // The mask now includes bit 1, so 16 with g false becomes 18 and fails the test,
                // while 16 with g true becomes 20 and passes.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = p9.b_2.I(
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.d_2.c,
                            paddingValues
                        ),
                        p9.b_2.x(0, 1, composer),
                        null,
                        14
                    )
                    val measurePolicy = f0.v_2.a(f0.l_2.c, s1.c_2.v, composer, 0)
                    val keyHash = composer.T
                    // Fold the 64-bit compound key hash into an Int.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val compositionLocalMap = composer.m()
                    val materializeModifier = s1.a_2.c(composer, modifier)
                    val constructor = r2.j.b
                    composer.b0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, compositionLocalMap)
                    val setKeyHash = r2.j.g
                    // w.a_2.p runs when composer.S is true or composer.L() returns an Int other
                    // than the folded hash; otherwise it is skipped.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materializeModifier)
                    val content = InquiryScreenKt.cartPlaceholderContent
                    FeedbackViews.StateView(state, null, null, onAction, null, null, content, composer, 1572864, 54)
                    // composer.q(true) follows StateView, so the content call sits between b0 and
                    // q(true) like the setup calls.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
