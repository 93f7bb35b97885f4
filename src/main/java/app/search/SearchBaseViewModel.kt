/*
 * A BaseViewModel that adds nothing and passes navigator and session state through.
 */
package app.search

import app.route.BaseViewModel
import navigation.Navigator
import session.SessionManager

class SearchBaseViewModel(
    navigator: Navigator,
    appState: SessionManager,
) : BaseViewModel(navigator, appState)
