package app.profile

import androidx.lifecycle.viewModelScope
import app.coroutines.DispatchLambda
import app.result3.InquiryUiState
import com.fenvedor.autopartsmall.core.model.entity.Footprint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.Navigator
import app.inquiry.flow.FootprintHolder
import session.SessionManager
import app.route.BaseViewModel

class FootprintViewModel(
    navigator: Navigator,
    appState: SessionManager,
    val footprintRepository: FootprintHolder
) : BaseViewModel(navigator, appState) {

    lateinit var footprints: StateFlow<List<Footprint>>
    lateinit var footprintSummary: StateFlow<InquiryUiState>
    lateinit var footprintPage: StateFlow<Int>
    val uiState get() = footprintSummary
    val count get() = footprintPage

    init { initialize() }

    /** The set-up the constructor runs (and ActivityViewModelAction case 17 again): the Room flows. */
    fun initialize() {
        val dataSource = footprintRepository.footprintSource

        // Each list of entities is mapped to footprints (DispatchLambda case 2).
        val fullList = flow<List<Footprint>> { dataSource.dao.getAllFootprints().collect(DispatchLambda(this, 2, dataSource)) }
        val defaultDispatcher = Dispatchers.Default

        // Holds an empty list until the combined flow emits. Both database queries run on
        // Dispatchers.Default.
        this.footprints = fullList
            .flowOn(defaultDispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )

        // The summary is derived from the footprints state flow, not the database, so it must be
        // built after footprints is assigned. It holds Loading until a value arrives.
        this.footprintSummary = footprints.map {
            if (it.isEmpty()) InquiryUiState.Empty else InquiryUiState.Success(it)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            InquiryUiState.Loading
        )

        // The page value is 0 until the second query emits.
        this.footprintPage = dataSource.dao.getFootprintCount()
            .flowOn(defaultDispatcher)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                0
            )
    }

    fun toGoodsDetail(goodsId: Long) {
        navigateWithId(goodsId, "product/detail")
    }

    fun clearAllFootprints() {
        viewModelScope.launch { footprintRepository.footprintSource.dao.deleteAllFootprints() }
    }
}
