/*
 * End-to-end catalog tests. Each starts the app through AppStart, skips the splash, and drives the
 * compose tree through home, category, search, product list, detail, favourites, browsing history
 * and web pages. The checks cover text, vertical order, stored search history, the stub server's
 * cart and a WebView's last loaded address. seen waits up to 20 seconds for a text, and tap,
 * tapDeal and skipSplash are built on it. Tests that need an account call logInAsTestUser before
 * the splash is skipped.
 */
package app.catalog

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.AppStart
import stubserver.logInAsTestUser
import stubserver.open

/**
 * The catalog jobs from the app's start (MainActivity on the splash, skipped to the main tabs),
 * against the stub server, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogJobsTest : AppStart() {
    /**
     * Waits for any node with exactly this text. On timeout it rethrows an AssertionError that
     * lists every text in the unmerged tree, so the failure shows what was on screen.
     */
    private fun seen(text: String) = try {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("'$text' not in " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()), e)
    }

    private fun tap(text: String) {
        seen(text)
        // Several nodes can carry the same text, so the first match is clicked.
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /**
     * Collects texts depth-first: the node's own Text values, then its children's, in tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Skips the splash's banner countdown to the main tabs (home). */
    private fun skipSplash() {
        // "Skip" is matched as a substring, so other text around the word on the button still
        // matches.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Skip", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Skip", substring = true)).onFirst().performClick()
        seen("Super deals")
    }

    /** Taps a super deal on the home tab on its picture (the fixed-height row clips the title). */
    private fun tapDeal(title: String) {
        seen(title)
        // Touches the node at its horizontal centre, 30% down its height. For a node 200 px tall,
        // that is y = 60.
        compose.onAllNodesWithText(title).onFirst().performTouchInput { click(Offset(centerX, height * 0.3f)) }
        seen("Product details")
    }

    /** Whether [upper] shows above [lower] (both shown). */
    private fun above(upper: String, lower: String): Boolean {
        // Reads the top edge of the first node for each text. The result is false when either node
        // is missing, so waiting on it also waits for both to show.
        val (a, b) = listOf(upper, lower).map { compose.onAllNodesWithText(it).fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.top }
        return a != null && b != null && a < b
    }

    @Test
    fun homeTabOpensASuperDealInTheDetail() {
        skipSplash()
        seen("Electrical components")
        tapDeal("Brake pads MT0952 front")
        seen("Brake pads MT0952 front")
    }

    @Test
    fun categoryTabOpensAChildCategoryInTheProductList() {
        skipSplash()
        tap("Category")
        tap("Engine")
        tap("Filters")
        seen("Oil filter OF-204")
    }

    @Test
    fun goodsSearchKeepsTheKeywordAndListsItsProducts() {
        skipSplash()
        tap("Search")
        compose.onNode(hasSetTextAction()).performTextInput("brake")
        compose.onNode(hasSetTextAction()).performImeAction()
        seen("Brake pads MT0952 front")
        assertTrue(MmkvStore.getString("search_history_list").contains("brake"))
    }

    @Test
    fun productListSortsBySalesUpThenByPriceUpThenDown() {
        skipSplash()
        tap("Engine")
        seen("Oil filter OF-204")
        seen("Engine mount rubber EM-77")
        // sales from low to high: the engine mount (60 sold) above the oil filter (320)
        tap("Sales")
        compose.waitUntil(20_000) { above("Engine mount rubber EM-77", "Oil filter OF-204") }
        // The first Price tap puts the oil filter above the mount. A second tap reverses the
        // order.
        tap("Price")
        compose.waitUntil(20_000) { above("Oil filter OF-204", "Engine mount rubber EM-77") }
        tap("Price")
        compose.waitUntil(20_000) { above("Engine mount rubber EM-77", "Oil filter OF-204") }
    }

    @Test
    fun productDetailAddsTheDefaultSkuToTheCart() {
        app.logInAsTestUser()
        skipSplash()
        tapDeal("Brake pads MT0952 front")
        tap("Add to cart")
        tap("Confirm")
        // Waits on the stub server's recorded cart, not the screen: an entry for consumer 7 and
        // product 1004 must arrive.
        compose.waitUntil(20_000) { stub.server.cart.any { it["consumerId"] == 7L && it["productId"] == 1004L } }
    }

    @Test
    fun favouritesListShowsTheStarredProductAndOpensIt() {
        app.logInAsTestUser()
        skipSplash()
        tapDeal("Oxygen sensor XL-YC164 front")
        // Taps the toggle glyph, then waits for the other glyph, which the detail shows once the
        // product has been added to favourites.
        tap("\u2606")
        seen("\u2605")
        // Opens the favourites route directly rather than through the Me tab.
        app.open("user/collect")
        seen("My favourites")
        tap("Oxygen sensor XL-YC164 front")
        seen("Product details")
    }

    @Test
    fun browsingHistoryShowsTheOpenedProductThenClearsAll() {
        skipSplash()
        tapDeal("LED headlight bulb H7")
        app.open("user/footprint")
        seen("Browsing history")
        seen("LED headlight bulb H7")
        tap("Delete all")
        // The history is cleared once no node with the product's title is left.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("LED headlight bulb H7").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun homeBannerOpensItsLinkInTheWebPage() {
        skipSplash()
        // The carousel is the first item of the home grid.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction())).onFirst().performClick()
        compose.waitUntil(20_000) {
            // Searches the activity's view tree for a WebView and compares its shadow's last
            // loaded URL, so the test passes only once the banner's link has been loaded.
            webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == "https://shop.example/activity/10"
        }
    }

    @Test
    fun splashBannerLinkOpensInTheWebPageThroughTheHomeTab() {
        // The splash hands the banner's link to main as its url argument; the home tab opens it.
        tap("https://shop.example/welcome")
        compose.waitUntil(20_000) {
            webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == "https://shop.example/welcome"
        }
    }

    /**
     * Returns the view if it is a WebView; otherwise it searches the children depth-first and
     * returns the first one found, or null if there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
