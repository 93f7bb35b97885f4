/*
 * Sends the view model's current input as a TEXT message, sending nothing when the text is empty
 * or only whitespace.
 */
package app.chat

import app.chat2.ChatViewModel

class SendTextReference(
    private val viewModel: ChatViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val text = viewModel.inputText.value
        if (!text.isBlank() && !text.isBlank()) {
            viewModel.sendMessage(text, "TEXT")
        }
    }
}
