package app.result3

/**
 * Load state of a paged list.
 */
enum class HasMore {
    HAS_MORE,
    NO_MORE,
    LOADING,
    ERROR,
    IDLE,
    FAILED,
    FINISHED,
    EMPTY,
    MORE,
}
