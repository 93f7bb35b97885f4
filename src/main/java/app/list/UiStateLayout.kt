/*
 * Chooses one of four layouts from an InquiryUiState and draws only that one; content runs only
 * for Success, whatever its data, and modifier reaches every branch.
 */
package app.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.result3.InquiryUiState
import app.task.AppUtils
import com.fenvedor.autopartsmall.R

/**
 * A screen by its UI state: a spinner while loading, the empty view (with retry, if given) when empty or
 * failed (the error's message as title), else the content.
 */
@Composable
fun UiStateLayout(
    uiState: InquiryUiState,
    onRetry: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    when (uiState) {
        // Loading fills the available space and centres the spinner, ignoring onRetry and content.
        InquiryUiState.Loading -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // Empty and Error share the icon, the click_retry action and onRetry, and a null onRetry
        // is handed on as is; Empty adds a subtitle, while Error puts its message in as the title.
        InquiryUiState.Empty -> AppUtils.EmptyState(
            R.string.empty_data, R.string.click_retry, R.drawable.ic_empty_data, onRetry, modifier,
            subtitleRes = R.string.empty_data_subtitle
        )
        is InquiryUiState.Error -> AppUtils.EmptyState(
            R.string.empty_data, R.string.click_retry, R.drawable.ic_empty_data, onRetry, modifier,
            title = uiState.message
        )
        is InquiryUiState.Success<*> -> Box(modifier) { content() }
    }
}
