/*
 * Stores a product card for user 7 and product 1001 in ProductInfoCache and checks that it reads
 * back only under that pair. User 8 gets a default Product, and once the store key for 7 and 1001
 * is removed, that pair reads back as a default Product too.
 */
package app.product.cache

import app.storage.MmkvStore
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductInfoCacheTest {
    @Test
    fun attachedProductCardIsKeptPerUserAndProductUntilItsKeyIsRemoved() = runBlocking {
        val cache = ProductInfoCache()
        cache.saveProduct(7, 1001, Product(productId = 1001, productTitle = "Brake pad"))

        assertEquals("Brake pad", cache.loadProduct(7, 1001).productTitle)
        assertEquals(Product(), cache.loadProduct(8, 1001))
        // The chat's ProductInfoLoader removes the card under this key once it is sent or deleted.
        MmkvStore.removeString("product_info_7_1001")
        assertEquals(Product(), cache.loadProduct(7, 1001))
    }
}
