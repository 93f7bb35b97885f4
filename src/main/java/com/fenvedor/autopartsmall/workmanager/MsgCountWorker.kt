/*
 * A coroutine WorkManager worker that, on the IO dispatcher, clears BackgroundTask.messageId and
 * reports success on every run.
 */
package com.fenvedor.autopartsmall.workmanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.coroutines.BackgroundTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgCountWorker(context: Context, params: WorkerParameters):CoroutineWorker(context, params) {
    // 在后台使用协程处理消息
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        BackgroundTask.messageId = ""
        Result.success()
    }
}
