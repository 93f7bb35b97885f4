/*
 * Lays out a screen as a Box that draws content first and actions above it, with the modifier
 * callback and the actions reading the same state.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.actions.StateValueProvider
import app.ui.state.LayoutStateCallback
import g1.c1_2

@Composable
fun ScreenContent(
    modifier: Modifier = Modifier,
    state: c1_2,
    content: @Composable () -> Unit,
    actions: ScreenActions
) {
    // 布局回调与 actions 使用同一个 state
    val layoutCallback = remember { LayoutStateCallback(state, 20) }
    Box(
        modifier = androidx.compose.ui.layout.a_2.d(modifier, layoutCallback),
        propagateMinConstraints = true,
        contentAlignment = Alignment.TopStart // 子元素默认左上角对齐
    ) {
        content()
        // A remember with no key keeps the provider built from the first state for as long as this
        // call stays in composition.
        val valueProvider = remember { StateValueProvider(state, 13) }
        actions.Content(valueProvider)
    }
}
