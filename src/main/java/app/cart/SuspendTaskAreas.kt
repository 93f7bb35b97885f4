// App cases of app.cart.SuspendTask that wait (README, "Kept out of the build"), moved unchanged; each goes
// back into SuspendTask's dispatch when what it names compiles. Out of the build.
package app.cart

import android.app.Activity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.datastore.UserInfoDataStore
import app.search.SearchAction
import app.search.SearchViewModel
import app.stats.StatsViewModel
import app.storage.LocalStorage
import com.fenvedor.autopartsmall.MainActivity
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import kotlinx.serialization.internal.ArrayListSerializer

/**
 * Runs one step of the case chosen by caseIndex. label records where the last run suspended, and
 * receiver and argument carry the case's inputs and any value kept across a suspension. Returning
 * COROUTINE_SUSPENDED means the task is resumed later with result.
 */
@Suppress("UNCHECKED_CAST")
private fun SuspendTask.invokeSuspendAreas(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Every case follows one pattern: label 0 rethrows a failure passed in result and sets the
        // next label before calling a suspending function. The matching label branch then takes
        // that call's value from result.
        when (caseIndex) {
            0 -> {
                val language: Any?
                when (label) {
                    0 -> {
                        // result is only checked for a failure carried into the first step; its
                        // value is discarded.
                        result.getOrThrow()
                        // receiver must be a CartOwner in this case; any other type throws
                        // ClassCastException here.
                        val repository = (receiver as CartOwner).userInfoRepository
                        // Set before the call, so a resume lands in branch 1, which takes the
                        // language from result.
                        label = 1
                        language = repository.dataStore.getLanguage(this)
                        // getLanguage may finish at once; its value then falls through to
                        // applyLanguage and label 1 is never entered.
                        if (language === suspended) return suspended
                    }
                    1 -> language = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Applied only after the stored language has been read, whether that finished at
                // once or after a resume.
                LanguageUtil.applyLanguage(argument as Activity, language as String)
                return Unit
            }
            10 -> {
                // In this case argument carries the activity, while receiver is used only as
                // storage for the current code.
                val activity = argument as MainActivity
                val stored: Any?
                val current: String?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Read before the stored language, at the first step, so it is the code in
                        // effect when the task started.
                        current = LanguageUtil.currentServerCode()
                        val repository = activity.userInfoStoreRepository
                        // Saved before suspending because local values are lost across the
                        // suspension; label 1 reads it back from receiver.
                        receiver = current
                        label = 1
                        stored = repository.dataStore.getLanguage(this)
                        if (stored === suspended) return suspended
                    }
                    1 -> {
                        current = receiver as String?
                        stored = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null stored value throws at this cast, so getLanguage has to give a String.
                val tag = LanguageUtil.toAndroidTag(stored as String)
                // With no current code the stored language is always applied. Otherwise both sides
                // go through toAndroidTag before the comparison, so two codes that map to the same
                // tag cause no locale change.
                if (current == null) {
                    LanguageUtil.applyLocale(activity, tag)
                } else if (LanguageUtil.toAndroidTag(current) != tag) {
                    LanguageUtil.applyLocale(activity, tag)
                }
                return Unit
            }
            12 -> {
                val viewModel = argument as StatsViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The raw state values may be any Number and are narrowed to Int and Long,
                        // so a fractional type such as 2.7 counts as 2.
                        val type = (viewModel.statType.value as Number).toInt()
                        val end = (viewModel.rangeEnd.value as Number).toLong()
                        val start = StatsViewModel.rangeStart(viewModel)
                        // Only types 2 and 6 fetch anything; any other type completes with no
                        // update. Labels 1 and 2 record which branch suspended, and receiver holds
                        // its target.
                        if (type != 2) {
                            if (type == 6) {
                                val target = viewModel.statsForType6
                                val repository = viewModel.type6Repository
                                receiver = target
                                label = 2
                                // The fetch covers start from rangeStart to the current rangeEnd
                                // value.
                                val stats = repository.source.fetch(start, end, this)
                                if (stats === suspended) return suspended
                                // When fetch finishes without suspending, the stats reach target
                                // here and labels 1 and 2 are never used.
                                target.i(stats)
                            }
                        } else {
                            val target = viewModel.statsForType2
                            val repository = viewModel.type2Repository
                            receiver = target
                            label = 1
                            val stats = repository.source.fetch(start, end, this)
                            if (stats === suspended) return suspended
                            target.i(stats)
                        }
                    }
                    1 -> {
                        // Resumed after the type 2 fetch; the target was kept in receiver because
                        // locals do not survive the suspension.
                        val target = receiver as gn.q0_2
                        val stats = result.getOrThrow()
                        target.i(stats)
                    }
                    2 -> {
                        // Resumed after the type 6 fetch and handled the same way as label 1, with
                        // the other target.
                        val target = receiver as gn.q0_2
                        val stats = result.getOrThrow()
                        target.i(stats)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            24 -> {
                val viewModel = argument as SearchViewModel
                val history: Any?
                val target: gn.q0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        target = viewModel.searchHistory
                        val repository = viewModel.userInfoRepository
                        receiver = target
                        label = 1
                        // The cast gives access to the data store's json instance used for
                        // decoding.
                        val dataStore = repository.dataStore as UserInfoDataStore
                        // The history comes straight from LocalStorage under search_history_list,
                        // not through the data store's own reads.
                        val stored = LocalStorage.getString("search_history_list")
                        // An empty stored string or text that fails to decode both give an empty
                        // history instead of an error.
                        history = if (stored.isNotEmpty()) {
                            try {
                                dataStore.json.decodeFromString(
                                    ArrayListSerializer(SearchHistory.serializer()),
                                    stored,
                                ) as List<*>
                            } catch (e: Exception) {
                                emptyList<SearchHistory>()
                            }
                        } else {
                            emptyList<SearchHistory>()
                        }
                        if (history === suspended) return suspended
                    }
                    1 -> {
                        target = receiver as gn.q0_2
                        // Label 1 restores target from receiver, where label 0 stored it before
                        // the read.
                        history = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The history is published before the two follow-up actions run.
                target.i(history)
                // SearchAction kinds 0 and 1 go to runAction with 1 and 2 respectively, in this
                // order.
                viewModel.runAction(1, SearchAction(viewModel, 0))
                viewModel.runAction(2, SearchAction(viewModel, 1))
                return Unit
            }
            25 -> {
                // Unlike case 24, argument holds the keyword and receiver the view model.
                val keyword = argument as String
                val viewModel = receiver as SearchViewModel
                val historyState = viewModel.searchHistory
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A mutable copy is built, so the list held in historyState is not changed
                        // before the new list is passed back through j.
                        val list = (historyState.value as Collection<SearchHistory>).toMutableList()
                        // Matching is exact string equality, so keywords that differ only in case
                        // or spacing count as new entries.
                        val index = list.indexOfFirst { it.keyword == keyword }
                        // A new keyword goes first with the next free id.
                        if (index == -1) {
                            // The new id is one more than the largest id in the list: ids 3 and 7
                            // give 8, and an empty list gives 1.
                            var maxId = 0L
                            for (history in list) {
                                if (maxId < history.id) {
                                    maxId = history.id
                                }
                            }
                            // Inserted at index 0, so the newest keyword comes first. A keyword
                            // already in the list leaves the list unchanged and unsaved, and only
                            // the navigation below happens.
                            list.add(0, SearchHistory(1L + maxId, keyword, System.currentTimeMillis()))
                            // The state is updated before saving, and the saved list is read back
                            // from the state.
                            historyState.j(null, list)
                            val repository = viewModel.userInfoRepository
                            val value = historyState.value as List<SearchHistory>
                            // Label 1 is set before the save, but the save's return value is not
                            // checked here, so navigation follows in this same run.
                            label = 1
                            repository.saveSearchHistory(value)
                        }
                    }
                    // On resume the only work is rethrowing a failed save before navigating.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Navigation happens for both new and existing keywords.
                viewModel.navigate("product/category?keyword=$keyword")
                return Unit
            }
        }
}
