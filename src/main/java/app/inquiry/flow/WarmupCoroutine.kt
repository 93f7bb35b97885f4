package app.inquiry.flow

import app.dispatch2.LoginApi
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel2.ScreenViewModel

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun warmUp(
    c: FlowCollector<Any?>,
    response: LoginApi,
    cache: HashMap<String, Any>
) {
    // The cast throws if the value is null or not a ScreenViewModel, so prepare never runs.
    val adapter = (response.value as ScreenViewModel).owner
    c.emit(adapter.getCategoryList(cache))
}


internal suspend fun warmUpAgain(
    c: FlowCollector<Any?>,
    response: LoginApi,
    cache: HashMap<String, Any>
) {
    val adapter = (response.value as ScreenViewModel).owner
    c.emit(adapter.getProductList(cache))
}
