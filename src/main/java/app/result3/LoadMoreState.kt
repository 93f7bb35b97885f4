package app.result3

/**
 * State of a list's load-more footer.
 */
sealed class LoadMoreState {
    object Idle : LoadMoreState()
    object Loading : LoadMoreState()
    object HasMore : LoadMoreState()
    object NoMore : LoadMoreState()
    object Failed : LoadMoreState()
}

val IdleState: LoadMoreState = LoadMoreState.Idle
