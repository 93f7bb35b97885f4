/*
 * One Function1 serves several MainViewModel callbacks, and kind picks the action: 0 stores
 * carousel rows, 1 starts the APK download or asks for install permission, 2 hands the update
 * check's result to downloadUpdate, 3 reports a download error and resets progress, and every
 * other kind records a progress value. Each kind casts p1 to the type it expects, so a mismatched
 * argument throws ClassCastException.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.result.ApkDownloader
import app.coroutine.DispatchingThunk
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion

// Shared callback for MainViewModel; kind selects which action runs
class UpdateCallback(val owner: MainViewModel, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as NetworkResponse<*>
                // Null rows leave the current carousel list as it is.
                response.rows?.let { owner.carouselState.value = it }
            }
            1 -> {
                val context = p1 as Context
                val activity = context as? Activity
                // A context that is not an Activity cannot open the settings screen, so only an
                // error toast appears and no download starts.
                if (activity == null) {
                    val errorText = context.getString(R.string.error_context)
                    val params = ToastParams()
                    params.text = errorText
                    params.style = CustomToastStyle(R.layout.toast_error)
                    Toaster.show(params)
                } else {
                    owner.downloadingState.value = true
                    // The downloader reports failures to kind 3 and progress to kind 4 of this
                    // same class.
                    owner.updateDialog = ApkDownloader(
                        context,
                        owner.appVersionState.value.url,
                        DispatchingThunk(16, owner) as () -> Unit,
                        UpdateCallback(owner, 3),
                        UpdateCallback(owner, 4)
                    )
                    val canInstall = owner.canInstallUnknownApps(context)
                    if (canInstall) {
                        owner.updateDialog?.startDownload()
                    } else if (owner.canInstallUnknownApps(activity)) {
                        owner.updateDialog?.startDownload()
                    } else {
                        // Without install permission the user is sent to the unknown-sources
                        // settings for this package, under request code 1001.
                        val intent = Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").apply {
                            data = Uri.parse("package:${activity.packageName}")
                        }
                        activity.startActivityForResult(intent, 1001)
                    }
                }
            }
            2 -> {
                val response = p1 as NetworkResponse<AppVersion>
                val latest = response.data
                owner.downloadUpdate(latest)
            }
            3 -> {
                val message = p1 as String
                // Clearing downloading lets updateApp start a new download.
                owner.downloadingState.value = false
                owner.progressState.value = 0
                val params = ToastParams()
                params.text = message
                params.style = CustomToastStyle(R.layout.toast_error)
                Toaster.show(params)
            }
            else -> {
                val progress = p1 as Int
                owner.progressState.value = progress
            }
        }
    }
}
