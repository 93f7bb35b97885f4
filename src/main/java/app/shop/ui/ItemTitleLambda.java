/*
 * Renders either a whole screen or a single tab title, depending on the variant. Variants 0 to 2
 * pass a view model, a navigation controller and the selected index to a screen composable.
 * Variants 3, 4 and any higher value build a title from a string resource and a count taken from a
 * per-tab state provider. They style it by whether this tab's index equals the selected one. The
 * three title branches follow the same steps and differ only in their source and state types.
 */
package app.shop.ui;

import app.cart.CategoryViewModel;
import app.cart.HomeViewModel2;
import app.cart.MessageViewModel;
import app.model.coupon.CheckoutForm;
import app.model.coupon.CouponTabState;
import app.order.OrderStatus;
import app.order.OrderTabState;
import app.route.BaseViewModel;
import app.theme.HeaderSpec;
import app.widget.MaterialText;
import fk.Function2;
import fk.Function3;
import g1.b_2;
import g1.s_2;
import g1.w2_2;
import inquiry.InquiryTabState;
import rj.Unit;

public final class ItemTitleLambda implements Function2<s_2, Integer, Unit> {
    /**
     * In every variant this is either passed on as the selected index or compared against this
     * tab's index.
     */
    public final int selectedIndex;
    public final Object source;
    public final Object provider;
    // Selects which screen or tab title this lambda renders.
    public final int variant;
    /**
     * Plays two roles: in variants 0 to 2 it is the changed flags, ORed with 1 before use, and in
     * the title variants it is this tab's own position.
     */
    public final int index;

    /**
     * Used for the title variants: source is the tab's enum value and provider maps a tab index to
     * that tab's state.
     */
    public ItemTitleLambda(int i, int i2, Enum source, Function3 provider, int i3) {
        this.variant = i3;
        this.selectedIndex = i;
        this.index = i2;
        this.source = source;
        this.provider = provider;
    }

    /**
     * Used for the screen variants: provider holds the navigation controller, and the fourth
     * argument becomes the flags stored in index.
     */
    public ItemTitleLambda(BaseViewModel source, r5.y_2 navController, int i, int i2, int i3) {
        this.variant = i3;
        this.source = source;
        this.provider = navController;
        this.selectedIndex = i;
        this.index = i2;
    }

    @Override
    public final Unit invoke(s_2 composer, Integer num) {
        switch (this.variant) {
            case 0: {
                CategoryViewModel viewModel = (CategoryViewModel) this.source;
                r5.y_2 navController = (r5.y_2) this.provider;
                num.intValue();
                ShopComposables.categoryScreen(viewModel, navController, this.selectedIndex, composer, b_2.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                HomeViewModel2 viewModel2 = (HomeViewModel2) this.source;
                r5.y_2 navController2 = (r5.y_2) this.provider;
                num.intValue();
                ProfilePageKt.ProfileRoute(viewModel2, navController2, this.selectedIndex, composer, b_2.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                MessageViewModel viewModel3 = (MessageViewModel) this.source;
                r5.y_2 navController3 = (r5.y_2) this.provider;
                num.intValue();
                ShopComposables.sessionScreen(viewModel3, navController3, this.selectedIndex, composer, b_2.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                CheckoutForm form = (CheckoutForm) this.source;
                Function3 tabState = (Function3) this.provider;
                int iIntValue = num.intValue();
                // The body runs only when this call returns true, with flags 2 giving 0 and false.
                // Otherwise the else branch skips to the group end.
                if (composer.O(iIntValue & 1, (iIntValue & 3) != 2)) {
                    HeaderSpec style = HeaderSpec.BODY_LARGE;
                    g3.t_2 weight = g3.t_2.n;
                    w2_2 localColors = c1.f0_2.a;
                    long color = z1.u_2.b(0.4f, ((c1.e0_2) composer.consume(localColors)).q);
                    int selectedIndex = this.selectedIndex;
                    int index = this.index;
                    // The selected tab switches to TITLE_LARGE, weight g3.t_2.o and the full color
                    // q from the consumed local. Other tabs keep BODY_LARGE, g3.t_2.n and the
                    // color computed from 0.4f and q. With selectedIndex 2, only the tab whose
                    // index is 2 takes this branch.
                    if (selectedIndex == index) {
                        composer.X(2145549128);
                        style = HeaderSpec.TITLE_LARGE;
                        weight = g3.t_2.o;
                        color = ((c1.e0_2) composer.consume(localColors)).q;
                    } else {
                        composer.X(2133904846);
                    }
                    composer.q(false);
                    // The provider is called with this tab's index, so each tab shows its own
                    // total. If the resolved title is T and the total is 3, the text is T(3).
                    MaterialText.text(o6.i_2.J(form.titleRes, composer) + "(" + ((CouponTabState) tabState.invoke(index, composer, 0)).total + ")", null, null, style, color, weight, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 0, 0, 2097094);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                OrderStatus status = (OrderStatus) this.source;
                Function3 tabState = (Function3) this.provider;
                int iIntValue = num.intValue();
                if (composer.O(iIntValue & 1, (iIntValue & 3) != 2)) {
                    HeaderSpec style = HeaderSpec.BODY_LARGE;
                    g3.t_2 weight = g3.t_2.n;
                    w2_2 localColors = c1.f0_2.a;
                    long color = z1.u_2.b(0.4f, ((c1.e0_2) composer.consume(localColors)).q);
                    int selectedIndex = this.selectedIndex;
                    int index = this.index;
                    if (selectedIndex == index) {
                        composer.X(1452174432);
                        style = HeaderSpec.TITLE_LARGE;
                        weight = g3.t_2.o;
                        color = ((c1.e0_2) composer.consume(localColors)).q;
                    } else {
                        composer.X(1433986918);
                    }
                    composer.q(false);
                    // Same steps as the coupon branch, but the source is an OrderStatus and the
                    // provider must return an OrderTabState.
                    MaterialText.text(o6.i_2.J(status.titleRes, composer) + "(" + ((OrderTabState) tabState.invoke(index, composer, 0)).total + ")", null, null, style, color, weight, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 0, 0, 2097094);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any variant of 5 or more lands here. The source must be an inquiry.OrderStatus
                // and the provider must return an InquiryTabState, or the casts fail.
                inquiry.OrderStatus status = (inquiry.OrderStatus) this.source;
                Function3 tabState = (Function3) this.provider;
                int iIntValue = num.intValue();
                if (composer.O(iIntValue & 1, (iIntValue & 3) != 2)) {
                    HeaderSpec style = HeaderSpec.BODY_LARGE;
                    g3.t_2 weight = g3.t_2.n;
                    w2_2 localColors = c1.f0_2.a;
                    long color = z1.u_2.b(0.4f, ((c1.e0_2) composer.consume(localColors)).q);
                    int selectedIndex = this.selectedIndex;
                    int index = this.index;
                    if (selectedIndex == index) {
                        composer.X(415078898);
                        style = HeaderSpec.TITLE_LARGE;
                        weight = g3.t_2.o;
                        color = ((c1.e0_2) composer.consume(localColors)).q;
                    } else {
                        composer.X(399534072);
                    }
                    composer.q(false);
                    MaterialText.text(o6.i_2.J(status.titleRes, composer) + "(" + ((InquiryTabState) tabState.invoke(index, composer, 0)).total + ")", null, null, style, color, weight, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 0, 0, 2097094);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
