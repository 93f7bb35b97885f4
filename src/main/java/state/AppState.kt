package state

/** The app's session state is [app.auth2.SessionManager]. */
typealias AppState = app.auth2.SessionManager
