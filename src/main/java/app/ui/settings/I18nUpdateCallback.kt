/*
 * Each request gets its own callback object, and the kind fixed at construction picks the action.
 * Kinds other than 0 cast the argument to I18nCfg. Kind 0 casts it to NetworkResponse and only
 * uses its arrival to start launchBackgroundTask in the view model's scope.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import kotlinx.coroutines.launch

/**
 * I18nConfigViewModel 的回调，按 kind 分派：
 * - 0：收到响应后启动后台任务
 * - 1：把配置的 icon 写入 nameState
 * - 2：把配置的 name 写入 iconState
 * - 其他：把配置的 name 写入 titleState
 */
class I18nUpdateCallback(
    private val viewModel: I18nConfigViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as NetworkResponse<*>
                // The response content is not read; receiving it is enough to start the task.
                viewModel.viewModelScope.launch { viewModel.launchBackgroundTask() }
            }
            1 -> {
                val cfg = p1 as I18nCfg
                // A null field is written as an empty string, so these flows never hold null.
                viewModel.nameState.value = cfg.icon.orEmpty()
            }
            2 -> {
                val cfg = p1 as I18nCfg
                viewModel.iconState.value = cfg.name.orEmpty()
            }
            else -> {
                val cfg = p1 as I18nCfg
                viewModel.titleState.value = cfg.name.orEmpty()
            }
        }
    }
}
