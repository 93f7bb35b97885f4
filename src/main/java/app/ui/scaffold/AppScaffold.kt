package app.ui.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R
import rg.HeaderSpec
import text.AppText

/**
 * Page of the app: a centred title (titleRes, else title) with a back icon when onBack is given,
 * actions at the end, an optional bottom bar, and the content in PaddedContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("AppScaffold")
fun AppScaffold(
    modifier: Modifier = Modifier,
    titleRes: Int? = null,
    title: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    fillParent: Boolean = false,
    background: Color = MaterialTheme.colorScheme.background,
    content: @Composable (PaddingValues) -> Unit
) {
    val titleText = if (titleRes != null) stringResource(titleRes) else title
    Scaffold(
        modifier = modifier,
        topBar = {
            if (titleText != null || onBack != null) {
                CenterAlignedTopAppBar(
                    title = {
                        AppText(
                            text = titleText.orEmpty(),
                            style = HeaderSpec.TITLE_LARGE,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    navigationIcon = {
                        if (onBack != null) {
                            ApiBridge.IconFontButton(R.string.icon_fanhui, onBack, size = 48.dp)
                        }
                    },
                    actions = actions,
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = background)
                )
            }
        },
        bottomBar = bottomBar,
        containerColor = background
    ) { paddingValues ->
        PaddedContent(fillParent, background, content, paddingValues)
    }
}
