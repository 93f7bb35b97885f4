/*
 * Lists the main screen's tabs in declaration order and exposes that list under two names.
 */
package catalog

/**
 * The main screen's five tabs in pager order; [tabName] is the value of the main/{tab} route
 * argument (main/cart, main/me).
 */
enum class MainTab(val tabName: String) {
    HOME("home"),
    CATEGORY("category"),
    MESSAGE("message"),
    CART("cart"),
    ME("me"),
}

object ProductCatalog {
    @JvmField
    val tabs: List<MainTab> = MainTab.entries.toList()

    @JvmField
    val products: List<MainTab> = tabs
}
