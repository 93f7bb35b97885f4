package notification

/** A screen's handle on the market data source; callers read [value] as the data source. */
class NotificationQueue {
    var value: Any? = null
}
