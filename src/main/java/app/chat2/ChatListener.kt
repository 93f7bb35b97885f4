/*
 * Routes socket and upload callbacks into ChatViewModel, with the constructor's type choosing the
 * branch: 0 appends one message, 1 merges a history page and recomputes paging, 2 publishes the
 * connection state, and any other value sends an uploaded file address as an image. ChatViewModel
 * installs types 0, 1 and 2 as the socket's open, close and state listeners and uses type 3 for
 * upload results. Each branch casts the untyped argument, so the caller must pass the type that
 * branch expects.
 */
package app.chat2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.result2.ResultBase
import app.result3.HasMore
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.response.NetworkPageMeta
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import kotlinx.coroutines.launch

class ChatListener(val viewModel: ChatViewModel, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(msg: Any?) {
        when (type) {
            0 -> {
                val msg = msg as CsMsg
                viewModel.appendMessage(msg)
            }

            1 -> {
                // Loaded history page
                val pageSize = viewModel.pageSize
                val list = msg as List<CsMsg>
                val total = if (list.isNotEmpty()) list.size else 0
                val meta: NetworkPageMeta = NetworkPageMeta(total, pageSize, 1)
                val current = viewModel.messageList
                Log.d("ChatViewModel", "历史消息加载成功: ${list.size} 条消息")
                val realTotal = meta.total ?: list.size
                val realPageSize = meta.size ?: pageSize
                val realPage = meta.page ?: 1
                // meta is built from this page alone, with total set to the list size, size set to
                // pageSize and page set to 1, so hasMore is true only when the page holds more
                // than pageSize items: with pageSize 1000, a page of 1000 messages gives 1000 <
                // 1000, false, NO_MORE, and a page of 1001 gives MORE.
                viewModel.hasMore = (realPageSize * realPage) < realTotal
                if (viewModel.startPage == 1) {
                    current.value = list
                } else {
                    // Later pages are appended without the ids already listed, so a message sent
                    // again is not shown twice.
                    val updated = (current.value.map { it.id }.toSet())
                    val newList = (list.filter { it.id !in updated })
                    current.value = current.value + newList
                }
                viewModel.historyLoading.value = false
                val state = if (viewModel.hasMore) HasMore.MORE else HasMore.NO_MORE
                viewModel.hasMoreState.value = state
                viewModel.viewModelScope.launch {
                    viewModel.loadHistoryFlow()
                }
                val currentState = viewModel.inquiryState.value
                val inquiryOrderId = currentState.inquiryOrderId
                // An inquiry order id of 0 skips loading the inquiry card.
                if (inquiryOrderId != 0L) {
                    viewModel.viewModelScope.launch {
                        viewModel.loadInquiry(
                            inquiryOrderId,
                            currentState
                        )
                    }
                }
            }

            2 -> {
                val state = msg as ResultBase<Unit>
                // Setting Connected here makes the collector in ChatViewModel's init request
                // history.
                viewModel.connectionState.value = state
            }

            else -> {
                // Uploaded file address is sent as an image message
                (msg as NetworkResponse<String?>).data.orEmpty().let { value ->
                    if (value.isNotBlank()) {
                        if (value.isNotBlank()) {
                            viewModel.sendMessage(value, "IMAGE")
                        }
                    }
                }
            }
        }
    }
}
