/*
 * Runs one of four behaviours chosen by branch when invoked, casting target and value to the types
 * that branch expects, so a mismatched pairing throws ClassCastException. Branch 0 appends an
 * uploaded image URL to one product row of an InquiryViewModel and clears its upload flag. Branch
 * 1 rebuilds an Inquiry from a response and launches its submission. Branches 2 and other values
 * draw a full-area rectangle, reading itemId as a packed color instead of an id.
 */
package app.inquiry

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.viewModelScope
import app.editor.EditorViewModel
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import kotlinx.coroutines.launch

// Shared callback: [branch] selects the behaviour; [itemId] holds an id or a packed color, depending on the branch.
class InquiryCallback(private val branch: Int, private val itemId: Long, private val target: Any) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        return when (branch) {
            0 -> {
                val viewModel = target as InquiryViewModel
                val response = value as NetworkResponse<*>
                // Null data becomes an empty string.
                val imageUrl = response.data as String? ?: ""
                
                val currentList = viewModel.products.value.toMutableList()
                // When no row has this id, the existing image list is empty, and
                // updateProductField then appends a new row under the next free id rather than
                // under itemId.
                val existingItem = currentList.find { it.inquiryOrderItemId == itemId }
                val imageInput = existingItem?.image ?: ""
                // Blank pieces are dropped so that an empty image string gives no leading comma:
                // "a.jpg,,b.jpg" plus "c.jpg" becomes "a.jpg,b.jpg,c.jpg".
                val imagePaths = imageInput.split(",")
                    .filter { it.isNotBlank() }
                    .toMutableList()
                
                imagePaths.add(imageUrl)
                
                val finalImage = imagePaths.joinToString(",")
                
                viewModel.updateProductField(itemId, finalImage, "image")
                // editing is also exposed as isLoading, the upload flag, so this ends the upload
                // state.
                viewModel.editing.value = false
                
                Unit
            }
            1 -> {
                val viewModel = target as InquiryListViewModel
                val response = value as NetworkResponse<*>
                // A null symbol becomes an empty string.
                val symbol = response.symbol ?: ""
                val inquiry = response.data as Inquiry?
                
                if (inquiry != null) {
                    val partItems = mutableListOf<InquiryProduct>()
                    val vehicleItems = mutableListOf<InquiryProduct>()
                    val itemList = inquiry.inquiryOrderItemList
                    
                    if (itemList != null) {
                        for (item in itemList) {
                            // Each item is stamped with the response's symbol before it is sorted
                            // by type.
                            val updatedItem = item.copy(symbol = symbol)
                            val type = updatedItem.productType
                            // Only the first item of each type is kept: type 1 goes to
                            // cusProdList, type 0 to inquiryOrderItemList, and other types are
                            // dropped. For types [0, 1, 0, 2], one part and one vehicle item
                            // remain.
                            if (type == 1L && vehicleItems.isEmpty()) {
                                vehicleItems.add(updatedItem)
                            } else if (type == 0L && partItems.isEmpty()) {
                                partItems.add(updatedItem)
                            }
                        }
                    }
                    
                    // The order id comes from itemId, not from the response.
                    val newInquiry = Inquiry(
                        inquiryOrderId = itemId,
                        inquiryOrderNo = inquiry.inquiryOrderNo,
                        remark = inquiry.remark,
                        inquiryOrderItemList = partItems,
                        cusProdList = vehicleItems,
                        totalQuantity = inquiry.totalQuantity,
                        symbol = symbol
                    )
                    
                    // Without a signed-in user the consumer id is 0.
                    val consumerId = (viewModel.appState.userFlow.value as User?)?.consumerId ?: 0L
                    viewModel.viewModelScope.launch {
                        viewModel.submitInquiry(consumerId, itemId, newInquiry)
                    }
                }
                
                Unit
            }
            2 -> {
                val gradientAlpha = target as State<Float>
                val panel = value as DrawScope
                // The Long is reinterpreted bit for bit as a packed Color, and the alpha is
                // clamped, so 1.3 draws at 1.
                panel.drawRect(
                    color = Color(itemId.toULong()),
                    alpha = gradientAlpha.value.coerceIn(0f, 1f)
                )
                Unit
            }
            else -> {
                val viewModel = target as EditorViewModel
                val canvas = value as DrawScope
                // Nothing is drawn unless the editor is loading or saving.
                if (viewModel.loading.value || viewModel.saving.value) {
                    canvas.drawRect(color = Color(itemId.toULong()))
                }
                Unit
            }
        }
    }
}
