/*
 * Runs one fixed action on a payload chosen by an integer kind: kinds 11, 12 and 13 ask a
 * currency, language or region view model to navigate with a refresh flag, 9 returns a
 * DownloadManager, 16 notifies MainViewModel, and any other kind returns Unit.
 */
package app.coroutine

import android.app.DownloadManager
import app.profile.CurrencyViewModel
import app.profile.LanguageViewModel
import app.profile.RegionSelectViewModel
import app.result.ApkDownloader
import app.viewmodel.MainViewModel

/** Zero-argument function whose behaviour is selected by [kind] and applied to [payload]. */
class DispatchingThunk(val kind: Int, val payload: Any?) : () -> Any? {
    /**
     * Each branch casts payload to its expected type, so a null or mismatched payload throws.
     */
    override operator fun invoke(): Any? = when (kind) {
        13 -> {
            (payload as RegionSelectViewModel).navigateWithParams(
                mapOf("refresh" to true)
            )
            Unit
        }
        // Kind 9 is the only branch whose result is a real value.
        9 -> (payload as ApkDownloader).context.getSystemService("download") as DownloadManager
        11 -> {
            val model = payload as CurrencyViewModel
            model.navigateWithParams(mapOf("refresh" to true))
            Unit
        }
        16 -> {
            // The update download has started: the splash banner and its countdown stop.
            (payload as MainViewModel).onDownloadStarted()
            Unit
        }
        12 -> {
            val vm = payload as LanguageViewModel
            // Loading is marked before navigation, so the state is already set when the
            // language-change refresh is requested.
            vm.appState.markAllLoading()
            vm.navigateWithParams(
                mapOf("refresh" to true, "changeLanguage" to true)
            )
            Unit
        }
        else -> Unit
    }
}
