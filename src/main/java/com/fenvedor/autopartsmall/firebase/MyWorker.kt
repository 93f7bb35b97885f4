/*
 * A WorkManager worker that only writes a debug log line and reports success; WorkManager calls
 * doWork on a background thread.
 */
package com.fenvedor.autopartsmall.firebase

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Log.d("MyWorker", "Performing long running task in scheduled job")
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
