/*
 * Keeps whichever data source it was built with, a ProductInfoCache or a FreelyNetworkDataSource,
 * in one untyped field.
 */
package app.inquiry.flow

import app.product.cache.ProductInfoCache
import freely.FreelyNetworkDataSource

class KotlinClassLocator {

    /**
     * Callers must cast source back to the type they expect.
     */
    @JvmField
    val source: Any?

    constructor(productStoreDataSource: ProductInfoCache) {
        source = productStoreDataSource
    }

    constructor(freelyNetworkDataSource: FreelyNetworkDataSource) {
        source = freelyNetworkDataSource
    }
}
