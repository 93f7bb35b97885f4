package com.fenvedor.autopartsmall.workmanager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.Configuration
import app.coroutines.BackgroundTask
import com.fenvedor.autopartsmall.firebase.MyWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkersTest {
    @Test
    fun workManagerRunsBothWorkersAndTheCountWorkerClearsTheMessageId() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        BackgroundTask.messageId = "m-1"
        val count = OneTimeWorkRequestBuilder<MsgCountWorker>().build()
        val log = OneTimeWorkRequestBuilder<MyWorker>().build()
        workManager.enqueue(listOf(count, log)).result.get()

        val deadline = System.currentTimeMillis() + 10_000
        while (workManager.getWorkInfoById(count.id).get()?.state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(count.id).get()?.state)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(log.id).get()?.state)
        assertEquals("", BackgroundTask.messageId)
    }
}
