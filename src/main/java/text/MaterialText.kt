/*
 * Holds the app's base text composable and the load-more footer built on it. AppText takes its
 * colour from three sources in priority order and its style always from a HeaderSpec role; every
 * other argument goes to material3 Text unchanged. LoadMoreText maps each LoadMoreState to a
 * label, a spinner or nothing, and makes the footer clickable only where loading again makes
 * sense.
 */
@file:JvmName("MaterialText")

package text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens
import rg.ColorRole
import rg.HeaderSpec

/**
 * The app's text: a role of the app typography (style), coloured by an explicit color, else by
 * the tone, else by the content colour.
 */
@Composable
@JvmName("AppText")
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    tone: ColorRole? = null,
    style: HeaderSpec = HeaderSpec.BODY_MEDIUM,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    // An explicit colour wins, then the tone's colour, then Unspecified, which leaves the colour
    // to Text's defaults; with color Red and tone SECONDARY the text is red. A specified fontSize
    // or lineHeight overrides the role's value, because explicit Text arguments take precedence
    // over style.
    Text(
        text = text,
        modifier = modifier,
        color = if (color.isSpecified) color else tone?.color ?: Color.Unspecified,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style.textStyle
    )
}

/**
 * Text of the load-more footer: a spinner while loading; a tap loads the next page while more
 * are left or after a failure; nothing when idle. [listState] is not read (see
 * [app.task.FlowHelper.LoadMoreRow]).
 */
@Composable
@JvmName("LoadMoreText")
fun LoadMoreText(
    modifier: Modifier?,
    loadMoreState: LoadMoreState,
    listState: LazyListState?,
    onLoadMore: () -> Unit
) {
    // Any state other than these three gets no label; Loading is drawn by the spinner below.
    val textRes = when (loadMoreState) {
        LoadMoreState.HasMore -> R.string.load_more
        LoadMoreState.NoMore -> R.string.load_more_no_more
        LoadMoreState.Failed -> R.string.load_more_failed
        else -> null
    }
    // NoMore shows its label but takes no taps, so a finished list cannot start another load;
    // Failed stays tappable as a retry.
    val tappable = loadMoreState == LoadMoreState.HasMore || loadMoreState == LoadMoreState.Failed
    // A null modifier falls back to the plain Modifier. The clickable comes before the padding, so
    // taps anywhere in the padded area count.
    Box(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .then(if (tappable) Modifier.clickable(onClick = onLoadMore) else Modifier)
            .padding(vertical = SpacingTokens.spaceXXL),
        contentAlignment = Alignment.Center
    ) {
        // Loading is checked first and has no label, so the spinner takes the place of text rather
        // than sitting beside it.
        if (loadMoreState == LoadMoreState.Loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else if (textRes != null) {
            AppText(text = stringResource(textRes), tone = ColorRole.SECONDARY, style = HeaderSpec.BODY_MEDIUM)
        }
    }
}
