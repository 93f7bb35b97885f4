/*
 * Adapts several composable calls to one two-argument lambda type. Each constructor stores a
 * subject, a flag and up to two extra objects, and invoke casts them back according to kind before
 * calling the matching composable with the supplied composer. Kind 0 calls UserHeader, kind 1
 * calls ProductListPanel with coupon tab state, and kind 2 calls AddressDetails. Kind 3 shows
 * either a content panel or an icon, and any other kind calls CategoryItem. The fields are typed
 * as Object, so the constructor used must match the casts its kind performs, or invoke throws
 * ClassCastException.
 */
package app.shop.ui;

import app.address.ui.AddressComponents;
import app.binding.MarketScreensKt;
import app.core.AppHelper;
import app.model.coupon.CheckoutForm;
import app.model.coupon.CouponTabState;
import app.task.AppUtils;
import app.ui.chat.ClickHandler;
import com.fenvedor.autopartsmall.R;
import com.fenvedor.autopartsmall.core.model.v1.entity.Address;
import com.fenvedor.autopartsmall.core.model.v1.entity.Category;
import com.fenvedor.autopartsmall.core.model.v1.entity.User;
import fk.Function0;
import fk.Function1;
import fk.Function2;
import g1.Composer;
import rj.Unit;
import widget.BoxRenderer;

public final class ContentLambda implements Function2 {
    public final int kind;

    public final Object subject;

    public final boolean enabled;

    public final Object onAction;

    public final Object onSecondary;

    /**
     * General constructor in which the caller chooses kind. It must supply subject and onSecondary
     * of the types that kind casts: for example, an Address and a Function0 for kind 2, or a
     * Category and a modifier for kinds 4 and up.
     */
    public ContentLambda(Object subject, boolean enabled, Function0 onAction, Object onSecondary, int unused, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                User user = (User) this.subject;
                unit = Unit.INSTANCE;
                Function0 onAction = (Function0) this.onAction;
                Function0 onSecondary = (Function0) this.onSecondary;

                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i = g1.b_2.updateChangedFlags(1);
                ProfilePageKt.UserHeader(this.enabled, user, onAction, onSecondary, composer, i);
                return unit;
            case 1:
                CouponTabState couponTabState = (CouponTabState) this.subject;
                CheckoutForm checkoutForm = (CheckoutForm) this.onAction;
                Function1 function1 = (Function1) this.onSecondary;

                Composer composer2 = (Composer) composerObj;
                int i3 = (Integer) changedObj;

                // The panel is emitted only when composer.O returns true, given bit 0 and whether
                // the low two flag bits differ from 2; otherwise the group is skipped. For
                // example, flags of 2 make (2 & 3) != 2 false.
                if (composer2.O(i3 & 1, (i3 & 3) != 2)) {
                    MarketScreensKt.ProductListPanel(couponTabState.list, couponTabState.isRefreshing, couponTabState.loadMoreState, couponTabState.onRefresh, couponTabState.onLoadMore, couponTabState.shouldTriggerLoadMore, checkoutForm.summary, this.enabled, function1, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Address address = (Address) this.subject;
                unit = Unit.INSTANCE;
                Function0 onAction2 = (Function0) this.onAction;
                Function0 onSecondary2 = (Function0) this.onSecondary;

                Composer composer4 = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i5 = g1.b_2.updateChangedFlags(1);
                AddressComponents.AddressDetails(address, this.enabled, onAction2, onSecondary2, composer4, i5);
                return unit;
            case 3:
                Function0 onAction3 = (Function0) this.onAction;
                Function0 onSecondary3 = (Function0) this.onSecondary;
                Function0 onSubject = (Function0) this.subject;

                Composer composer6 = (Composer) composerObj;
                int i7 = (Integer) changedObj;

                if (composer6.O(i7 & 1, (i7 & 3) != 2)) {
                    // enabled chooses the branch here rather than being passed down. True shows
                    // DefaultContentPanel, whose content gets onSecondary and subject. False shows
                    // the icon bound to onAction.
                    if (this.enabled) {
                        composer6.X(1370400984);
                        AppUtils.DefaultContentPanel(
                                androidx.compose.foundation.layout.a_2.l(s1.o_2.a, 0.0f, 3, 1), false, 0.0f,
                                o1.c_2.d(389734529, new ItemContentLambda(onSecondary3, onSubject, 8), composer6),
                                composer6, 3126, 4);
                        composer6.q(false);
                    } else {
                        composer6.X(1371487565);
                        long packedColor = y5.t_2.z(16);
                        float sizeDp = 22;
                        // The ClickHandler is rebuilt only when onAction3 differs from the last
                        // composition or the remembered slot still equals g1.n_2.a. Otherwise the
                        // icon keeps the same handler instance across recompositions.
                        boolean changed = composer6.changed(onAction3);
                        Object rememberedValue = composer6.rememberedValue();
                        if (changed || rememberedValue == g1.n_2.a) {
                            rememberedValue = new ClickHandler(18, onAction3);
                            composer6.updateRememberedValue(rememberedValue);
                        }
                        BoxRenderer.render(null, null, R.string.icon_shanchu, (Function0) rememberedValue, packedColor, sizeDp, 0L, 0L, composer6, 221568, 195);
                        composer6.q(false);
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Category category = (Category) this.subject;
                unit = Unit.INSTANCE;
                Function0 onAction4 = (Function0) this.onAction;
                // Default kinds carry a modifier in onSecondary instead of a second callback.
                s1.r modifier3 = (s1.r) this.onSecondary;

                Composer composer8 = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int i9 = g1.b_2.updateChangedFlags(1);
                AppHelper.CategoryItem(category, this.enabled, onAction4, modifier3, composer8, i9);
                return unit;
        }
    }

    /**
     * Kind 1 stores the CheckoutForm in onAction, and invoke reads only its summary from it.
     */
    public ContentLambda(CouponTabState couponTabState, CheckoutForm checkoutForm, boolean enabled, Function1 function1) {
        this.kind = 1;
        this.subject = couponTabState;
        this.onAction = checkoutForm;
        this.enabled = enabled;
        this.onSecondary = function1;
    }

    public ContentLambda(boolean enabled, User user, Function0 onAction, Function0 onAction2, int unused) {
        this.kind = 0;
        this.enabled = enabled;
        this.subject = user;
        this.onAction = onAction;
        this.onSecondary = onAction2;
    }

    /**
     * Kind 3 keeps the third callback in subject, and invoke hands it, together with onDelete, to
     * the enabled panel's content.
     */
    public ContentLambda(boolean enabled, Function0 onAction, Function0 onDelete, Function0 onDeleteAlt) {
        this.kind = 3;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onSecondary = onDelete;
        this.subject = onDeleteAlt;
    }
}
