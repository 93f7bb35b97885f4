/*
 * A set of route prefixes: for example, order/detail matches order/, while user/settings matches
 * none of them.
 */
package app.routing

/**
 * The routes a logged-out user may not open; [app.route.BaseViewModel.resolveRoute] sends them to
 * auth/account-login instead. A route matches an entry it starts with.
 */
class ClientCallback(val kind: Int) {
    val routes: Set<String> = setOf(
        "user/profile",
        "user/address-list",
        "user/address-detail",
        "user/collect",
        "order/",
        "inquiry/",
        "cs/chat",
        "market/coupon",
    )
}
