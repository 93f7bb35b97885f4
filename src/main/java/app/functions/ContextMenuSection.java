/*
 * Holds the five arguments of one deferred composable call in untyped slots, and on invoke casts
 * them back and makes the call selected by id. The constructors for ids 2, 3 and 4 put each
 * argument in a fixed slot, while the general constructor takes the slots and id directly. Each
 * case reads the same slots its constructor filled, and every branch returns g0_2.a.
 */
package app.functions;

import app.shop.ui.ShopComposables;

import app.ui2.CommerceScreensKt;

import app.render.e0_2;
import app.render.k1_2;
import app.render.q3_2;
import app.render.r2_2;
import app.render.t5;

import catalog.ProductListState;

import commerce.CommerceState;

import fk.n_2;
import fk.o_2;

import g1.s_2;

import java.util.List;

import rj.g0_2;

import s1.r;

import app.dispatch2.q1_2;
import app.dispatch2.t1_2;
import app.dispatch2.w1_2;
import app.dispatch2.z_2;

public final class ContextMenuSection implements n_2 {
    /**
     * Slot contents depend on id: first is the label in case 0, a CommerceState in case 2 and the
     * content description in case 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Most cases OR this with 1 and convert it through g1.b_2.B at call time. Ids 2 and 4 pass it
     * on as a plain argument and use g1.b_2.B(1) as their flags.
     */
    public final int changed;
    public final int id;

    /**
     * Parameter order is first, second, fourth, fifth, third, and each value lands in the slot of
     * the same name, so callers must follow that order rather than slot order.
     */
    public ContextMenuSection(Object first, Object second, Object fourth, Object fifth, Object third, int changed, int id) {
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.changed = changed;
        this.id = id;
    }

    /**
     * For id 3 the modifier goes in fourth and the description in first, and case 3 reads them
     * back from those slots.
     */
    public ContextMenuSection(r modifier, g7.l_2 imageState, String description, s1.e_2 alignment, p2.k_2 scale, int changed) {
        this.fourth = modifier;
        this.second = imageState;
        this.first = description;
        this.fifth = alignment;
        this.third = scale;
        this.changed = changed;
        this.id = 3;
    }

    /**
     * For id 4 the state goes in first, onItemClick in second, onLikeClick in fourth, and the two
     * fk.a_2 values in third and fifth.
     */
    public ContextMenuSection(ProductListState state, int changed, fk.k_2 onItemClick, n_2 onLikeClick, fk.a_2 price, fk.a_2 buttons, int ignoredFlags) {
        this.id = 4;
        this.first = state;
        this.changed = changed;
        this.second = onItemClick;
        this.fourth = onLikeClick;
        this.third = price;
        this.fifth = buttons;
    }

    /**
     * For id 2 the state and images fill first and second, and the three callbacks fill third,
     * fourth and fifth in parameter order.
     */
    public ContextMenuSection(CommerceState state, List images, int changed, fk.a_2 onUrlClick, fk.k_2 onDownload, fk.a_2 altText, int ignoredFlags) {
        this.id = 2;
        this.first = state;
        this.second = images;
        this.changed = changed;
        this.third = onUrlClick;
        this.fourth = onDownload;
        this.fifth = altText;
    }

    @Override
    public Object invoke(Object composerObj, Object flagsObj) {
        switch (id) {
            case 0: {
                String label = (String) first;
                ContextMenuColors colors = (ContextMenuColors) second;
                r modifier = (r) fourth;
                o_2 icon = (o_2) fifth;
                fk.a_2 onClick = (fk.a_2) third;
                s_2 composer = (s_2) composerObj;
                // Case 0 hands third, not fifth, to ContextMenuItem as its click handler; fifth
                // holds the icon.
                ContextMenuComposables.ContextMenuItem(label, colors, modifier, icon, onClick, composer, g1.b_2.B(changed | 1));
                break;
            }
            case 1: {
                e0_2 contentColor = (e0_2) first;
                r2_2 tint = (r2_2) second;
                q3_2 textStyle = (q3_2) fourth;
                t5 textSize = (t5) fifth;
                o1.b_2 content = (o1.b_2) third;
                s_2 composer = (s_2) composerObj;
                k1_2.a(contentColor, tint, textStyle, textSize, content, composer, g1.b_2.B(changed | 1));
                break;
            }
            case 2: {
                CommerceState data = (CommerceState) first;
                List images = (List) second;
                fk.a_2 onUrlClick = (fk.a_2) third;
                fk.k_2 onDownload = (fk.k_2) fourth;
                fk.a_2 altText = (fk.a_2) fifth;
                s_2 composer = (s_2) composerObj;
                int safeFlags = g1.b_2.B(1);
                CommerceScreensKt.CommerceScreen(
                        data,
                        images,
                        changed,
                        onUrlClick,
                        onDownload,
                        altText,
                        composer,
                        safeFlags
                );
                break;
            }
            case 3: {
                r modifier = (r) fourth;
                g7.l_2 imageLoader = (g7.l_2) second;
                String contentDescription = (String) first;
                s1.e_2 requestBuilder = (s1.e_2) fifth;
                p2.k_2 loader = (p2.k_2) third;
                s_2 composer = (s_2) composerObj;
                g7.n_2.c(modifier, imageLoader, contentDescription, requestBuilder, loader, composer, g1.b_2.B(changed | 1));
                break;
            }
            case 4: {
                ProductListState data2 = (ProductListState) first;
                fk.k_2 onItemClick = (fk.k_2) second;
                n_2 onLikeClick = (n_2) fourth;
                fk.a_2 price = (fk.a_2) third;
                fk.a_2 buttons = (fk.a_2) fifth;
                s_2 composer = (s_2) composerObj;
                int safeFlags = g1.b_2.B(1);
                ShopComposables.showProductList(
                        data2,
                        changed,
                        onItemClick,
                        onLikeClick,
                        price,
                        buttons,
                        composer,
                        safeFlags
                );
                break;
            }
            case 5: {
                o1.b_2 function = (o1.b_2) first;
                s_2 composer = (s_2) composerObj;
                // function.j receives the slots in the order second, fourth, fifth, third, and 1
                // is ORed in after g1.b_2.B rather than before.
                function.j(
                        second,
                        fourth,
                        fifth,
                        third,
                        composer,
                        g1.b_2.B(changed) | 1
                );
                break;
            }
            default: {
                // Reached for id 6 and any other unlisted id. Fourth and fifth are passed uncast,
                // while a wrong type in first, second or third throws ClassCastException.
                t1_2 decayAnimation = (t1_2) first;
                q1_2 initialVelocity = (q1_2) second;
                z_2 content = (z_2) third;
                s_2 composer = (s_2) composerObj;
                w1_2.a(
                        decayAnimation,
                        initialVelocity,
                        fourth,
                        fifth,
                        content,
                        composer,
                        g1.b_2.B(changed | 1)
                );
                break;
            }
        }
        // All cases break, so the result is always this value.
        return g0_2.a;
    }
}
