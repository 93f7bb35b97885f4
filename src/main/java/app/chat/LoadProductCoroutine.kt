/*
 * Fetches the product named by a chat message's data into a Compose state, doing nothing when the
 * data is empty.
 */
package app.chat

import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class LoadProductCoroutine(
    private val content: CsMsg.MessageContent,
    private val loader: suspend (String) -> Product?,
    private val target: MutableState<Product?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val product = content.data
        if (product.isNotEmpty()) {
            // Whatever loader returns, null included, replaces the state's previous product.
            target.value = loader.invoke(product)
        }
    }
}
