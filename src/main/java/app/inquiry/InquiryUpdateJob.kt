package app.inquiry

import androidx.compose.foundation.pager.PagerState
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivity

// Reports the activity on the pager's current page when it differs from [previousActivityId].
public fun checkActivity(activities: List<MarketActivity>, listState: PagerState, previousActivityId: Long, onIndexChange: (Long) -> Unit ): Unit {
    val list = activities
    // An empty list reports nothing.
    if (list.isEmpty()) return
    // Assumes currentPage is a valid index into activities, otherwise this throws.
    val activityId = list[listState.currentPage].activityId
    if (activityId != previousActivityId) {
        onIndexChange(activityId)
    }
}
