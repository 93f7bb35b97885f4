/*
 * Packs the arguments of one deferred composable call into three Object slots plus a changed int,
 * and on invoke casts them back and makes the call selected by id. Each constructor decides which
 * slot holds which argument, and the matching case in invoke reads those same slots. A constructor
 * and its case must therefore be changed together. The composer arrives as the first invoke
 * argument, and every branch returns g0_2.a once its call finishes.
 */
package app.functions;

import app.coroutines.g1_2;
import app.coroutines.q_2;

import app.coupon.CouponActions;
import app.coupon.ExpiryState;

import app.input.filter.NavigationComponentsKt;

import app.order.ui2.OrderScreenComposables;

import app.shop.ui.ProfilePageKt;
import app.shop.ui.ShopComposables;

import app.render.d4_2;
import app.render.m5_2;

import cards.BoxRenderer;

import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon;
import com.fenvedor.autopartsmall.core.model.v1.entity.Order;

import d1.x_2;

import fk.n_2;
import fk.o_2;

import g1.c1_2;
import g1.s_2;
import g1.t1_2;

import app.ui.actions.a0_2;
import app.ui.actions.s0_2;
import app.ui.actions.v_2;

import java.util.ArrayList;
import java.util.List;

import app.editor.n1_2;

import rj.g0_2;

import s1.r;

public final class ContextMenuDeferredContent implements n_2 {
    /**
     * The slots are untyped and their content depends on id: first holds an Order for id 15 but a
     * list of coupons for id 6.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Most cases OR this with 1 and convert it through g1.b_2.B at call time. Ids 0, 6, 7, 9, 10
     * and 11 instead pass it on as an ordinary argument.
     */
    public final int changed;
    /**
     * Chooses the branch in invoke. Ids 0, 6, 9, 10 and 15 come from dedicated constructors and 17
     * from the first one; all others must be passed explicitly.
     */
    public final int id;

    public ContextMenuDeferredContent(r menuModifier,
                                      t1_2 displayMode,
                                      o1.b_2 defaultDisplayBlock,
                                      int changed) {
        // Id 17 has no case of its own, so this object takes the default branch, which also
        // handles any unlisted id.
        this.id = 17;
        o1.b_2 defaultLambda = u0.i_2.a;
        this.first = menuModifier;
        this.third = displayMode;
        this.second = defaultDisplayBlock;
        this.changed = changed;
    }

    /**
     * The slot follows the parameter name, not its position: the second argument lands in third
     * and the third in second.
     */
    public ContextMenuDeferredContent(Object first, Object third, Object second, int changed, int id) {
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.id = id;
    }

    /**
     * Here changed is the third parameter and second the fourth; slot choice again follows the
     * parameter names.
     */
    public ContextMenuDeferredContent(Object first, Object third, int changed, Object second, int ignoredFlags, int id) {
        this.first = first;
        this.third = third;
        this.changed = changed;
        this.second = second;
        this.id = id;
    }

    public ContextMenuDeferredContent(Object third, r first, o_2 second, int changed, int id) {
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.id = id;
    }

    /**
     * For id 10 the item list goes in first and the item content in third, and case 10 reads them
     * from the same slots.
     */
    public ContextMenuDeferredContent(ArrayList items,
                                      int changed, fk.k_2 onSelect, n_2 itemContent, int ignoredFlags) {
        this.id = 10;
        this.first = items;
        this.changed = changed;
        this.second = onSelect;
        this.third = itemContent;
    }

    /**
     * For id 9 the placement is reversed compared with id 10: the list goes in third and the
     * modifier in first, matching case 9.
     */
    public ContextMenuDeferredContent(ArrayList items, int changed,
                                      fk.k_2 onSelect,
                                      r modifier, int ignoredFlags) {
        this.id = 9;
        this.third = items;
        this.changed = changed;
        this.second = onSelect;
        this.first = modifier;
    }

    /**
     * For id 6 the list goes in first, the select callback in second and the title string in
     * third, matching case 6.
     */
    public ContextMenuDeferredContent(List coupons, fk.k_2 onSelect, String title, int changed, int ignoredFlags) {
        this.id = 6;
        this.first = coupons;
        this.second = onSelect;
        this.third = title;
        this.changed = changed;
    }

    /**
     * Colors go in third, not second, and changed comes from the last parameter rather than the
     * one before it.
     */
    public ContextMenuDeferredContent(r modifier, ContextMenuColors colors, fk.k_2 builder, int ignoredFlags, int changed) {
        this.id = 0;
        this.first = modifier;
        this.third = colors;
        this.second = builder;
        this.changed = changed;
    }

    /**
     * For id 15 the bottom bar receives the order from first, the action callback from second and
     * the confirm callback from third.
     */
    public ContextMenuDeferredContent(Order order, fk.k_2 onAction, fk.a_2 onConfirm, int changed) {
        this.id = 15;
        this.first = order;
        this.second = onAction;
        this.third = onConfirm;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch (this.id) {
            case 0: {
                r modifier = (r) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.third;
                fk.k_2 function = (fk.k_2) this.second;
                s_2 composer = (s_2) composerObj;
                // Unlike most cases, the flag argument is a fixed g1.b_2.B(1), and changed is
                // passed unconverted after it.
                ContextMenuComposables.ContextMenu(modifier, colors, function, composer, g1.b_2.B(1), this.changed);
                break;
            }
            case 1: {
                ContextMenuColors colors = (ContextMenuColors) this.third;
                r modifier = (r) this.first;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                // ORing 1 into changed guarantees that bit 1 is set in the value converted:
                // changed 6 becomes 7, and changed 7 stays 7. Most later cases follow this same
                // pattern.
                ContextMenuComposables.ContextMenuContainer(
                        colors,
                        modifier,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 2: {
                q_2 transition = (q_2) this.first;
                s1.e_2 alignment = (s1.e_2) this.third;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                g1_2.a(
                        transition,
                        alignment,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 3: {
                d4_2 state = (d4_2) this.third;
                o_2 content = (o_2) this.second;
                s_2 composer = (s_2) composerObj;
                c1.n_2.o(
                        state,
                        (r) this.first,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 4: {
                m5_2 drawerState = (m5_2) this.first;
                c1_2 stateValue = (c1_2) this.third;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                x_2.d(
                        drawerState,
                        stateValue,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 5: {
                MarketCoupon coupon = (MarketCoupon) this.first;
                ExpiryState expiryState = (ExpiryState) this.third;
                CouponActions actions = (CouponActions) this.second;
                s_2 composer = (s_2) composerObj;
                BoxRenderer.CouponItem(
                        coupon,
                        expiryState,
                        actions,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 6: {
                List coupons = (List) this.first;
                fk.k_2 onSelect = (fk.k_2) this.second;
                String title = (String) this.third;
                s_2 composer = (s_2) composerObj;
                // These flags are a constant conversion of 3073 that does not depend on changed,
                // which goes separately as the fourth argument. Case 9 uses the same constant.
                int flags = g1.b_2.B(3073);
                NavigationComponentsKt.BottomNavigationBar(
                        coupons,
                        onSelect,
                        title,
                        this.changed,
                        composer,
                        flags
                );
                break;
            }
            case 7: {
                v_2 state = (v_2) this.first;
                s_2 composer = (s_2) composerObj;
                // Third and second are passed uncast, in the order third then second, followed by
                // changed.
                a0_2.d(
                        state,
                        this.third,
                        this.changed,
                        this.second,
                        composer,
                        g1.b_2.B(1)
                );
                break;
            }
            case 8: {
                s0_2 holder = (s0_2) this.first;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                // Cases 8 and 14 call a method on the object held in first rather than a static
                // function, and pass third as its first argument.
                holder.a(
                        this.third,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 9: {
                ArrayList items = (ArrayList) this.third;
                fk.k_2 onSelect = (fk.k_2) this.second;
                r modifier = (r) this.first;
                s_2 composer = (s_2) composerObj;
                int flags = g1.b_2.B(3073);
                ShopComposables.showCategorySidebar(
                        items,
                        this.changed,
                        onSelect,
                        modifier,
                        composer,
                        flags
                );
                break;
            }
            case 10: {
                ArrayList items = (ArrayList) this.first;
                fk.k_2 onSelect = (fk.k_2) this.second;
                n_2 itemContent = (n_2) this.third;
                s_2 composer = (s_2) composerObj;
                int flags = g1.b_2.B(1);
                ShopComposables.showCategoryItem(
                        items,
                        this.changed,
                        onSelect,
                        itemContent,
                        composer,
                        flags
                );
                break;
            }
            case 11: {
                r modifier = (r) this.first;
                String s = (String) this.third;
                fk.a_2 onClick = (fk.a_2) this.second;
                s_2 composer = (s_2) composerObj;
                int flags = g1.b_2.B(1);
                ProfilePageKt.StatItem(
                        modifier,
                        s,
                        this.changed,
                        onClick,
                        composer,
                        flags
                );
                break;
            }
            case 12: {
                o1.b_2 lambda = (o1.b_2) this.first;
                s_2 composer = (s_2) composerObj;
                // Here 1 is ORed into the converted value instead of into changed before
                // conversion, the reverse of most cases.
                lambda.h(
                        this.third,
                        this.second,
                        composer,
                        g1.b_2.B(this.changed) | 1
                );
                break;
            }
            case 13: {
                n1_2 target = (n1_2) this.first;
                Object[] values = (Object[]) this.third;
                fk.k_2 function = (fk.k_2) this.second;
                s_2 composer = (s_2) composerObj;
                // For id 13, third must hold an Object[]; any other type fails the cast with
                // ClassCastException.
                target.b(
                        values,
                        function,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 14: {
                p1.e_2 holder = (p1.e_2) this.first;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                holder.a(
                        this.third,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 15: {
                Order order = (Order) this.first;
                fk.k_2 onAction = (fk.k_2) this.second;
                fk.a_2 onConfirm = (fk.a_2) this.third;
                s_2 composer = (s_2) composerObj;
                OrderScreenComposables.showOrderBottomBar(
                        order,
                        onAction,
                        onConfirm,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
            case 16: {
                s0.g_2 iconSource = (s0.g_2) this.first;
                w0.e_2 modifier = (w0.e_2) this.third;
                fk.a_2 action = (fk.a_2) this.second;
                s_2 composer = (s_2) composerObj;
                u0.k_2.c(iconSource, modifier, action, composer, g1.b_2.B(this.changed | 1));
                break;
            }
            default: {
                r modifier = (r) this.first;
                t1_2 displayMode = (t1_2) this.third;
                o1.b_2 defaultLambda = u0.i_2.a;
                o1.b_2 content = (o1.b_2) this.second;
                s_2 composer = (s_2) composerObj;
                // Reached for id 17 and for any id without its own case. First must be an s1.r and
                // third a g1.t1_2, or the casts throw ClassCastException.
                e9.c_2.b(
                        modifier,
                        displayMode,
                        content,
                        composer,
                        g1.b_2.B(this.changed | 1)
                );
                break;
            }
        }
        // Every branch ends with break, so each call returns this same value.
        return g0_2.a;
    }
}
