/*
 * Turns three page helpers into cold flows. Each collection calls its helper with the flow
 * collector, this queue and the params, upstream on Dispatchers.IO; the fetch names forward to the
 * getters.
 */
package notification

import app.inquiry.flow.cachePages
import app.inquiry.flow.loadPages
import app.inquiry.flow.refreshPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A screen's handle on the market data source; callers read [value] as the data source. Each call
 * returns a cold flow that emits the response once, upstream on Dispatchers.IO.
 */
class NotificationQueue {
    var value: Any? = null

    /**
     * Nothing runs until the flow is collected, and collecting twice runs loadPages twice with the
     * same params map.
     */
    fun getActivityList(params: HashMap<String, Any>): Flow<Any?> = flow { loadPages(this, this@NotificationQueue, params) }.flowOn(Dispatchers.IO)

    /**
     * Returns the same flow as getActivityList under a second name and does no extra work.
     */
    fun fetchActivities(params: HashMap<String, Any>): Flow<Any?> = getActivityList(params)

    fun getCarousel(params: HashMap<String, Any>): Flow<Any?> = flow { refreshPages(this, this@NotificationQueue, params) }.flowOn(Dispatchers.IO)

    fun fetchBanners(params: HashMap<String, Any>): Flow<Any?> = getCarousel(params)

    fun getActivitySkus(params: HashMap<String, Any>): Flow<Any?> = flow { cachePages(this, this@NotificationQueue, params) }.flowOn(Dispatchers.IO)
}
