package app.shop.profile

import androidx.compose.runtime.Composable
import app.shop.ui.UserHeader
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/** The me tab's header cell: the user (or the log-in button) and the settings icon. */
class UserHeaderContent(
    val loggedIn: Boolean,
    val user: User?,
    val onHeaderClick: Function0<*>,
    val onHeaderActionClick: Function0<*>,
) {
    @Composable
    operator fun invoke() {
        UserHeader(loggedIn, user, { onHeaderClick() }, { onHeaderActionClick() })
    }
}
