package appstate

/** The app's session state is [app.auth2.SessionManager]. */
typealias SessionManager = app.auth2.SessionManager
