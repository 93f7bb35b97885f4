/*
 * Loads the message session list for MessageViewModel in one of two modes. Mode 0 loads on demand
 * with a time throttle. Any other mode polls, waiting 12 seconds per round and loading only for a
 * logged-in user.
 */
package app.shop.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cart.MessageViewModel

class SessionListLoader(
    private val viewModel: MessageViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val d1 = viewModel
        when (mode) {
            0 -> {
                // Skips the load when the previous one is more recent than the load interval.
                val currentTimeMillis = System.currentTimeMillis()
                // For example, with loadInterval 5000 and lastLoadTime 1000, a call at 4000 is
                // skipped because 3000 < 5000. The stamp is set before loadData runs.
                if (currentTimeMillis - d1.lastLoadTime >= d1.loadInterval) {
                    d1.lastLoadTime = currentTimeMillis
                    Log.d("MessageViewModel", "MessageViewModel loadData...")
                    d1.loadData()
                }
            }

            else -> {
                delay(12000L)
                if (d1.authStoreRepository.authStore.isLoggedIn()) {
                    d1.loadData()
                } else {
                    Log.d("MessageViewModel", "[startPullSessionList] 用户未登录...")
                }
                // Schedules the next pull.
                d1.viewModelScope.launch(Dispatchers.IO, block = SessionListLoader(d1, 1))
                Log.d("MessageViewModel", "startPullSessionList...")
            }
        }
    }
}
