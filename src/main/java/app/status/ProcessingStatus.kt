package app.status

/**
 * An inquiry's processing status by its orderStatus [code].
 */
enum class ProcessingStatus(val code: Int) {
    CANCELED(4),
    BEING_PROCESSED(2),
    PENDING(1),
    PROCESSED(3),
}
