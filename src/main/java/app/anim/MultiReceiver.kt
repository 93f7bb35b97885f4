package app.anim

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import app.result.ApkDownloader
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.fenvedor.autopartsmall.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.UUID

class MultiReceiver(val kind: Int, var target: Any?) : BroadcastReceiver() {

    constructor() : this(5, null)

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val manager = target as ca.z0_2
                if (intent.action!! == Intent.ACTION_CONFIGURATION_CHANGED) {
                    val orientation = context.resources.configuration.orientation
                    if (orientation != manager.g) {
                        if (manager.a != null) {
                            qa.a_2.a("MTInAppManager", "orientation change refresh view")
                            manager.a.l()
                        }
                        manager.g = orientation
                    }
                }
            }
            1 -> {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                val downloader = target as ApkDownloader
                if (downloadId == downloader.downloadId) {
                    val ctx = downloader.context
                    val onError = downloader.onError
                    downloader.downloadJob?.e(null)
                    downloader.downloadJob = null
                    downloader.downloading = false
                    val query = DownloadManager.Query().setFilterById(downloader.downloadId)
                    val cursor = (downloader.downloadManager.value as DownloadManager).query(query)
                    run {
                        if (!cursor.moveToFirst()) {
                            onError(ctx.getString(R.string.error_no_download_record))
                            return@run
                        }
                        val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        val localUriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                        if (statusColumn == -1 || localUriColumn == -1) {
                            onError(ctx.getString(R.string.error_parse_download_info_failed))
                            return@run
                        }
                        val status = cursor.getInt(statusColumn)
                        if (status == DownloadManager.STATUS_FAILED) {
                            onError(ctx.getString(R.string.error_download_failed_reason, cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))))
                            downloader.deleteOldApk()
                            return@run
                        }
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
                                    val tmp = File(ctx.cacheDir, "temp_apk.apk")
                                    val input: InputStream? = ctx.contentResolver.openInputStream(uri)
                                    if (input != null) {
                                        input.use { src: InputStream ->
                                            FileOutputStream(tmp).use { out -> src.copyTo(out) }
                                        }
                                    }
                                    tmp
                                }
                                "file" -> {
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
                            onError(ctx.getString(R.string.error_install_failed, e.message))
                            downloader.deleteOldApk()
                            return@run
                        }
                        try {
                            val contentUri = FileProvider.d(ctx, ctx.packageName + ".fileprovider", file)
                            val installIntent = Intent(Intent.ACTION_VIEW)
                            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(installIntent)
                            if (uri.scheme == "content") {
                                val tempFile = File(ctx.cacheDir, "temp_apk.apk")
                                if (tempFile.exists()) {
                                    tempFile.delete()
                                }
                            }
                            downloader.onStarted()
                        } catch (e: Exception) {
                            onError(ctx.getString(R.string.error_install_failed, e.message))
                            downloader.deleteOldApk()
                        }
                    }
                    cursor.close()
                    context.unregisterReceiver(this)
                    downloader.downloading = false
                }
            }
            2 -> (target as CustomTabActivity).finish()
            3 -> {
                val activity = target as CustomTabMainActivity
                val refreshIntent = Intent(activity, CustomTabMainActivity::class.java)
                val unusedValue = CustomTabMainActivity.c
                refreshIntent.action = "CustomTabMainActivity.action_refresh"
                refreshIntent.putExtra("CustomTabMainActivity.extra_url", intent.getStringExtra("CustomTabMainActivity.extra_url"))
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(refreshIntent)
            }
            4 -> (target as i.u_2).j()
            5 -> {
                val logger = gb.m_2.g(context)
                val eventName = "bf_" + intent.getStringExtra("event_name")
                val eventArgs = intent.getBundleExtra("event_args")
                val bundle = Bundle()
                for (key in eventArgs!!.keySet()) {
                    bundle.putString(
                        key.replace(Regex("[^0-9a-zA-Z _-]"), "-").replace(Regex("^[ -]*"), "").replace(Regex("[ -]*$"), ""),
                        eventArgs.get(key) as String?,
                    )
                }
                logger.e(
                    eventName,
                    null,
                    bundle,
                    false,
                    if (jb.b_2.e != null) jb.b_2.e.f as UUID? else null,
                )
            }
            else -> {
                (target as y6.d_2).h(intent)
            }
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            5 -> q5.b_2.a(target as Context?).d(this)
            else -> {}
        }
    }

    companion object {
        var instance: MultiReceiver? = null
    }
}
