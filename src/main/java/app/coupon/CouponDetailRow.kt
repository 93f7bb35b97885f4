/*
 * Composes the detail part of a coupon row. It holds a panel with a SectionContentLambda for the
 * coupon id and section references, an extra-large spacer, then a content panel with CouponContent
 * for the coupon and its content references. When the composer's shouldExecute check fails, the
 * group is skipped and nothing is emitted.
 */
package app.coupon

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import layout.RowLayoutScope
import functions.TripleFunction
import runtime.ComposerHandle
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2
import lambdas.ComposableLambdaFactory
import modifiers.EmptyModifier
import app.task.AppUtils
import compose.theme.SpacingTokens
import types.UnitValue

class CouponDetailRow(val couponId: Long, val sectionRef: d0_2, val sectionStateRef: d0_2, val coupon: MarketCoupon, val contentRef: c0_2, val contentStateRef: c0_2) : TripleFunction {
    override fun invoke(rowScopeArg: Any, composerArg: Any, changedArg: Any): Any {
        val boxScope = rowScopeArg as RowLayoutScope
        val composer = composerArg as ComposerHandle
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            android.support.v4.media.session.a_2.f(
                androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.d_2.c(EmptyModifier.instance, 94),
                    90
                ),
                false,
                0f,
                ComposableLambdaFactory.create(-650289145, SectionContentLambda(this.couponId, this.sectionRef, this.sectionStateRef, 0), composer),
                composer,
                3126,
                4
            )
            // The spacer sits between the section panel and the coupon content, so reordering
            // these three calls changes their order in the row.
            SpacingTokens.SpacerXL(0, composer)
            // This panel gets the same trailing arguments, 3120 and 5, as the two panels in
            // CouponBannerRow.
            AppUtils.ContentPanel(null, false, 0f, ComposableLambdaFactory.create(1532034732, CouponContent(this.coupon, this.contentRef, this.contentStateRef, 0), composer), composer, 3120, 5)
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.instance
    }


}
