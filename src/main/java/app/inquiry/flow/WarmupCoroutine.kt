package app.inquiry.flow

import app.dispatch2.LoginApi
import gn.i_2
import app.viewmodel2.ScreenViewModel

/**
 * Flow bodies that emit the result of a single api call to the collector.
 */
internal suspend fun warmUp(
    c: i_2<Any?>,
    response: LoginApi,
    cache: HashMap<String, Any>
) {
    // The cast throws if the value is null or not a ScreenViewModel, so prepare never runs.
    val adapter = (response.value as ScreenViewModel).owner
    c.b(adapter.prepare(cache))
}


internal suspend fun warmUpAgain(
    c: i_2<Any?>,
    response: LoginApi,
    cache: HashMap<String, Any>
) {
    val adapter = (response.value as ScreenViewModel).owner
    c.b(adapter.warmUp(cache))
}
