package app.profile

import androidx.lifecycle.viewModelScope
import app.anim.y0_2
import footprint.FlowCombiner
import gn.k0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import query.CoroutinesQuery
import app.inquiry.flow.FootprintHolder
import session.SessionManager
import summary.EmptySummary
import app.route.BaseViewModel

class FootprintViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val footprintRepository: FootprintHolder
) : BaseViewModel(navigator, appState) {

    val footprints: StateFlow<*>
    val footprintSummary: StateFlow<*>
    val footprintPage: StateFlow<*>

    init {
        val dataSource = footprintRepository.footprintSource

        val fullList = y0_2.n(
            dataSource.dao.db,
            arrayOf("footprints"),
            CoroutinesQuery(2)
        )
        val merged = FlowCombiner(fullList, 0, dataSource)
        val defaultDispatcher = Dispatchers.Default

        // Holds an empty list until the combined flow emits. Both database queries run on
        // Dispatchers.Default.
        this.footprints = merged
            .flowOn(defaultDispatcher)
            .stateIn(
                viewModelScope,
                k0_2.a(2),
                emptyList()
            )

        // The summary is derived from the footprints state flow, not the database, so it must be
        // built after footprints is assigned. It holds EmptySummary until a value arrives.
        this.footprintSummary = SuspendingFlowAdapter(
            mode = 0,
            source = footprints
        ).stateIn(
            viewModelScope,
            k0_2.a(2),
            EmptySummary
        )

        // The page value is 0 until the second query emits.
        this.footprintPage = y0_2.n(
            dataSource.dao.db,
            arrayOf("footprints"),
            CoroutinesQuery(3)
        )
            .flowOn(defaultDispatcher)
            .stateIn(
                viewModelScope,
                k0_2.a(2),
                0
            )
    }
}
