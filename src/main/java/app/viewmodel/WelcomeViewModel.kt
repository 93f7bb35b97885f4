/*
 * Drives the onboarding pager: features holds four pages of title, text and image, and currentPage
 * tracks the page shown. skipGuide leaves the guide either back to settings or on to main. The
 * from_settings argument, false when missing, decides which way skipGuide goes.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.auth2.SessionManager
import app.navigation.Navigator
import app.route.BaseViewModel
import app.storage.MmkvStore
import app.welcome.WelcomeFeature
import com.fenvedor.autopartsmall.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WelcomeViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(navigator, appState) {

    /**
     * A missing from_settings entry is treated as the first-run guide, not a visit from settings.
     */
    val fromSettings: Boolean = savedStateHandle.get<Boolean>("from_settings") ?: false

    /**
     * List order is page order, and currentPage indexes into this list.
     */
    val features: List<WelcomeFeature> = listOf(
        WelcomeFeature(
            title = "青商城 - 开源电商学习项目",
            description = "100% Kotlin 开发的现代化电商应用\n" +
                    "完全开源免费，助力开发者快速成长\n" +
                    "提供完整的代码参考和学习资源",
            imageRes = R.drawable.ic_book_writer
        ),
        WelcomeFeature(
            title = "声明式 UI 新体验",
            description = "基于 Jetpack Compose 构建流畅界面\n" +
                    "采用 MVVM + Clean Architecture 架构\n" +
                    "Hilt、Coroutines、Flow 等主流技术全整合",
            imageRes = R.drawable.ic_home_screen
        ),
        WelcomeFeature(
            title = "完整电商业务流程",
            description = "用户认证、商品展示、搜索分类\n" +
                    "购物车管理、订单支付全流程实现\n" +
                    "贴近真实商业场景的学习案例",
            imageRes = R.drawable.ic_add_to_cart
        ),
        WelcomeFeature(
            title = "模块化架构设计",
            description = "参考 Google Now in Android 最佳实践\n" +
                    "高内聚低耦合，便于维护与扩展\n" +
                    "适合学习与二次开发的优质项目",
            imageRes = R.drawable.ic_dev_productivity
        )
    )

    /**
     * Index into features, starting at the first page (0).
     */
    val currentPageState: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = currentPageState.asStateFlow()

    /**
     * The index is stored as given, with no range check against features, so a value outside 0..3
     * passes through unchanged.
     */
    fun updatePageIndex(index: Int) {
        currentPageState.value = index
    }

    fun skipGuide() {
        // Coming from settings, the guide goes back to them. Otherwise
        // "guide_shown" is passed to the store before navigating.
        if (fromSettings) {
            // Only the back stack changes on this path; guide_shown keeps its old value, so a
            // visit from settings does not alter first-run state.
            navigateBack()
        } else {
            MmkvStore.store.value.encode("guide_shown", true)
            // main opens with the launch/guide route popped from the stack.
            navigateAndPopUpTo("main", "launch/guide")
        }
    }

}
