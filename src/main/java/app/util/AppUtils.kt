/*
 * Offers four shared Compose helpers: a LazyColumn wrapper, a back-press interceptor, a modal
 * bottom sheet and an empty-data view. The back interceptor keeps one remembered callback
 * registered with the composition's dispatcher while it stays in composition, and updates the
 * callback's lambda and enabled flag on each recomposition. The sheet follows the visible flag: an
 * effect shows or hides the SheetState, and the sheet stays composed until both the flag and the
 * state report hidden. The sheet's header and body go to ModalSheetContent, and the empty view
 * goes to EmptyState.
 */
package app.util

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.sheet.ModalSheetContent
import app.ui.sheet.ProgressBarSlot
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens
import kotlin.math.max
import kotlinx.coroutines.launch
import theme.SheetHeaderHeight
import theme.SheetHorizontalPadding
import theme.SheetTitleStyle

/**
 * The app's list container, back handler, bottom sheet and empty view. The library code that shared
 * this object in the compiled build stands in AppUtilsLibrary.kt (out of the build).
 */
object AppUtils {
    @Composable
    fun ContentContainer(
        modifier: Modifier = Modifier,
        state: LazyListState = rememberLazyListState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        fillContainer: Boolean = true,
        content: LazyListScope.() -> Unit,
    ) {
        // When fillContainer is true, fillMaxWidth is appended to the caller's modifier; when it
        // is false, the modifier is passed through unchanged. Items always run top to bottom
        // because reverseLayout is fixed off.
        LazyColumn(
            modifier = if (fillContainer) modifier.fillMaxWidth() else modifier,
            state = state,
            contentPadding = contentPadding,
            reverseLayout = false,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }

    @Composable
    fun bindOnBackPressed(
        enabled: Boolean = true,
        onBackPressed: () -> Unit,
    ) {
        // The callback is created only once, so holding the lambda in updated state lets it call
        // the newest onBackPressed rather than the one from the first composition.
        val currentOnBackPressed = rememberUpdatedState(onBackPressed)
        val backCallback = remember {
            // The constructor only ever sees the first enabled value because remember has no key;
            // later changes arrive through the SideEffect below.
            object : OnBackPressedCallback(enabled) {
                override fun handleOnBackPressed() {
                    currentOnBackPressed.value()
                }
            }
        }
        // This runs after every successful recomposition, so toggling enabled turns interception
        // on or off without registering the callback again.
        SideEffect {
            backCallback.isEnabled = enabled
        }

        // If no dispatcher owner is in the composition locals, this fails fast with
        // IllegalStateException.
        val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val dispatcher = dispatcherOwner.onBackPressedDispatcher
        val owner = LocalLifecycleOwner.current

        // This is keyed on owner and dispatcher. If either changes, onDispose removes the old
        // registration and the same callback is added to the new pair. Leaving composition also
        // removes it, so the callback never outlives the caller.
        DisposableEffect(owner, dispatcher) {
            // Registering with a lifecycle owner makes the dispatcher honour the callback only
            // while that lifecycle is at least STARTED.
            dispatcher.addCallback(owner, backCallback)
            onDispose {
                backCallback.remove()
            }
        }
    }

    /**
     * The caller owns both visible and sheetState. onDismiss is passed both to the sheet's dismiss
     * request and to the sheet content.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showBottomSheet(
        visible: Boolean,
        headerText: String? = null,
        headerContent: (@Composable () -> Unit)? = null,
        headerHeight: Dp = SheetHeaderHeight,
        startPresence: Boolean = false,
        onDismiss: () -> Unit,
        sheetState: SheetState,
        showDragHandle: Boolean,
        minHeight: Dp,
        containerColor: Color = MaterialTheme.colorScheme.surface,
        shape: Shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
        titleStyle: TextStyle = SheetTitleStyle,
        dragHandleColor: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
        horizontalPadding: Dp = SheetHorizontalPadding,
        content: @Composable () -> Unit,
    ) {
        val scope = rememberCoroutineScope()
        // Because the effect is keyed on visible, it runs once per change of the flag, not on
        // every recomposition.
        LaunchedEffect(visible) {
            if (visible) {
                sheetState.show()
            } else {
                // The hide runs in the composition-scoped coroutine scope instead of the effect's
                // own. A later change of visible cancels the effect coroutine but does not cut off
                // a hide animation already running.
                scope.launch { sheetState.hide() }
            }
        }
        val density = LocalDensity.current
        val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
        // This takes the taller of the status bar and the display cutout; for example, a 24dp bar
        // and a 32dp cutout give 32dp.
        val topInset = with(density) {
            max(WindowInsets.statusBars.getTop(this), WindowInsets.displayCutout.getTop(this)).toDp()
        }
        // With screenHeightDp 800, a 32dp top inset and a 48dp bottom inset, maxHeight works out
        // to 800 - 32 - 48 - 36 = 684dp, which is handed to ModalSheetContent.
        val bottomInset = with(density) {
            WindowInsets.navigationBars.getBottom(this).toDp()
        }
        // Screen height without system bars and a fixed 36dp margin
        val maxHeight = screenHeight.dp - topInset - bottomInset - 36.dp

        // Staying composed while sheetState.isVisible keeps the sheet on screen during its hide
        // animation after visible goes false. Once the sheet is hidden, both are false and it
        // leaves composition.
        if (visible || sheetState.isVisible) {
            // minHeight is applied only as a lower bound through defaultMinSize. The drag handle
            // slot receives the colour's packed value as a Long, together with showDragHandle.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = Modifier.defaultMinSize(minHeight = minHeight),
                sheetState = sheetState,
                shape = shape,
                containerColor = containerColor,
                dragHandle = {
                    ProgressBarSlot(dragHandleColor.value.toLong(), showDragHandle).invoke(currentComposer, 0)
                },
            ) {
                // The column of the sheet: headerContent, else the title, then content.
                ModalSheetContent(
                    horizontalPadding, maxHeight, headerText != null || headerContent != null,
                    headerContent, headerText, false,
                    SpacingTokens.spaceM, { content() }, SpacingTokens.spaceM,
                    onDismiss, titleStyle,
                ).invoke(this, currentComposer, 0)
            }
        }
    }

    @Composable
    fun EmptyDataView(
        modifier: Modifier = Modifier,
        onLayoutClick: (() -> Unit)? = null
    ) {
        // This delegates to the shared EmptyState with fixed empty-data, retry, icon and subtitle
        // resources. onLayoutClick and modifier are passed through as given, null included.
        app.task.AppUtils.EmptyState(
            R.string.empty_data, R.string.click_retry, R.drawable.ic_empty_data,
            onLayoutClick,
            subtitleRes = R.string.empty_data_subtitle,
            modifier = modifier,
        )
    }
}
