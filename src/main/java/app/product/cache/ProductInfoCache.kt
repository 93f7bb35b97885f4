/*
 * Stores one Product per user and product pair as JSON text in MmkvStore under the key
 * product_info_<userId>_<productId>, so user 7 and product 42 use product_info_7_42. The lenient
 * Json settings let older or looser stored text still decode.
 */
package app.product.cache

import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.storage.MmkvStore

class ProductInfoCache {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    suspend fun loadProduct(userId: Long, productId: Long): Product {
        val result = MmkvStore.getString(
            "product_info_" + userId.toString() + "_" + productId.toString()
        )

        // An empty stored value or a failed decode both yield a default Product, so loading never
        // throws for bad data.
        return if (result.isEmpty()) {
            Product()
        } else {
            try {
                json.decodeFromString<Product>(result)
            } catch (_: Exception) {
                Product()
            }
        }

    }

    suspend fun saveProduct(userId: Long, productId: Long, product: Product) {
        // Overwrites any earlier entry under the same key.
        val strJson = json.encodeToString(product)
        MmkvStore.putString(
            "product_info_" + userId.toString() + "_" + productId.toString(),
            strJson
        )
    }
}
