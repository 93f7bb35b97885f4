/*
 * Lays out a generic horizontal pager whose pages read options by index, with an overlay slot that
 * receives the option count and current page.
 */
package app.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Swiper of the banner carousel: one page per option, the indicator drawn over the pages
@Composable
fun <T> WeSwiper(
    options: List<T>,
    state: PagerState,
    modifier: Modifier = Modifier,
    indicator: @Composable BoxScope.(count: Int, current: Int) -> Unit = { _, _ -> },
    content: @Composable PagerScope.(Int, T) -> Unit
) {
    Box(modifier) {
        // The page count comes from state, so options must hold at least that many entries or
        // options[page] throws.
        HorizontalPager(state = state) { page ->
            content(page, options[page])
        }
        indicator(options.size, state.currentPage)
    }
}
