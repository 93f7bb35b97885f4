/*
 * One n_2 class serves two renderers, chosen by the mode each constructor sets. The CartLine
 * constructor sets mode 0, and invoke then calls OrderScreenComposables.showOrderDetailContent.
 * The r constructor sets mode 1, and invoke calls showReceiptSection. The fields state, first to
 * sixth and coupon are typed loosely as Object or f_2 so both constructors can share them, and
 * invoke casts them back according to mode.
 */
package app.order.ui2;

import app.result3.CartLine;

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon;

import fk.a_2;
import fk.k_2;
import fk.n_2;
import fk.o_2;

import g1.b_2;
import g1.s_2;

import rj.f_2;
import rj.g0_2;

import s1.r;

public final class CouponAction implements n_2 {
    public final int mode;
    /**
     * Holds a CartLine in mode 0 and an r in mode 1.
     */
    public final Object state;
    public final f_2 first;
    public final f_2 second;
    public final int count;
    public final boolean checked;
    public final f_2 third;
    public final f_2 fourth;
    public final a_2 primary;
    public final f_2 fifth;
    public final a_2 secondary;
    public final f_2 sixth;
    public final Object coupon;

    public CouponAction(CartLine state, a_2 primary, a_2 secondary, a_2 first, a_2 second, a_2 thirdAction, boolean checked, a_2 fourthAction, a_2 defaultAction, a_2 extra, MarketCoupon coupon, int extra2, int count) {
        this.mode = 0;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        this.first = first;
        this.second = second;
        this.third = thirdAction;
        this.checked = checked;
        this.fourth = fourthAction;
        this.fifth = defaultAction;
        this.sixth = extra;
        this.coupon = coupon;
        // In this constructor count is taken from the last argument; in the other constructor it
        // comes from the fourth.
        this.count = count;
    }


    /**
     * Here primary and secondary are the eighth and tenth arguments, and fifth holds an o_2 rather
     * than an a_2.
     */
    public CouponAction(r state, k_2 first, k_2 second, int count, boolean checked, k_2 third, k_2 fourth, a_2 primary, o_2 fifth, a_2 secondary, k_2 sixth, k_2 coupon, int count2) {
        this.mode = 1;
        this.state = state;
        this.first = first;
        this.second = second;
        this.count = count;
        this.checked = checked;
        this.third = third;
        this.fourth = fourth;
        this.primary = primary;
        this.fifth = fifth;
        this.secondary = secondary;
        this.sixth = sixth;
        this.coupon = coupon;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Mode 0 is set only by the CartLine constructor. Any other mode, which here means 1,
        // takes the receipt branch.
        switch (this.mode) {
            case 0:
                CartLine line = (CartLine) this.state;
                a_2 firstAction = (a_2) this.first;
                a_2 secondAction = (a_2) this.second;
                a_2 thirdAction = (a_2) this.third;
                a_2 fourthAction = (a_2) this.fourth;
                a_2 fifthAction = (a_2) this.fifth;
                a_2 sixthAction = (a_2) this.sixth;
                MarketCoupon marketCoupon = (MarketCoupon) this.coupon;
                s_2 composer = (s_2) a;
                int n = b_2.B(1);
                // count goes last, after the s_2 and b_2.B(1), whereas the receipt call passes it
                // fourth.
                OrderScreenComposables.showOrderDetailContent(line, this.primary, this.secondary, firstAction, secondAction, thirdAction, this.checked, fourthAction, fifthAction, sixthAction, marketCoupon, composer, n, this.count);
                break;
            default:
                r modifier = (r) this.state;
                k_2 onFirst = (k_2) this.first;
                k_2 onSecond = (k_2) this.second;
                k_2 onThird = (k_2) this.third;
                k_2 onFourth = (k_2) this.fourth;
                o_2 content = (o_2) this.fifth;
                k_2 onSixth = (k_2) this.sixth;
                k_2 onCoupon = (k_2) this.coupon;
                composer = (s_2) a;
                n = b_2.B(1);
                OrderScreenComposables.showReceiptSection(modifier, onFirst, onSecond, this.count, this.checked, onThird, onFourth, this.primary, content, this.secondary, onSixth, onCoupon, composer, n);
                break;
        }

        return g0_2.a;
    }

}
