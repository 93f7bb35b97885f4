/*
 * Adapts one FlowCollector to two jobs picked by caseIndex, with captured and extra holding the
 * objects each job needs. Case 2 copies each emitted list of FootprintEntity into new Footprint
 * objects and emits that list to the collector in captured. Case 5 inspects lazy-list layout
 * snapshots and invokes the function in extra to load more. Any other caseIndex ignores the value.
 */
package app.coroutines

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import app.footprint.FootprintDataSource
import app.footprint.FootprintEntity
import app.result3.LoadMoreState.Companion.HasMore
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.entity.Footprint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DispatchLambda(
    val captured: Any?,
    val caseIndex: Int,
    val extra: Any?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            2 -> {
                val collector = captured as FlowCollector<Any?>
                val entities = value as List<FootprintEntity>
                val footprints = ArrayList<Footprint>(entities.size)
                for (entity in entities) {
                    // This cast runs once per entity, so a wrong extra throws ClassCastException
                    // only when the list is non-empty.
                    extra as FootprintDataSource
                    val footprint = Footprint()
                    footprint.goodsId = entity.goodsId
                    footprint.goodsName = entity.goodsName
                    footprint.goodsSubTitle = entity.goodsSubTitle
                    footprint.goodsMainPic = entity.goodsMainPic
                    footprint.goodsPrice = entity.goodsPrice
                    footprint.goodsSold = entity.goodsSold
                    footprint.viewTime = entity.viewTime
                    footprints.add(footprint)
                }
                // An empty input list still emits an empty list downstream.
                collector.emit(footprints)
            }

            5 -> {
                val layoutInfo = value as LazyListLayoutInfo
                val totalCount = layoutInfo.totalItemsCount
                val lastVisible = (layoutInfo.visibleItemsInfo as List<*>).lastOrNull() as LazyListItemInfo?
                val lastIndex = if (lastVisible != null) {
                    // With 20 items and last visible index 19, the check 19 >= 19 passes; an empty
                    // viewport gives -1, and a totalCount of 0 blocks the check entirely.
                    lastVisible.index
                } else {
                    -1
                }
                // Requests the next page once the last item is visible.
                if (totalCount > 0 && lastIndex >= totalCount - 1 && (captured as LoadMoreState) == HasMore) {
                    (extra as Function0<*>).invoke()
                }
            }
        }
    }
}
