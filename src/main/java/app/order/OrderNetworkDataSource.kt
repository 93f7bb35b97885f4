package app.order

import app.api.OrderApi
import app.data.BaseDataSource

/** The order and inquiry data source: the OrderApi. */
class OrderNetworkDataSource(val api: OrderApi) : BaseDataSource()
