/*
 * Adapts any flow into a flow of RequestResult: asResult maps each emitted value to a
 * SuccessResult, and if the upstream throws it emits one FailureResult, after which the flow
 * completes. Because catch handles only exceptions from upstream, a failure thrown by the
 * collector is not turned into a result. The other four flow functions delegate straight to
 * asResult, so all five produce identical flows. LoadMoreRow is a composable that only forwards
 * its arguments to the footer text composable.
 */
package app.task

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result3.LoadMoreState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import net.rentarex.FailureResult
import net.rentarex.RequestResult
import net.rentarex.SuccessResult

/**
 * Turns a request's flow into a flow of [RequestResult]s for [net.rentarex.CategoryPager].
 */
object FlowHelper {

    /**
     * Each value becomes a [SuccessResult]; an exception ends the flow with a [FailureResult].
     */
    @JvmStatic
    fun asResult(flow: Flow<*>): Flow<RequestResult> =
        flow.map<Any?, RequestResult> { SuccessResult(it) }.catch { emit(FailureResult(it)) }

    /**
     * Delegates to asResult with nothing added, as do the three functions below, so values and
     * failures come out exactly as described above.
     */
    @JvmStatic
    fun wrap(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun asResultFlow(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun toFlow(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    @JvmStatic
    fun withErrorHandling(flow: Flow<*>): Flow<RequestResult> = asResult(flow)

    /**
     * Footer row of the load-more lists and grids ([app.list.ItemContentLambda],
     * [app.list.ItemBodyLambda]): [text.LoadMoreText] in [modifier]. The list passes its
     * [listState] only while more pages are left, the grids none; what for, the calls do not tell,
     * so it is not read.
     */
    @Composable
    @JvmStatic
    fun LoadMoreRow(
        modifier: Modifier,
        loadMoreState: LoadMoreState,
        listState: LazyListState?,
        onLoadMore: () -> Unit
    ) {
        // All four arguments, including a null listState from the grids, are passed through as
        // given.
        text.LoadMoreText(modifier, loadMoreState, listState, onLoadMore)
    }

}
