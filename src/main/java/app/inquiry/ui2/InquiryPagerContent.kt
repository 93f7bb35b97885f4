/*
 * Adapts untyped four-argument composable calls into two bodies chosen by caseIndex: case 0
 * renders one pager page of inquiry tabs, and any other case renders one inquiry row of a lazy
 * list. The owner field changes meaning with the case. For pages it is a three-argument function
 * that returns the InquiryTabState for a page. For list items it is the list of Inquiry objects
 * read by position. The four state functions are passed unchanged to InquiryTabPage or
 * InquiryItem.
 */
@file:OptIn(InternalComposeApi::class)

package app.inquiry.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import inquiry.InquiryTabState
import app.inquiry.tab.InquiryTabPage
import app.list.UiStateLayout
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry

// --- InquiryPagerContent.kt ---

class InquiryPagerContent(
    val owner: Any?,
    val firstState: Function1<Any?, Any?>,
    val secondState: Function1<Any?, Any?>,
    val thirdState: Function1<Any?, Any?>,
    val fourthState: Function1<Any?, Any?>,
    val caseIndex: Int,
) {

    @Composable
    operator fun invoke(
        p1: Any?, p2: Any?, p3: Any?, p4: Any?,
    ): Any? {

        return when (caseIndex) {

            // =========================================================
            // 第一个 invoke（Tab 内容渲染）
            // =========================================================
            0 -> p3_0(
                pagerScope = p1 as PagerScope,
                page = p2 as Int,
                composer = p3 as Composer,
                changed = p4 as Int
            )

            // =========================================================
            // 第二个 invoke（列表项渲染）
            // =========================================================
            else -> p3_1(
                itemScope = p1 as LazyItemScope,
                index = p2 as Int,
                composer = p3 as Composer,
                flags = p4 as Int
            )
        }
    }

    /**
     * Gets this page's tab state by calling owner with the page, the composer and bits derived
     * from changed. It then hands the state's uiState and onRetry to UiStateLayout, with the tab
     * page as the content.
     */
    @Composable
    private fun p3_0(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ): Any {

        /**
         * 1️ 由 owner 取得该 page 的 tabState
         */
        @Suppress("UNCHECKED_CAST")
        val tabState =
            (owner as Function3<Any?, Any?, Any?, Any?>)
                .invoke(page, composer, (changed shr 3) and 0xE)
                    as InquiryTabState


        /**
         * 2️ 渲染 Tab 内容（ContentRenderer）
         */
        UiStateLayout(
            tabState.uiState,
            tabState.onRetry,
            content = {
                InquiryTabPage(tabState, firstState, secondState, thirdState, fourthState)()
            }
        )

        return Unit
    }

    /**
     * Renders the inquiry at the given index from owner, which is cast to a list. An index outside
     * the list throws on access, and a non-Inquiry element throws ClassCastException.
     */
    @Composable
    private fun p3_1(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ): Any {

        /**
         * owner 这里就是：
         * List<Inquiry>
         */
        val dataList = owner as List<*>

        var changed = flags
        // If the caller's flags say nothing about index, the composer is asked whether index
        // changed and the matching bit is added. For example, flags 0 become 32 when index changed
        // and 16 when it did not.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }

        // InquiryItem is emitted unless the combined flags show nothing relevant changed, in which
        // case the previous output is kept through skipToGroupEnd.
        if (composer.shouldExecute((changed and 0x91) != 144, changed and 0x1)) {
            /**
             * 渲染 Detail Content
             */
            InquiryItem(
                null,
                dataList[index] as Inquiry,
                firstState,
                secondState,
                thirdState,
                fourthState
            )
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
