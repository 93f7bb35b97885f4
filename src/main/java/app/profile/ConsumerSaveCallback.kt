package app.profile

import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.User

/**
 * Lambda class that handles NetworkResponse callbacks
 */
class ConsumerSaveCallback(
    val viewModel: UserProfileViewModel,
    val mode: Int
) : (NetworkResponse<*>) -> Unit {

    override fun invoke(response: NetworkResponse<*>) {
        when (mode) {
            0 -> {
                // A null payload becomes an empty nickname, and a missing consumer id becomes 0.
                val nickname = response.data as String? ?: ""
                val consumerId = viewModel.consumerState.value?.consumerId ?: 0L
                viewModel.saveConsumer(User.Consumer(consumerId, nickname))
            }
            else -> {
                // Any mode other than 0 re-reads the user, with nothing to do after either outcome.
                viewModel.appState.launchWhenLoggedIn(
                    {},
                    {},
                    true
                )
            }
        }
    }
}
