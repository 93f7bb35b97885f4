/*
 * Renders search-screen content as a composable function object whose behaviour depends on mode,
 * and the public constructor that is called sets that mode. In mode 0 it shows the search history
 * section only when there are history items, and then always shows the recommended searches and
 * the hot category ranking. In mode 1 it draws a full-size box in the surface color and passes
 * every list and callback to SearchContent. Both modes take the composer and change flags from the
 * invoke arguments and cast the stored untyped lists and lambdas to the types each callee needs.
 * They skip their body when the flags allow it.
 */
package app.inquiry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory

/**
 * The private constructor takes mode directly. A caller gets mode 0 or 1 by matching the parameter
 * order of one of the public constructors, because the two overloads have different sequences of
 * parameter types.
 */
class ListContentLambda private constructor(
    val mode: Int,
    val items: List<Any?>,
    val secondaryItems: List<Any?>,
    val footerItems: List<Any?>,
    val itemContent: (Nothing) -> Any?,
    val headerContent: (Nothing) -> Any?,
    val onItemClick: () -> Unit,
    val enabled: Boolean,
    val selectionState: () -> Unit,
    val onDismiss: () -> Unit,
    val secondaryContent: (Nothing) -> Any?,
    val trailingContent: () -> Unit,
) {
    /**
     * Sets mode 0, the layout with history, recommendations and category ranking.
     */
    constructor(
        items: List<Any?>,
        itemContent: (Nothing) -> Any?,
        onItemClick: () -> Unit,
        enabled: Boolean,
        selectionState: () -> Unit,
        onDismiss: () -> Unit,
        headerContent: (Nothing) -> Any?,
        secondaryItems: List<Any?>,
        secondaryContent: (Nothing) -> Any?,
        trailingContent: () -> Unit,
        footerItems: List<Any?>
    ) : this(
        mode = 0,
        items = items,
        secondaryItems = secondaryItems,
        footerItems = footerItems,
        itemContent = itemContent,
        headerContent = headerContent,
        onItemClick = onItemClick,
        enabled = enabled,
        selectionState = selectionState,
        onDismiss = onDismiss,
        secondaryContent = secondaryContent,
        trailingContent = trailingContent,
    )

    /**
     * Sets mode 1, the boxed SearchContent layout.
     */
    constructor(
        items: List<Any?>,
        secondaryItems: List<Any?>,
        footerItems: List<Any?>,
        itemContent: (Nothing) -> Any?,
        headerContent: (Nothing) -> Any?,
        onItemClick: () -> Unit,
        enabled: Boolean,
        selectionState: () -> Unit,
        onDismiss: () -> Unit,
        secondaryContent: (Nothing) -> Any?,
        trailingContent: () -> Unit
    ) : this(
        mode = 1,
        items = items,
        secondaryItems = secondaryItems,
        footerItems = footerItems,
        itemContent = itemContent,
        headerContent = headerContent,
        onItemClick = onItemClick,
        enabled = enabled,
        selectionState = selectionState,
        onDismiss = onDismiss,
        secondaryContent = secondaryContent,
        trailingContent = trailingContent,
    )

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(
        p1: Any?,
        composer: Any?,
        p2: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val currentComposer = composer as Composer
                val changed = p2 as Int
                // For example, p2 = 17 gives 17 and 0x11 = 17, which is not 16, so true is passed.
                // p2 = 16 gives 16, so false is passed with low bit 0, and shouldExecute may then
                // report that the body can be skipped.
                if (currentComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val list = items
                    if (list.isNotEmpty()) {
                        // Each branch opens a replace group with its own key, and the shared
                        // endReplaceGroup below closes it. This keeps group starts and ends paired
                        // whether or not history is shown.
                        currentComposer.startReplaceGroup(-285707103)
                        SearchHistorySection(
                            list as List<SearchHistory>,
                            itemContent as (SearchHistory) -> Unit,
                            onItemClick,
                            enabled,
                            selectionState,
                            onDismiss,
                            headerContent as (Long) -> Unit,
                        )
                    } else {
                        currentComposer.startReplaceGroup(-293546631)
                    }
                    currentComposer.endReplaceGroup()
                    // secondaryContent is cast to (String) -> Unit and passed both to this section
                    // and to the ranking below, so one callback serves both.
                    RecommendSearchSection(
                        secondaryItems as List<String>,
                        secondaryContent as (String) -> Unit,
                        trailingContent,
                    )
                    HotCategoryRanking(
                        footerItems as List<Category>,
                        secondaryContent as (String) -> Unit,
                    )
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
            else -> {
                // The flag check is the same as in mode 0, but the stored lambdas are cast to
                // other types here. For example, itemContent becomes (String) -> Unit instead of
                // (SearchHistory) -> Unit, so a lambda given to a constructor must fit the casts
                // of that constructor's mode.
                val currentComposer = composer as Composer
                val changed = p2 as Int
                if (currentComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Emit a layout node filled with the themed background color
                    val backgroundColor = MaterialTheme.colorScheme.surface
                    val shape = RectangleShape
                    val backgroundModifier = Modifier.background(backgroundColor, shape)
                        .fillMaxSize()
                    Box(backgroundModifier) {
                        SearchContent(
                            items as List<SearchHistory>,
                            secondaryItems as List<String>,
                            footerItems as List<Category>,
                            itemContent as (String) -> Unit,
                            headerContent as (SearchHistory) -> Unit,
                            onItemClick,
                            enabled,
                            selectionState,
                            onDismiss,
                            secondaryContent as (Long) -> Unit,
                            trailingContent,
                        )
                    }
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
        }

        // Always returns Unit, which only satisfies the Any? return type.
        return Unit
    }
}
