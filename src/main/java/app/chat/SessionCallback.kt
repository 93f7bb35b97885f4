package app.chat

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import event.MessageEvent
import state.ErrorResult
import state.FailureResult
import app.chat2.ChatViewModel

/**
 * Mode 1 handles a created session. Any other mode handles a failed creation. (Mode 0, the restart
 * of the chat screen, is in SessionCallbackRestart.kt.)
 */
class SessionCallback : Function2<Any?, Any?, Any> {
    val mode: Int
    val viewModel: ChatViewModel

    /**
     * The marker is never read. It only tells this constructor apart from the two-argument one,
     * which always sets mode 0.
     */
    constructor(viewModel: ChatViewModel, mode: Int, marker: Byte) {
        this.mode = mode
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            // Session created
            1 -> {
                val session = p2 as ImSession
                viewModel.imSessionFlow.value = session
                viewModel.sessionIdFlow.value = session.sessionId
                Log.d("ChatViewModel", "会话创建成功: sessionId = " + viewModel.sessionIdFlow.value)
                viewModel.sessionState.value = ErrorResult(Unit)

                // The socket client reads the session back from the flow assigned above, so this
                // must come after that assignment. connect runs on every successful creation.
                val value = viewModel.imSessionFlow.value
                viewModel.socketClient.session = value
                viewModel.socketClient.connect(viewModel.viewModelScope)
                return Unit
            }
            // Session creation failed
            else -> {
                // In this mode p1 is the message text and p2 is the cause.
                val message = p1 as String
                val error = p2 as Throwable
                Log.e("ChatViewModel", "会话创建失败: " + message)
                val params = ToastParams()
                params.text = message
                params.style = CustomToastStyle(R.layout.toast_error)
                Toaster.show(params)
                viewModel.sessionState.value = FailureResult(message, error)
                // The failure state keeps both the message and the cause. The message event text
                // is the same whatever the cause.
                viewModel.messageEvents.value = MessageEvent("创建会话失败")
            }
        }
        return Unit
    }
}
