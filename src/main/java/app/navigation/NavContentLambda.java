/*
 * Route content for a navigation graph: one class serves many destinations, and the mode fixed at
 * construction selects the screen that each invoke draws. invoke unpacks its four untyped
 * arguments into the animated content scope, the back-stack entry, the composer and a
 * changed-flags Integer. It then calls exactly one screen composable and returns Unit.
 */
package app.navigation;

import app.inquiry.ui2.InquiryScreenKt;

import app.order.ui2.OrderScreenComposables;

import app.ui.settings.CommonScreensKt;

import app.shop.ui.ShopComposablesKt;

import app.ui2.CommerceScreensKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import androidx.compose.animation.AnimatedContentScope;

/**
 * Shared route content. mode picks the screen: 0 to 11 are listed explicitly, and every other
 * value falls to the inquiry list.
 */
public final class NavContentLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Read once per invoke; since it is final, one instance always draws the same screen.
     */
    public final int mode;
    /**
     * Used by every screen call except settings; the same controller object is reused across
     * invocations.
     */
    public final NavHostController navController;

    public NavContentLambda(NavHostController navController, int mode) {
        this.mode = mode;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        int mode = this.mode;
        // A first argument that is not an AnimatedContentScope, or a second that is not a
        // NavBackStackEntry, throws ClassCastException here, before anything renders.
        AnimatedContentScope scope = (AnimatedContentScope) o;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // changed is never passed on to the screens, which get 0.
        Integer changed = (Integer) o3;
        // Example: mode 7 draws the payment screen, while mode 12 or -1 reaches the default branch
        // and draws the inquiry list.
        switch (mode) {
            case 0:
                // Every branch checks the receiver and the back-stack entry before rendering. Each
                // screen but the settings receives the nav controller, the settings the back-stack entry.
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.AddressEditScreen(null, this.navController, composer, 0, 1);
                break;
            case 1:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.AddressListScreen(null, this.navController, composer, 0, 1);
                break;
            case 2:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                CommerceScreensKt.RegionSelectScreen(null, this.navController, composer, 0, 1);
                break;
            case 3:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                // Modes 3 and 4 both render the main tabs. Changing one does not change the other.
                ShopComposablesKt.mainTabsScreen(null, this.navController, composer, 0, 1);
                break;
            case 4:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                ShopComposablesKt.mainTabsScreen(null, this.navController, composer, 0, 1);
                break;
            case 5:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                CommonScreensKt.SettingsScreen(null, backStackEntry, composer, 0, 1);
                break;
            case 6:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                // Modes 6 to 9 all call through the single OrderScreenComposables instance rather
                // than static functions.
                OrderScreenComposables.INSTANCE.OrderDetailScreen(null, this.navController, composer, 0, 1);
                break;
            case 7:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.INSTANCE.PaymentScreen(null, this.navController, composer, 0, 1);
                break;
            case 8:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.INSTANCE.OrderTabsScreen(null, this.navController, composer, 0, 1);
                break;
            case 9:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                OrderScreenComposables.INSTANCE.BankPaymentScreen(null, this.navController, composer, 0, 1);
                break;
            case 10:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                // Modes 10, 11 and the default all draw inquiry screens from InquiryScreenKt.
                InquiryScreenKt.InquiryEditScreen(null, this.navController, composer, 0, 1);
                break;
            case 11:
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                InquiryScreenKt.InquiryDetailScreen(null, this.navController, composer, 0, 1);
                break;
            default:
                // The checks still run here, so an unknown mode with a null entry fails before the
                // list screen is drawn.
                checkComposableArgs(scope, "$this$composable", backStackEntry, "it");
                InquiryScreenKt.InquiryListScreen(null, this.navController, composer, 0, 1);
                break;
        }
        // Unit is returned in every branch; the result carries no screen information.
        return Unit.INSTANCE;
    }

    // The null checks a composable route lambda makes on its receiver and its entry.
    private static void checkComposableArgs(Object scope, String scopeName, Object backStackEntry, String entryName) {
        // The scope is checked first, so when both are null the error names the receiver; each
        // name argument is the text used in that error message.
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(backStackEntry, entryName);
    }
}
