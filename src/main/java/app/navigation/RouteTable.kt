/*
 * Registers every destination on the NavGraphBuilder: each composable call pairs a route pattern
 * with typed arguments from the four helpers and a screen body. Routes served by NavContentLambda
 * pass navController and a kind number, each kind used once. They also pass the animated scope,
 * the back stack entry, the current composer and 0. The other routes call their screen directly
 * and leave reading the arguments to it.
 */
package app.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.privacy.GuideScreen
import app.privacy.PrivacyScreen
import app.privacy.UpdateScreen
import app.ui2.CurrencyScreen
import app.ui2.LanguageScreen
import app.ui2.ProfileScreen
import app.ui.settings.AboutScreen
import app.ui.settings.PolicyScreen
import app.ui.settings.WebViewScreen

// Argument kinds of the route table: nullable text, a flag (false), an id (0), a number (0).
private fun text(name: String): NamedNavArgument =
    navArgument(name) { type = NavType.StringType; nullable = true; defaultValue = null }

/**
 * Absent flags read as false, so is_select_mode, is_edit_mode, is_edit and from_settings stay off
 * unless the route sets them.
 */
private fun flag(name: String): NamedNavArgument =
    navArgument(name) { type = NavType.BoolType; defaultValue = false }

/**
 * Ids are Long and default to 0, so a route without its id query reads 0L.
 */
private fun id(name: String): NamedNavArgument =
    navArgument(name) { type = NavType.LongType; defaultValue = 0L }

/**
 * Used for tab and bussType; an absent value reads 0.
 */
private fun number(name: String): NamedNavArgument =
    navArgument(name) { type = NavType.IntType; defaultValue = 0 }

/**
 * Every route of the app with its arguments (kind 26 of ActionHandler). A route whose screen is
 * not in the build yet has an empty content; the comment names the screen that serves it.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun NavGraphBuilder.routeTable(navController: NavHostController, sharedTransitionScope: SharedTransitionScope) {
    // main is registered twice, with and without the {tab} path segment. Either form therefore
    // resolves, and both take an optional url.
    composable("main/{tab}?url={url}", listOf(text("tab"), text("url"))) {
        // main/2 gives tab "2" as text, not a number; url stays null unless the query sets it.
        NavContentLambda(navController, 3).invoke(this, it, currentComposer, 0)
    }
    composable("main?url={url}", listOf(text("url"))) {
        NavContentLambda(navController, 4).invoke(this, it, currentComposer, 0)
    }
    // product_id is a path segment, so the route needs it: product/detail/42 gives 42L.
    composable("product/detail/{product_id}", listOf(id("product_id"))) {
        app.inquiry.ui.ProductDetailScreen()
    }
    composable("product/search") {
        app.inquiry.ui.GoodsSearchScreen()
    }
    composable("product/comment") {
        // no screen in the tree
    }
    // Every part is optional: product/category?keyword=brake gives category_id 0, keyword "brake",
    // search null and lv1_category_id 0.
    composable(
        "product/category?category_id={category_id}&keyword={keyword}&search={search}&lv1_category_id={lv1_category_id}",
        listOf(id("category_id"), text("keyword"), text("search"), id("lv1_category_id"))
    ) {
        app.inquiry.ui.ProductListScreen()
    }
    composable("auth/account-login?from={from}", listOf(text("from"))) {
        app.auth.LoginScreen()
    }
    composable("auth/register?email={email}", listOf(text("email"))) {
        app.auth.RegisterScreen()
    }
    composable("auth/reset-password?email={email}", listOf(text("email"))) {
        app.auth.ResetPasswordScreen()
    }
    composable("user/profile") {
        ProfileScreen()
    }
    // user/address-list reads is_select_mode as false; user/address-list?is_select_mode=true reads
    // true.
    composable("user/address-list?is_select_mode={is_select_mode}", listOf(flag("is_select_mode"))) {
        NavContentLambda(navController, 1).invoke(this, it, currentComposer, 0)
    }
    // address_id is declared as text, so it arrives as a String or null, unlike the Long ids
    // elsewhere.
    composable(
        "user/address-detail?is_edit_mode={is_edit_mode}&address_id={address_id}",
        listOf(flag("is_edit_mode"), text("address_id"))
    ) {
        NavContentLambda(navController, 0).invoke(this, it, currentComposer, 0)
    }
    composable("user/footprint") {
        app.ui2.FootprintScreen()
    }
    composable("user/language") {
        LanguageScreen()
    }
    composable("user/currency") {
        CurrencyScreen()
    }
    composable("user/collect") {
        app.ui2.CollectScreen()
    }
    composable(
        "user/region?region_name={region_name}&is_select_mode={is_select_mode}",
        listOf(text("region_name"), flag("is_select_mode"))
    ) {
        NavContentLambda(navController, 2).invoke(this, it, currentComposer, 0)
    }
    // tab is an Int here, unlike main's text tab: order/list?tab=2 reads 2, and order/list alone
    // reads 0.
    composable("order/list?tab={tab}&from={from}", listOf(number("tab"), text("from"))) {
        NavContentLambda(navController, 8).invoke(this, it, currentComposer, 0)
    }
    // car_ids travels as one nullable string; the route does not split it.
    composable("order/confirm?car_ids={car_ids}", listOf(text("car_ids"))) {
        NavContentLambda(navController, 6).invoke(this, it, currentComposer, 0)
    }
    composable("order/detail/{order_id}", listOf(id("order_id"))) {
        NavContentLambda(navController, 7).invoke(this, it, currentComposer, 0)
    }
    // The order id sits in the path and is required; from is an optional query.
    composable("order/pay/{order_id}?from={from}", listOf(id("order_id"), text("from"))) {
        NavContentLambda(navController, 9).invoke(this, it, currentComposer, 0)
    }
    // Here order_id is a query, so order/voucherList alone matches and reads 0L.
    composable("order/voucherList?order_id={order_id}", listOf(id("order_id"))) {
        app.order.ui2.OrderScreenComposables.OrderListScreen()
    }
    // The argument list order differs from the query order here. Each argument is paired with
    // its placeholder by name.
    composable(
        "cs/chat?bussType={bussType}&formId={formId}&sessionId={sessionId}",
        listOf(number("bussType"), id("sessionId"), id("formId"))
    ) {
        // hiltViewModel takes its view model from the current back stack entry, so each chat entry
        // on the stack has its own.
        app.chat.imChatScreen(androidx.hilt.navigation.compose.hiltViewModel())
    }
    composable("common/about") {
        AboutScreen()
    }
    // Both url and title are nullable, and either may be absent.
    composable("common/web?url={url}&title={title}", listOf(text("url"), text("title"))) {
        WebViewScreen()
    }
    composable("common/settings") {
        NavContentLambda(navController, 5).invoke(this, it, currentComposer, 0)
    }
    composable("common/policy?code={code}", listOf(text("code"))) {
        PolicyScreen()
    }
    // amount is text, so a value such as 12.50 arrives as the string "12.50".
    composable(
        "market/coupon?is_select_mode={is_select_mode}&amount={amount}",
        listOf(flag("is_select_mode"), text("amount"))
    ) {
        app.binding.CouponTabsScreen()
    }
    composable("market/activity/superDeals") {
        app.binding.CategoryActivityScreen()
    }
    // Same arguments as order/list: tab reads 0 and from reads null when absent.
    composable("inquiry/list?tab={tab}&from={from}", listOf(number("tab"), text("from"))) {
        NavContentLambda(navController, 12).invoke(this, it, currentComposer, 0)
    }
    composable("inquiry/detail/{inquiry_id}", listOf(id("inquiry_id"))) {
        NavContentLambda(navController, 11).invoke(this, it, currentComposer, 0)
    }
    composable("inquiry/addExiProd?is_edit={is_edit}", listOf(flag("is_edit"))) {
        app.inquiry.ui2.AddExistingProductScreen()
    }
    // product_id is a query here, unlike in product/detail, so inquiry/add reads 0L without it.
    composable("inquiry/add?product_id={product_id}", listOf(id("product_id"))) {
        NavContentLambda(navController, 10).invoke(this, it, currentComposer, 0)
    }
    composable("inquiry/addCusProd") {
        app.inquiry.ui2.AddCustomProductScreen()
    }
    composable("launch/splash") {
        UpdateScreen()
    }
    // from_settings is false unless the route sets it.
    composable("launch/guide?from_settings={from_settings}", listOf(flag("from_settings"))) {
        GuideScreen()
    }
    composable("launch/privacy") {
        PrivacyScreen()
    }
}
