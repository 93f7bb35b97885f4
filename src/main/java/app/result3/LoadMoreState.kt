/*
 * The states of a list's load-more footer, with camel-case aliases for Java callers and IDLE as
 * the initial value.
 */
package app.result3

/**
 * Load state of a paged list, which its load-more footer shows. HAS_MORE, NO_MORE, LOADING and
 * ERROR are what [app.route.PagedViewModel] sets; the others are the names other lists use. Kotlin
 * code also calls the type [HasMore].
 */
enum class LoadMoreState {
    HAS_MORE,
    NO_MORE,
    LOADING,
    ERROR,
    IDLE,
    FAILED,
    FINISHED,
    EMPTY,
    MORE;

    /**
     * Each alias is the same enum constant as its upper-case name, so Failed == FAILED; ERROR has
     * no alias.
     */
    companion object {
        @JvmField
        val Idle = IDLE

        @JvmField
        val HasMore = HAS_MORE

        @JvmField
        val Failed = FAILED

        @JvmField
        val Loading = LOADING

        @JvmField
        val NoMore = NO_MORE
    }
}

typealias HasMore = LoadMoreState

val IdleState: LoadMoreState = LoadMoreState.IDLE
