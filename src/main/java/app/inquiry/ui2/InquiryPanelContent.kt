/*
 * Holds the page index, selection flag and slot callbacks for one inquiry tab panel. When invoked
 * as a composable lambda with padding values, a Composer and changed flags, it forwards every
 * stored value to inquiryTabsContent in constructor order, with a null first argument. If
 * shouldExecute declines, the composer skips to the group end and keeps the earlier output.
 */
@file:OptIn(InternalComposeApi::class)

package app.inquiry.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// --- InquiryPanelContent.kt ---

class InquiryPanelContent(
    val pageIndex: Int,
    val isSelected: Boolean,
    val leadingContent: Function1<Any?, Any?>,
    val trailingContent: Function1<Any?, Any?>,
    val onClick: Function0<Any?>,
    val content: Function3<Any?, Any?, Any?, Any?>,
    val header: Function1<Any?, Any?>,
    val footer: Function1<Any?, Any?>,
    val title: Function1<Any?, Any?>,
    val actions: Function1<Any?, Any?>,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The three casts run before anything is emitted, so a wrong argument type fails with
        // ClassCastException rather than partway through the content.
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
            inquiryTabsContent(
                null,
                pageIndex,
                isSelected,
                leadingContent,
                trailingContent,
                onClick,
                content,
                header,
                footer,
                title,
                actions,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
