package com.fenvedor.autopartsmall.firebase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyWorkerTest {
    @Test
    fun workManagerRunsTheWorkerToSuccess() {
        val worker = TestWorkerBuilder<MyWorker>(ApplicationProvider.getApplicationContext<Context>(), Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }
}
