package app.result

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.anim.MultiReceiver
import app.coroutine.DispatchingThunk
import app.render.CoroutineTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads the update APK at [url] with the system DownloadManager: [onProgress] gets the percent
 * while it runs (CoroutineTask phase 1), MultiReceiver kind 1 installs the file when the download
 * completes, [onStart] runs once it has been handed to the installer, [onError] gets the message of
 * anything that fails.
 */
class ApkDownloader(
    val context: Context,
    val url: String,
    val onStart: () -> Unit,
    val onError: (String) -> Unit,
    val onProgress: (Int) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val downloadManager: Lazy<DownloadManager> = lazy(DispatchingThunk(9, this) as () -> DownloadManager)

    var downloadId: Long = -1L
    var downloadJob: Job? = null
    var downloading: Boolean = false

    private val apkFile: File?
        get() = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { File(it, APK_NAME) }

    /** Where MultiReceiver copies a content-scheme download for the installer to read. */
    val cacheCopy: File
        get() = File(context.cacheDir, APK_NAME)

    fun startDownload() {
        deleteOldApk()
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME)
        downloadId = downloadManager.value.enqueue(request)
        downloading = true
        ContextCompat.registerReceiver(
            context,
            MultiReceiver(1, this),
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED,
        )
        downloadJob = CoroutineScope(Dispatchers.IO).launch { CoroutineTask(this@ApkDownloader).invoke(null) }
    }

    /** The progress poll's report, on the main thread. */
    fun updateProgress(percent: Int) {
        onProgress(percent)
    }

    fun deleteOldApk() {
        apkFile?.takeIf { it.exists() }?.delete()
        // The cache copy goes here, not once the installer starts, as the installer reads it.
        cacheCopy.takeIf { it.exists() }?.delete()
    }

    /** The APK has been handed to the installer. */
    fun onStarted() {
        onStart()
    }

    private companion object {
        const val APK_NAME = "temp_apk.apk"
    }
}
