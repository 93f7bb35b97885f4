/*
 * Enqueues MsgCountWorker and MyWorker on a test WorkManager and waits until both have finished.
 * It then checks that both succeeded and that the count worker emptied BackgroundTask.messageId.
 */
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
        // SynchronousExecutor runs each worker on the thread that hands it work, so the test
        // starts no threads of its own.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // This is set before enqueueing so the count worker has an id to clear.
        BackgroundTask.messageId = "m-1"
        val count = OneTimeWorkRequestBuilder<MsgCountWorker>().build()
        val log = OneTimeWorkRequestBuilder<MyWorker>().build()
        // result.get() blocks until the enqueue operation itself completes.
        workManager.enqueue(listOf(count, log)).result.get()

        // Waits on WorkManager's own state of both requests until each has finished.
        runBlocking {
            withTimeout(20_000) {
                // isFinished holds for succeeded, failed and cancelled alike, so the states are
                // asserted after the wait. The 20-second timeout throws if either request never
                // finishes.
                for (id in listOf(count.id, log.id)) workManager.getWorkInfoByIdFlow(id).first { it?.state?.isFinished == true }
            }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(count.id).get()?.state)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(log.id).get()?.state)
        assertEquals("", BackgroundTask.messageId)
    }
}
