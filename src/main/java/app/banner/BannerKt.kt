/*
 * Compose image helpers built on Coil, with networkImage as the shared loader that shows a
 * coloured placeholder box until the image succeeds. avatar and the banner pages both draw through
 * networkImage. bannerCarousel sizes a pager state from the banner list and hands it to WeSwiper
 * together with bannerCarouselItem pages. zoomableImage keeps a remembered flag that its thumbnail
 * click sets and the dialog's dismissal clears, and imagePreview is shown full screen while the
 * flag is true.
 */
@file:JvmName("BannerKt")

package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import kotlin.math.roundToInt

@Composable
@JvmName("avatar")
fun avatar(
    url: String?,
    size: Dp,
    shape: Shape = CircleShape,
    contentScale: ContentScale = ContentScale.Crop,
    modifier: Modifier = Modifier
) {
    val avatarModifier = modifier.size(size).clip(shape)
    // A null or empty url goes straight to defaultAvatar, so no request is made. For example, url
    // "" with size 40.dp shows the icon at 20.dp on a surface-coloured box.
    if (!url.isNullOrEmpty()) {
        // The shape is passed on as well, so networkImage's loading and error placeholders are
        // clipped to the same shape.
        networkImage(url, avatarModifier, size, contentScale, shape = shape)
    } else {
        defaultAvatar(size, avatarModifier)
    }
}

@Composable
fun bannerCarousel(
    banners: List<MarketCarousel>,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0),
    onClick: (String) -> Unit,
    indicator: @Composable BoxScope.(count: Int, current: Int) -> Unit = { _, _ -> },
    aspectRatio: Float? = 2f
) {
    // The page count is read from banners.size, so an empty list gives a pager with zero pages.
    val pagerState = rememberPagerState { banners.size }
    Box(modifier) {
        WeSwiper(
            options = banners,
            state = pagerState,
            indicator = indicator,
            content = bannerCarouselItem(onClick, shape, aspectRatio)
        )
    }
}

// Thumbnail that opens a full-screen zoomable preview when clicked
@Composable
fun zoomableImage(
    modifier: Modifier = Modifier,
    imageUrl: Any,
    size: Int,
    contentScale: ContentScale = ContentScale.Crop
) {
    // The flag is shared between the thumbnail click, which sets it, and the dialog's dismiss
    // callbacks, which clear it.
    var showPreview by remember { mutableStateOf(false) }
    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .crossfade(100)
        .build()
    AsyncImage(
        model = request,
        contentDescription = "\u53ef\u653e\u5927\u56fe\u7247",
        modifier = modifier
            .size(size.dp)
            .clickable { showPreview = true },
        contentScale = contentScale
    )
    if (showPreview) {
        Dialog(
            onDismissRequest = { showPreview = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The same model is passed on, so the preview shows the same image as the thumbnail.
            imagePreview(imageUrl) { showPreview = false }
        }
    }
}

@Composable
@JvmName("defaultAvatar")
fun defaultAvatar(size: Dp, modifier: Modifier) {
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_my_fill),
            contentDescription = "\u9ed8\u8ba4\u5934\u50cf",
            modifier = Modifier.size(size * 0.5f),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
@JvmName("networkImage")
fun networkImage(
    data: Any?,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    contentScale: ContentScale = ContentScale.Fit,
    loadingColor: Color = Color.Unspecified,
    errorColor: Color = Color.LightGray,
    showBackground: Boolean = false,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    shape: Shape? = null
) {
    var imageModifier = if (size != null) modifier.size(size) else modifier
    // Modifier of the box shown while the image is not (yet) available
    var placeholderModifier: Modifier = Modifier.fillMaxSize()
    if (showBackground) {
        placeholderModifier = placeholderModifier.background(backgroundColor)
    }
    if (shape != null) {
        placeholderModifier = placeholderModifier.clip(shape)
    }
    if (shape != null) {
        imageModifier = imageModifier.clip(shape)
    }
    SubcomposeAsyncImage(
        model = data,
        contentDescription = null,
        modifier = imageModifier,
        contentScale = contentScale
    ) {
        // The painter's state is collected as Compose state, so each change between loading,
        // success and failure recomposes this block.
        val state by painter.state.collectAsState()
        when (state) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            is AsyncImagePainter.State.Loading -> Box(
                placeholderModifier.background(if (showBackground) backgroundColor else loadingColor)
            )
            else -> Box(
                placeholderModifier.background(if (showBackground) backgroundColor else errorColor)
            )
        }
    }
}

// Full-screen image that can be zoomed and dragged; a click anywhere or on the close icon dismisses it
@Composable
fun imagePreview(imageUrl: Any, onDismiss: () -> Unit) {
    // Scale and offset live only while the dialog content is composed, so each new preview opens
    // at 1x with no offset.
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val initialOffset = remember { Offset.Zero }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Each gesture event multiplies the scale by its zoom factor and adds its pan in
                // pixels, with no bounds. For example, pinches of 1.5 and then 2 leave the scale
                // at 3.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale *= zoom
                    offset += pan
                }
            }
            .clickable { onDismiss() }
    ) {
        val request = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(100)
            .build()
        AsyncImage(
            model = request,
            contentDescription = "\u653e\u5927\u56fe\u7247",
            modifier = Modifier
                .align(Alignment.Center)
                .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
                .scale(scale),
            contentScale = ContentScale.Fit
        )
        // The close icon is loaded through networkImage with a drawable resource id as its model,
        // at 32 dp, and has its own dismiss click.
        networkImage(
            R.drawable.icon_delete_image,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .clickable { onDismiss() },
            size = 32.dp
        )
    }
}
