/*
 * Runs the footprint DAO against an in-memory Room database. Viewing the same product twice keeps
 * a single row, and the newer view moves that row to the top. Deleting everything brings the count
 * back to zero.
 */
package com.fenvedor.autopartsmall.core.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.footprint.FootprintEntity
import com.fenvedor.autopartsmall.core.database.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FootprintDaoTest {
    @Test
    fun viewingAProductAgainMovesItToTheTopOnce() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getFootprintDao()
        // Only the id and the view time change between views; the other fields are fixed.
        fun seen(id: Long, time: Long) = FootprintEntity(id, "Part $id", null, "p$id.png", 9.5, 3, time)
        dao.upsertFootprint(seen(1, 100))
        dao.upsertFootprint(seen(2, 200))
        // Product 1 is viewed again at time 300, later than product 2 at 200, so its row is
        // replaced and comes first while the count stays 2.
        dao.upsertFootprint(seen(1, 300))
        assertEquals(listOf(1L, 2L), dao.getAllFootprints().first().map { it.goodsId })
        assertEquals(2, dao.getFootprintCount().first())
        dao.deleteAllFootprints()
        assertEquals(0, dao.getFootprintCount().first())
        db.close()
    }
}
