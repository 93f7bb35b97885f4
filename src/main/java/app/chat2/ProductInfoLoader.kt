/*
 * Runs one of two chat side effects for ChatViewModel, chosen by type: 0 emits the screen's scroll
 * event, and any other value deletes the attached product's MMKV entry and resets productState.
 */
package app.chat2

import app.product.cache.ProductInfoCache
import app.storage.MmkvStore
import com.fenvedor.autopartsmall.core.model.v1.entity.Product

class ProductInfoLoader(val viewModel: ChatViewModel, val type: Int) {
    suspend fun run() {
        when (type) {
            0 -> {
                // With no collector, the emission is dropped, since eventChannel has no replay or
                // buffer.
                viewModel.eventChannel.emit(Unit)
            }

            else -> {
                val value = viewModel.productState.value
                val consumerId = viewModel.currentConsumerId()
                val productId = value.productId
                viewModel.uploadFileUseCase.source as ProductInfoCache
                // For consumer 42 and product 7, the key is product_info_42_7.
                val cacheKey = "product_info_${consumerId}_$productId"
                MmkvStore.removeString(cacheKey)
                viewModel.productState.value = Product()
            }
        }
    }
}
