/*
 * The Room DAO for the footprints table, with two observable queries and two suspend writes.
 */
package app.footprint

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/** The footprints table: newest view first. */
@Dao
interface FootprintDao {
    /**
     * Emits again whenever the footprints table changes.
     */
    @Query("SELECT * FROM footprints ORDER BY viewTime DESC")
    fun getAllFootprints(): Flow<List<FootprintEntity>>

    @Query("SELECT COUNT(*) FROM footprints")
    fun getFootprintCount(): Flow<Int>

    /**
     * Inserts the row, or updates it when the insert conflicts.
     */
    @Upsert
    suspend fun upsertFootprint(footprint: FootprintEntity)

    @Query("DELETE FROM footprints")
    suspend fun deleteAllFootprints()
}
