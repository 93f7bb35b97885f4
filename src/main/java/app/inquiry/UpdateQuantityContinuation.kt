/*
 * Applies one edit to the selected product whose inquiryOrderItemId matches, working on a mutable
 * copy of the list. It then republishes the list and saves the draft through refreshProducts. When
 * no item matches, nothing is written or saved.
 */
package app.inquiry

import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct

import kotlinx.coroutines.CoroutineScope

// Updates one inquiry item: while typing only the text is stored, otherwise a positive number becomes its quantity.
class UpdateQuantityContinuation(
    val viewModel: InquiryViewModel2,
    val isTyping: Boolean,
    val quantityText: String,
    val inquiryOrderItemId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list: MutableList<InquiryProduct> = viewModel.productsFlow.value.toMutableList()
        var indexOf: Int = -1
        for (i in list.indices) {
            if (list.get(i).inquiryOrderItemId == inquiryOrderItemId) {
                indexOf = i
                break
            }
        }
        if (indexOf != -1) {
            val p: InquiryProduct = list.get(indexOf)
            if (isTyping) {
                list.set(indexOf, p.copy(tempQuantityStr = quantityText))
            } else {
                var q: Int = 0
                // A non-number or a negative number gives 0, and 0 leaves the item unchanged. For
                // example, "7" sets quantity 7 and text "7", while "0" and "abc" change nothing.
                val parsed: Int = quantityText.toIntOrNull() ?: 0
                if (parsed >= 0) {
                    q = parsed
                }
                if (q > 0) {
                    list.set(indexOf, p.copy(quantity = q, tempQuantityStr = q.toString()))
                }
            }
            // A new list instance is published even when the item itself was not changed, and the
            // draft is saved again.
            viewModel.productsFlow.value = list
            viewModel.refreshProducts()
        }
    }
}
