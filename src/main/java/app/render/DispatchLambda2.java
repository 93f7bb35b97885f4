/*
 * One Function2 serves three composable call sites, chosen by kind, which each constructor fixes:
 * 0 calls PriceActions.priceItem, 1 calls RalveLioContent.CartDrawer, and every other value calls
 * InquiryScreenKt.inquiryProductItem. The Object fields are shared slots whose meaning depends on
 * kind. invoke casts each one back to the type its kind's constructor stored, so a constructor and
 * its switch branch must change together or the casts fail with ClassCastException. Every branch
 * passes $dirty with its lowest bit set through ComposeUtils.changedFlags, and passes $changed
 * unchanged.
 */
package app.render;

import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct;
import composable.ComposableLambda;
import format.FormatSpec;
import foundation.ColorScheme;
import functions.Action0;
import functions.ComposableFunction3;
import functions.Function1;
import functions.Function2;
import app.inquiry.ui2.InquiryScreenKt;
import ralvelio.RalveLioContent;
import lang.Function;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;
import typography.OrderFilter;
import app.product.Modifier3;

import java.util.List;

public final class DispatchLambda2 implements Function2 {

    /**
     * This is set only by the constructors, to 0, 1 or 2, and it picks the switch branch in
     * invoke.
     */
    public final int kind;

    /**
     * Holds an Action0 for kinds 0 and 1 and an InquiryProduct for kind 2.
     */
    public final Object size;

    /**
     * The one boolean that every kind forwards, in the position its callee expects.
     */
    public final boolean orderFilter;

    public final Object item;

    public final Object anchor;

    public final Object data;

    public final Object database;

    public final Object layoutDirection;

    /**
     * Typed only as Function, because it holds a ComposableLambda for kind 0, an Action0 for kind
     * 1 and a Function2 for kind 2.
     */
    public final Function state;

    public final int $dirty;

    public final int $changed;

    /**
     * Builds the kind-2 instance for an inquiry product item. The seven function arguments fill
     * item through state in order, and i becomes $dirty.
     */
    public DispatchLambda2(InquiryProduct inquiryProduct, boolean z, Function2 function2, Function2 function22, Function2 function23, Function1 function1, Function2 function24, Function2 function25, int i, int $changed) {
        this.kind = 2;
        this.size = inquiryProduct;
        this.orderFilter = z;
        this.item = function2;
        this.anchor = function22;
        this.data = function23;
        this.database = function1;
        this.layoutDirection = function24;
        this.state = function25;
        this.$dirty = i;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Action0 action0 = (Action0) this.size;
                Modifier3 modifier3 = (Modifier3) this.item;
                OrderFilter orderFilter = (OrderFilter) this.anchor;
                DismissHandler dismissHandler = (DismissHandler) this.data;
                ColorScheme colorScheme = (ColorScheme) this.database;
                FormatSpec formatSpec = (FormatSpec) this.layoutDirection;
                ComposableLambda composableLambda = (ComposableLambda) this.state;
                Composer $composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 1 of $dirty before ComposeUtils.changedFlags is done the same way in
                // all three branches.
                PriceActions.priceItem(action0, modifier3, this.orderFilter, orderFilter, dismissHandler, colorScheme, formatSpec, composableLambda, $composer, ComposeUtils.changedFlags(this.$dirty | 1), this.$changed);
                break;
            case 1:
                boolean z = this.orderFilter;
                List list = (List) this.item;
                ComposableFunction3 composableFunction3 = (ComposableFunction3) this.anchor;
                Action0 action02 = (Action0) this.data;
                Function1 function1 = (Function1) this.database;
                Action0 action03 = (Action0) this.layoutDirection;
                Action0 action04 = (Action0) this.state;
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // For this kind the Action0 in size is passed third, after the list, matching
                // where the kind-1 constructor's third argument was stored.
                RalveLioContent.CartDrawer(z, list, (Action0) this.size, composableFunction3, action02, function1, action03, action04, $composer2, ComposeUtils.changedFlags(this.$dirty | 1), this.$changed);
                break;
            // Only the kind-2 constructor reaches this branch, because the other two set kind to 0
            // and 1.
            default:
                InquiryProduct inquiryProduct = (InquiryProduct) this.size;
                Function2 function2 = (Function2) this.item;
                Function2 function22 = (Function2) this.anchor;
                Function2 function23 = (Function2) this.data;
                Function1 function1i = (Function1) this.database;
                Function2 function24 = (Function2) this.layoutDirection;
                Function2 function25 = (Function2) this.state;
                Composer $composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                InquiryScreenKt.inquiryProductItem(inquiryProduct, this.orderFilter, function2, function22, function23, function1i, function24, function25, $composer3, ComposeUtils.changedFlags(this.$dirty | 1), this.$changed);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the kind-0 instance for priceItem: the Action0 goes into size and the Modifier3 into
     * item, while the colour scheme, format spec and composable lambda fill database,
     * layoutDirection and state.
     */
    public DispatchLambda2(Action0 falseProvider, Modifier3 function2, boolean z, OrderFilter function22, DismissHandler function23, ColorScheme function24, FormatSpec formatSpec, ComposableLambda function25, int destination$iv$iv, int $changed) {
        this.kind = 0;
        this.size = falseProvider;
        this.item = function2;
        this.orderFilter = z;
        this.anchor = function22;
        this.data = function23;
        this.database = function24;
        this.layoutDirection = formatSpec;
        this.state = function25;
        this.$dirty = destination$iv$iv;
        this.$changed = $changed;
    }

    /**
     * Builds the kind-1 instance for CartDrawer: the list goes into item and the Action0 given
     * third goes into size, which invoke reads back in that same third position.
     */
    public DispatchLambda2(boolean z, List list, Action0 action0, ComposableFunction3 anchor, Action0 action02, Function1 function1, Action0 action03, Action0 action04, int destination$iv$iv, int $changed) {
        this.kind = 1;
        this.orderFilter = z;
        this.item = list;
        this.size = action0;
        this.anchor = anchor;
        this.data = action02;
        this.database = function1;
        this.layoutDirection = action03;
        this.state = action04;
        this.$dirty = destination$iv$iv;
        this.$changed = $changed;
    }
}
