/*
 * Builds the page lambda the banner swiper calls with a page index and a MarketCarousel entry,
 * ignoring the index. Each page wraps networkImage in a Box whose click hands the entry's linkUrl
 * to onClick. The image fills the width and is clipped to the given shape.
 */
package app.banner

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Shape
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel

// Page content of the banner swiper: the banner image, clickable only when it has a link
internal fun bannerCarouselItem(
    onClick: (String) -> Unit,
    shape: Shape,
    aspectRatio: Float?
): @Composable PagerScope.(Int, MarketCarousel) -> Unit = { _, item ->
    val scale by animateFloatAsState(targetValue = 1f, label = "")
    val linkUrl = item.linkUrl
    Box(
        modifier = Modifier.clickable(enabled = !linkUrl.isBlank()) { onClick(linkUrl) }
    ) {
        // When aspectRatio is null, no height constraint is added, so the page height is left to
        // the loaded image.
        val imageModifier = Modifier.fillMaxWidth()
        networkImage(
            item.imgUrl,
            modifier = (if (aspectRatio != null) imageModifier.aspectRatio(aspectRatio) else imageModifier)
                .scale(scale)
                .clip(shape)
        )
    }
}
