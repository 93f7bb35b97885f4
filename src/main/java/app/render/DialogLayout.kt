@file:JvmName("DialogLayout")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.render

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The top bar's default height in dp (TopAppBarDefaults.TopAppBarExpandedHeight). */
@JvmField
val DEFAULT_SIZE: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

/**
 * The top bar DialogHost.showDialog draws, under the name its compiled call gives: Material3's
 * CenterAlignedTopAppBar with the height as plain dp (a Dp parameter gives the JVM method a mangled
 * name Java cannot call).
 */
@Composable
fun dialog(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Float = DEFAULT_SIZE,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, expandedHeight.dp, windowInsets, colors, scrollBehavior)
