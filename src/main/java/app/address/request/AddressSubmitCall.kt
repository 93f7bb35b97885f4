package app.address.request

/** DI's name for the chat-session data source. */
typealias AddressSubmitCall = freely.FreelyNetworkDataSource
