package app.render

import android.app.DownloadManager
import app.result.ApkDownloader as DownloadProgressTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The phase picks the branch. The first constructor fixes it at 1 (the APK download's progress
 * poll), and the second lets the caller choose.
 */
class CoroutineTask : suspend (Any?) -> Unit {
    val phase: Int
    val owner: Any?
    var state: Int = 0
    var count: Int = 0

    constructor(owner: DownloadProgressTracker) {
        phase = 1
        this.owner = owner
    }

    constructor(owner: Any?, count: Int, phase: Int) {
        this.phase = phase
        this.owner = owner
        this.count = count
    }

    override suspend fun invoke(p1: Any?) {
        when (phase) {
            1 -> {
                val tracker = owner as DownloadProgressTracker

                // Polls the download progress once a second while the download runs.
                while (tracker.downloading) {
                    // A fresh query each pass means the percentage reflects the current byte
                    // count.
                    val query = DownloadManager.Query().setFilterById(tracker.downloadId)
                    val cursor = tracker.downloadManager.value.query(query)
                    var pct = 0
                    cursor.use {
                        if (it.moveToFirst()) {
                            val total = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            val soFar = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // Unknown or zero totals leave pct at 0, which avoids a division by
                            // zero. For example, 512 of 2048 bytes gives 25. The multiplication
                            // stays in Long.
                            if (total > 0) pct = (soFar * 100 / total).toInt()
                        }
                    }
                    // The progress update always runs on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        tracker.updateProgress(pct)
                    }
                    // The loop condition is re-checked only after this delay, so stopping can lag
                    // by up to a second.
                    delay(1000)
                }
            }
            // Phases 0 and 2 to 4 (Compose foundation/material3 scroll internals) are in
            // CoroutineTaskLibrary.kt, out of the build.
            else -> {}
        }
    }
}
