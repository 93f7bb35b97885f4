package app.coroutines

import app.navigation.routeTable
import app.viewmodel.MainViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import app.storage.MmkvStore
import com.tencent.mmkv.MMKV

/**
 * Function object whose behaviour is picked by kind. first and second are the values captured when
 * it is built, and invoke's argument is the value passed at call time. Any kind without its own
 * branch, including every value above 28, falls through to the else branch, so a new kind needs a
 * new branch before that one.
 */
class ActionHandler(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * This shorthand always builds kind 7, with the lambda as first and the label as second, which
     * is the order branch 7 reads them in.
     */
    constructor(second: String?, first: () -> Any?) : this(first, 7, second)

    @OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
    override fun invoke(close: Any?): Any? {
        when (kind) {
            17 -> {
                // The splash decision once other/loginType has answered.
                (this.first as MainViewModel).onLoginType(this.second as AppVersion?, close as NetworkResponse<Int>)
                return Unit
            }
            26 -> {
                val navController = this.first as androidx.navigation.NavHostController
                val sharedTransitionScope = this.second as androidx.compose.animation.SharedTransitionScope
                val graphBuilder = close as androidx.navigation.NavGraphBuilder
                // The route table is app.navigation.routeTable.
                graphBuilder.routeTable(navController, sharedTransitionScope)
                return Unit
            }
            // The library kinds and the else branch are in ActionHandlerLibrary.kt; the area kinds
            // that wait (1, 9, 11, 13-16), in ActionHandlerAreas.kt.
            else -> return Unit
        }
    }
}
