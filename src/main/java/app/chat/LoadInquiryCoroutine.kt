/*
 * Loads an inquiry for a chat message into a Compose state when the message carries data;
 * otherwise the state keeps its value.
 */
package app.chat

import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class LoadInquiryCoroutine(
    private val content: CsMsg.MessageContent,
    private val loader: suspend (String) -> Inquiry?,
    private val target: MutableState<Inquiry?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val inquiry = content.data
        if (inquiry.isNotEmpty()) {
            // A null result from loader is stored as well, clearing any earlier inquiry.
            target.value = loader.invoke(inquiry)
        }
    }
}
