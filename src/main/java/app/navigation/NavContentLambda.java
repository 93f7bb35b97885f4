package app.navigation;

import app.inquiry.ui2.InquiryScreenKt;

import app.order.ui2.OrderScreenComposables;

import app.screen.ScreenComposables;

import app.shop.ui.ShopComposables;

import app.ui2.CommerceScreensKt;

import app.util3.AppUtils;

import fk.p_2;

import g1.s_2;

import kotlin.Unit;

import r5.i_2;
import r5.y_2;

import w.l_2;

/**
 * Shared route content. mode picks the screen: 0 to 11 are listed explicitly, and every other
 * value falls to inquiry edit.
 */
public final class NavContentLambda implements p_2 {
    public final int mode;
    public final y_2 navController;

    public NavContentLambda(y_2 navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }

    @Override
    public final Object a(Object o, Object o1, Object o2, Object o3) {
        int mode = this.mode;
        l_2 scope = (l_2) o;
        i_2 backStackEntry = (i_2) o1;
        s_2 composer = (s_2) o2;
        // changed is used only by the argument check and is never passed on to the screens.
        Integer changed = (Integer) o3;
        switch (mode) {
            case 0:
                // Every branch checks the receiver and the back-stack entry before rendering. Each
                // screen receives the nav controller but not backStackEntry.
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.CommerceHomeScreen(null, this.navController, composer, 0);
                break;
            case 1:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.CommerceListScreen(null, this.navController, composer, 0);
                break;
            case 2:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.CommerceDetailScreen(null, this.navController, composer, 0);
                break;
            case 3:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                // Modes 3 and 4 both render ShopScreen. Changing one does not change the other.
                ShopComposables.ShopScreen(null, this.navController, composer, 0);
                break;
            case 4:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                ShopComposables.ShopScreen(null, this.navController, composer, 0);
                break;
            case 5:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                ScreenComposables.MainScreen(null, this.navController, composer, 0);
                break;
            case 6:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.OrderListScreen(null, this.navController, composer, 0);
                break;
            case 7:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.OrderDetailScreen(null, this.navController, composer, 0);
                break;
            case 8:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.OrderEditScreen(null, this.navController, composer, 0);
                break;
            case 9:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.OrderResultScreen(null, this.navController, composer, 0);
                break;
            case 10:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                InquiryScreenKt.InquiryListScreen(null, this.navController, composer, 0);
                break;
            case 11:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                InquiryScreenKt.InquiryDetailScreen(null, this.navController, composer, 0);
                break;
            // The default covers mode 12 and also any unexpected value, including negatives.
            default:
                AppUtils.checkComposableArgs(changed, scope, "$this$composable", backStackEntry, "it");
                InquiryScreenKt.InquiryEditScreen(null, this.navController, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
