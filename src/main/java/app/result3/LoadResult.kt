/*
 * A screen's load outcome. LoadedState is also its own companion, so plain LoadedState is a loaded
 * state whose data is null.
 */
package app.result3

/**
 * Load state of a screen's data: loading, loaded (with the data when there is one), empty, or
 * [ErrorResult].
 */
sealed class LoadResult

object LoadingState : LoadResult()

object EmptyState : LoadResult()

/**
 * Written as a value ([LoadedState] alone, no data) and with the data, as [ProductResult].
 */
open class LoadedState(val data: Any?) : LoadResult() {
    companion object : LoadedState(null)
}

typealias ProductResult = LoadedState
