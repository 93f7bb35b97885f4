package app.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens
import rg.ColorRole
import rg.HeaderSpec
import text.AppText

/**
 * Footer of the load-more lists: a spinner while loading; a tap loads the next page while more
 * are left or after a failure; nothing when idle.
 */
@Composable
fun LoadMoreIndicator(loadMoreState: LoadMoreState, onLoadMore: () -> Unit) {
    val textRes = when (loadMoreState) {
        LoadMoreState.HasMore -> R.string.load_more
        LoadMoreState.NoMore -> R.string.load_more_no_more
        LoadMoreState.Failed -> R.string.load_more_failed
        else -> null
    }
    val tappable = loadMoreState == LoadMoreState.HasMore || loadMoreState == LoadMoreState.Failed
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (tappable) Modifier.clickable(onClick = onLoadMore) else Modifier)
            .padding(vertical = SpacingTokens.spaceXXL),
        contentAlignment = Alignment.Center
    ) {
        if (loadMoreState == LoadMoreState.Loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else if (textRes != null) {
            AppText(text = stringResource(textRes), tone = ColorRole.SECONDARY, style = HeaderSpec.BODY_MEDIUM)
        }
    }
}
