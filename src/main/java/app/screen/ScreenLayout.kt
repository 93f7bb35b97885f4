/*
 * Composes a screen from four pieces in fixed order: a background, a transformed foreground, the
 * main content, and an overlay. The background's alpha is the product of the width and height
 * states, and the foreground is scaled by those same states and translated by the two offset
 * states. The stored slot lambdas and layout values are handed on to TokenStore.Content, and
 * searchBar goes to TokenStore.Overlay together with the current windowInsets value.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

internal class ScreenLayout(
    private val width: State<Float>,
    private val height: State<Float>,
    private val offsetX: State<Float>,
    private val offsetY: State<Float>,
    private val modifier: z.e1_2,
    private val verticalArrangement: s2.x0_2,
    private val keyboardContent: () -> Unit,
    private val bottomSheetContent: () -> Unit,
    private val imeInsets: () -> Unit,
    private val unusedA: () -> Unit,
    private val unusedB: () -> Unit,
    private val unusedC: () -> Unit,
    private val navInsets: () -> Unit,
    private val statusBarVisuals: () -> Unit,
    private val floatingActionButton: () -> Unit,
    private val scaffoldBottomBar: () -> Unit,
    private val appBarLayout: () -> Unit,
    private val scaffoldContent: () -> Unit,
    private val navigationRail: () -> Unit,
    private val keyboardScaffold: () -> Unit,
    private val mainNavigation: () -> Unit,
    private val scaffoldTopBar: () -> Unit,
    private val matrixScaffold: () -> Unit,
    private val searchBar: () -> Unit,
    private val windowInsets: State<Float>
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // These values are read during composition, so the background alpha follows recomposition;
        // with width 0.5 and height 0.8 the alpha is 0.4, and either factor at 0 hides it.
        val widthFactor = width.value
        val heightFactor = height.value
        Box(
            modifier = Modifier.graphicsLayer(alpha = heightFactor * widthFactor)
        ) {
            TokenStore.Background()
        }
        // The lambda form of graphicsLayer reads the states inside its block when the layer is
        // applied; a width of 1.2 draws the foreground at 120 percent horizontally, shifted by the
        // current offsetX in pixels.
        Box(
            modifier = Modifier.graphicsLayer {
                scaleX = width.value
                scaleY = height.value
                translationX = offsetX.value
                translationY = offsetY.value
            }
        ) {
            TokenStore.Foreground()
        }
        // Arguments go by position, so their order here must match Content's parameter order;
        // searchBar and windowInsets are not included and are used only by the overlay.
        TokenStore.Content(
            modifier,
            verticalArrangement,
            keyboardContent,
            bottomSheetContent,
            imeInsets,
            unusedA,
            unusedB,
            unusedC,
            navInsets,
            statusBarVisuals,
            floatingActionButton,
            scaffoldBottomBar,
            appBarLayout,
            scaffoldContent,
            navigationRail,
            keyboardScaffold,
            mainNavigation,
            scaffoldTopBar,
            matrixScaffold
        )
        // Only the Float read at this composition is passed, not the State, so the overlay gets a
        // new value only when this function recomposes.
        TokenStore.Overlay(
            searchBar,
            windowInsets.value
        )
    }
}
