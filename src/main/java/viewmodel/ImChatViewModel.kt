package viewmodel

/** The chat screen's view model (imChatScreen) is [app.chat2.ChatViewModel]. */
typealias ImChatViewModel = app.chat2.ChatViewModel
