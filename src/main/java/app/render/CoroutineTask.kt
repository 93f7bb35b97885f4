package app.render

import android.app.DownloadManager
import download.DownloadProgressTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The phase picks the branch. The first two constructors fix it at 1 and 2, and the third lets the
 * caller choose. State stays 0 unless the second constructor sets it.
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

    constructor(owner: h0.y_2, state: Int, count: Int) {
        phase = 2
        this.owner = owner
        this.state = state
        this.count = count
    }

    constructor(owner: Any?, count: Int, phase: Int) {
        this.phase = phase
        this.owner = owner
        this.count = count
    }

    override suspend fun invoke(p1: Any?) {
        when (phase) {
            0 -> {
                val target = owner as c1.o3_2
                val listState = target.a
                // The distance is passed relative to the current position. For example, a count of
                // 10 with i() at 4 gives 6.
                b0.s2_2.b(listState, count - listState.a.i(), target.c)
            }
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
            2 -> {
                val sc = owner as h0.y_2
                sc.j(state, count)
            }
            3 -> {
                val t = (owner as j0.q0_2).y
                t.e(count)
            }
            else -> {
                l0.x_2.g(count, owner as l0.b_2)
            }
        }
    }
}
