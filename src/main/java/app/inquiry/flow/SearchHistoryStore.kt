/*
 * Saves a list of search-history entries as one JSON string under the "search_history_list" key in
 * LocalStorage, using the Json instance from the injected data source.
 */
package app.inquiry.flow

import app.storage.LocalStorage
import app.store.UserInfoStoreDataSource
import app.store.UserInfoStoreDataSourceImpl
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import kotlinx.serialization.builtins.ListSerializer

class SearchHistoryStore(
    val dataStore: UserInfoStoreDataSource,
) {
    fun saveSearchHistory(list: List<SearchHistory>) {
        // The cast requires dataStore to be a UserInfoStoreDataSourceImpl; any other
        // implementation throws ClassCastException here.
        val json = (dataStore as UserInfoStoreDataSourceImpl).json
        LocalStorage.putString(
            "search_history_list",
            json.encodeToString(ListSerializer(SearchHistory.serializer()), list),
        )
    }
}
