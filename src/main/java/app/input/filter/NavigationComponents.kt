/*
 * Builds the main screen's bottom bar from a tab list. Each tab becomes an item labelled through
 * tabLabels, marked selected when its tabName equals destination, and reporting its list index on
 * tap. Only the message tab shows a badge, and only while unreadCount is positive.
 */
package app.input.filter

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import catalog.MainTab
import com.fenvedor.autopartsmall.R
import text.AppText

/**
 * The main screen's bottom bar: one item per tab, [destination] (a tab name) selected; a tap gives
 * the tab's index. The message tab carries the unread count when there is one.
 */
@Composable
fun BottomNavigationBar(tabs: List<MainTab>, onSelect: (Int) -> Unit, destination: String, unreadCount: Int) {
    NavigationBar {
        tabs.forEachIndexed { index, tab ->
            NavigationBarItem(
                selected = tab.tabName == destination,
                onClick = { onSelect(index) },
                icon = {
                    BadgedBox(badge = { if (tab == MainTab.MESSAGE && unreadCount > 0) Badge { AppText(unreadCount.toString()) } }) {
                        // getValue throws for a tab with no entry in tabLabels, so every tab
                        // passed in needs a label.
                        AppText(stringResource(tabLabels.getValue(tab)))
                    }
                },
            )
        }
    }
}

private val tabLabels = mapOf(
    MainTab.HOME to R.string.main_tab_home,
    MainTab.CATEGORY to R.string.main_tab_category,
    MainTab.MESSAGE to R.string.main_tab_message,
    MainTab.CART to R.string.main_tab_cart,
    MainTab.ME to R.string.main_tab_me,
)
