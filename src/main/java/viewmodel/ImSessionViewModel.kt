package viewmodel

/** The messages tab's view model (sessionScreen) is [app.cart.MessageViewModel]. */
typealias ImSessionViewModel = app.cart.MessageViewModel
