package checkout

import androidx.lifecycle.SavedStateHandle
import app.inquiry.flow.UserInfoRepository
import app.route.BaseViewModel
import navigation.Navigator
import session.SessionManager

/**
 * The view model SwitchingProvider id 36 builds (navigator, session, route arguments, user
 * repository); no screen of the tree asks for it.
 */
class MailViewModel(
    navigator: Navigator,
    appState: SessionManager,
    savedStateHandle: SavedStateHandle,
    appRepository: UserInfoRepository,
) : BaseViewModel(navigator, appState)
