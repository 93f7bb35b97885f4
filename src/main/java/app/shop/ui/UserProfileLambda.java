/*
 * Packs twenty-three values for ProfilePageKt.ProfileContent and replays them on each two-argument
 * invoke. It uses the Compose runtime's Composer type directly rather than an s_2 value. After the
 * stored values come the Composer, the result of RecomposeScopeImplKt.updateChangedFlags(1), two
 * literal zeros and the stored defaults mask. The second argument must be a non-null Integer and
 * its value is not read. The result is always Unit.INSTANCE.
 */
package app.shop.ui;

import app.result3.InquiryUiState;
import app.result3.LoadMoreState;

import com.fenvedor.autopartsmall.core.model.v1.entity.CouponCount;
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderCount;
import com.fenvedor.autopartsmall.core.model.v1.entity.User;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

public final class UserProfileLambda implements Function2 {
    public final boolean firstFlag;
    public final User user;
    public final OrderCount orderCount;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 firstHandler;
    public final Function0 thirdAction;
    public final Function1 secondHandler;
    public final boolean secondFlag;
    public final LoadMoreState loadMoreState;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function2 biHandler;
    public final InquiryUiState inquiryUiState;
    public final Function0 sixthAction;
    public final List firstList;
    public final Function1 thirdHandler;
    public final Function0 seventhAction;
    public final List secondList;
    public final Function1 fourthHandler;
    public final Function0 eighthAction;
    public final CouponCount couponCount;
    public final Function0 ninthAction;
    /**
     * Forwarded unchanged as the last argument of ProfileContent.
     */
    public final int defaults;

    /**
     * Nine Function0 and four Function1 parameters sit next to same-typed neighbours, so the
     * compiler cannot catch a swap. Keep this order matched with the call in invoke.
     */
    public UserProfileLambda(boolean firstFlag, User user, OrderCount orderCount, Function0 firstAction, Function0 secondAction, Function1 firstHandler, Function0 thirdAction, Function1 secondHandler, boolean secondFlag, LoadMoreState loadMoreState, Function0 fourthAction, Function0 fifthAction, Function2 biHandler, InquiryUiState inquiryUiState, Function0 sixthAction, List firstList, Function1 thirdHandler, Function0 seventhAction, List secondList, Function1 fourthHandler, Function0 eighthAction, CouponCount couponCount, Function0 ninthAction, int changed, int defaults) {
        this.firstFlag = firstFlag;
        this.user = user;
        this.orderCount = orderCount;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstHandler = firstHandler;
        this.thirdAction = thirdAction;
        this.secondHandler = secondHandler;
        this.secondFlag = secondFlag;
        this.loadMoreState = loadMoreState;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.biHandler = biHandler;
        this.inquiryUiState = inquiryUiState;
        this.sixthAction = sixthAction;
        this.firstList = firstList;
        this.thirdHandler = thirdHandler;
        this.seventhAction = seventhAction;
        this.secondList = secondList;
        this.fourthHandler = fourthHandler;
        this.eighthAction = eighthAction;
        this.couponCount = couponCount;
        this.ninthAction = ninthAction;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer or the cast throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Computed from the constant 1 on every call; no stored field feeds into it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The two zeros after updateChangedFlags are literals fixed here, while defaults comes
        // from the constructor.
        ProfilePageKt.ProfileContent(this.firstFlag, this.user, this.orderCount, this.firstAction, this.secondAction, this.firstHandler, this.thirdAction, this.secondHandler, this.secondFlag, this.loadMoreState, this.fourthAction, this.fifthAction, this.biHandler, this.inquiryUiState, this.sixthAction, this.firstList, this.thirdHandler, this.seventhAction, this.secondList, this.fourthHandler, this.eighthAction, this.couponCount, this.ninthAction, composer, updateChangedFlags, 0, 0, this.defaults);
        return Unit.INSTANCE;
    }
}
