/*
 * Composes a row of two content panels in this order: first one wrapping a CouponDetailRow for the
 * coupon and its section and content references, then one wrapping a PriceLabelLambda for the
 * login fragment and its price and label references.
 */
package app.coupon

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import layout.RowLayoutScope
import functions.TripleFunction
import runtime.ComposerHandle
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2
import lambdas.ComposableLambdaFactory
import app.task.AppUtils
import types.UnitValue

class CouponBannerRow(val couponId: Long, val sectionRef: d0_2, val sectionStateRef: d0_2, val coupon: MarketCoupon, val contentRef: c0_2, val contentStateRef: c0_2, val loginFragment: LoginFragment, val priceRef: b0_2, val priceStateRef: b0_2, val labelRef: c0_2) : TripleFunction {
    /**
     * Casts its three untyped arguments to a row scope, a composer and an Int of change flags, so
     * a wrong argument type throws ClassCastException. When shouldExecute refuses, the group is
     * skipped and neither panel is emitted.
     */
    override fun invoke(rowScopeArg: Any, composerArg: Any, changedArg: Any): Any {
        val rowScope = rowScopeArg as RowLayoutScope
        val composer = composerArg as ComposerHandle
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            AppUtils.ContentPanel(null, false, 0f, ComposableLambdaFactory.create(1452971164, CouponDetailRow(this.couponId, this.sectionRef, this.sectionStateRef, this.coupon, this.contentRef, this.contentStateRef), composer), composer, 3120, 5)
            AppUtils.ContentPanel(null, false, 0f, ComposableLambdaFactory.create(-1757781627, PriceLabelLambda(this.loginFragment, this.priceRef, this.priceStateRef, this.labelRef, 0), composer), composer, 3120, 5)
        } else {
            composer.skipToGroupEnd()
        }
        return UnitValue.instance
    }


}
