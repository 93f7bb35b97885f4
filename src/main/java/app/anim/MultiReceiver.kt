/*
 * Listens for broadcasts and acts according to an integer kind; only kind 1 does anything. For
 * kind 1 the target is an ApkDownloader. The receiver matches the broadcast's download id against
 * it, clears the downloader's job state, and reads the download's status and local URI from
 * DownloadManager. It then turns that URI into a File and opens the package installer through a
 * FileProvider URI. Each failure is reported through downloader.onError, and the cursor is closed
 * and the receiver unregistered afterwards.
 */
package app.anim

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.result.ApkDownloader
import com.fenvedor.autopartsmall.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * kind selects the branch in onReceive. For kind 1, target must be an ApkDownloader, or the cast
 * in onReceive throws.
 */
class MultiReceiver(val kind: Int, var target: Any?) : BroadcastReceiver() {

    /**
     * The no-argument form uses kind 5 and a null target, so onReceive falls into the empty else
     * branch for every broadcast.
     */
    constructor() : this(5, null)

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> {
                // If the extra is absent this is -1, which matches only if the downloader's id is
                // also -1.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val downloader = target as ApkDownloader
                // Broadcasts for other download ids are ignored, and the receiver stays registered
                // for the next one.
                if (downloadId == downloader.downloadId) {
                    val ctx = downloader.context
                    val onError = downloader.onError
                    downloader.downloadJob?.cancel(null)
                    downloader.downloadJob = null
                    downloader.downloading = false
                    val query = DownloadManager.Query().setFilterById(downloader.downloadId)
                    val cursor = (downloader.downloadManager.value as DownloadManager).query(query)
                    // Each return@run leaves only this block, so the cursor close and unregister
                    // that follow still run after any early error.
                    run {
                        if (!cursor.moveToFirst()) {
                            onError(ctx.getString(R.string.error_no_download_record))
                            return@run
                        }
                        val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val localUriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        // getColumnIndex returns -1 when the cursor lacks that column.
                        if (statusColumn == -1 || localUriColumn == -1) {
                            onError(ctx.getString(R.string.error_parse_download_info_failed))
                            return@run
                        }
                        val status = cursor.getInt(statusColumn)
                        // A failed download reports DownloadManager's reason code and deletes the
                        // old APK through the downloader.
                        if (status == DownloadManager.STATUS_FAILED) {
                            onError(ctx.getString(R.string.error_download_failed_reason, cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))))
                            downloader.deleteOldApk()
                            return@run
                        }
                        // Any status other than successful or failed, such as pending, running or
                        // paused, is reported as abnormal.
                        if (status != DownloadManager.STATUS_SUCCESSFUL) {
                            onError(ctx.getString(R.string.error_download_status_abnormal))
                            return@run
                        }
                        val localUri = cursor.getString(localUriColumn)
                        if (localUri == null) {
                            onError(ctx.getString(R.string.error_file_path_empty))
                            return@run
                        }
                        val uri = Uri.parse(localUri)
                        val file: File = try {
                            when (uri.scheme) {
                                "content" -> {
                                    // A content URI has no file path, so its bytes are streamed
                                    // into downloader.cacheCopy, and that file is what gets
                                    // installed.
                                    val tmp = downloader.cacheCopy
                                    val input: InputStream? = ctx.contentResolver.openInputStream(uri)
                                    if (input != null) {
                                        input.use { src: InputStream ->
                                            FileOutputStream(tmp).use { out -> src.copyTo(out) }
                                        }
                                    }
                                    tmp
                                }
                                "file" -> {
                                    // A file URI already carries a path, which is used directly.
                                    val path = uri.path
                                    if (path == null) {
                                        return@run
                                    }
                                    File(path)
                                }
                                else -> {
                                    onError(ctx.getString(R.string.error_unsupported_file_type))
                                    return@run
                                }
                            }
                        } catch (e: Exception) {
                            // This catches I/O errors from opening or copying the content stream.
                            onError(ctx.getString(R.string.error_install_failed, e.message))
                            downloader.deleteOldApk()
                            return@run
                        }
                        try {
                            // The authority is the package name plus ".fileprovider".
                            // getUriForFile throws if no matching provider or path is configured,
                            // and the catch below handles that.
                            val contentUri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file)
                            val installIntent = Intent(Intent.ACTION_VIEW)
                            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                            // The read grant lets the installer open the content URI. NEW_TASK is
                            // needed because this context is not an activity.
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(installIntent)
                            // onStarted is called only if startActivity returned without throwing.
                            downloader.onStarted()
                        } catch (e: Exception) {
                            onError(ctx.getString(R.string.error_install_failed, e.message))
                            downloader.deleteOldApk()
                        }
                    }
                    cursor.close()
                    // Unregistering here means one matching completion ends this receiver's work.
                    context.unregisterReceiver(this)
                    downloader.downloading = false
                }
            }
            // Kinds 0 and 2 to 5 (EngageLab in-app, Facebook CustomTab, appcompat auto-night,
            // Facebook Bolts, WorkManager constraints) are in MultiReceiverLibrary.kt, out of the build.
            else -> {}
        }
    }

    companion object {
        /**
         * This is a mutable shared slot for a receiver object; nothing in this class assigns or
         * reads it.
         */
        var instance: MultiReceiver? = null
    }
}
