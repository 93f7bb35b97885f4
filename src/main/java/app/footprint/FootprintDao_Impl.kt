/*
 * Implements FootprintDao directly on a RoomDatabase. Reads go through createFlow over the
 * footprints table, so they run again when that table is invalidated. Writes run through
 * performSuspending as writes inside a transaction. Both upsert statements share bindAll, which
 * keeps the column order of the insert and the update in step.
 */
package app.footprint

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/** Hand copy of the Room-generated [FootprintDao] implementation (Room 2.8 API). */
class FootprintDao_Impl(private val db: RoomDatabase) : FootprintDao {
    /**
     * EntityUpsertAdapter tries the insert first and falls back to the update when the insert hits
     * a unique-key conflict.
     */
    private val upsertAdapter = EntityUpsertAdapter(
        object : EntityInsertAdapter<FootprintEntity>() {
            override fun createQuery() =
                "INSERT INTO `footprints` (`goodsId`,`goodsName`,`goodsSubTitle`,`goodsMainPic`,`goodsPrice`,`goodsSold`,`viewTime`) VALUES (?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: FootprintEntity) = bindAll(statement, entity)
        },
        object : EntityDeleteOrUpdateAdapter<FootprintEntity>() {
            override fun createQuery() =
                "UPDATE `footprints` SET `goodsId` = ?,`goodsName` = ?,`goodsSubTitle` = ?,`goodsMainPic` = ?,`goodsPrice` = ?,`goodsSold` = ?,`viewTime` = ? WHERE `goodsId` = ?"

            override fun bind(statement: SQLiteStatement, entity: FootprintEntity) {
                bindAll(statement, entity)
                // Placeholder 8 is the WHERE goodsId, so the update finds the row by the same
                // goodsId that bindAll writes into position 1.
                statement.bindLong(8, entity.goodsId)
            }
        },
    )

    /**
     * Binds positions 1 to 7 in the column order that both statements list. If either query
     * changes that order, these positions must change with it.
     */
    private fun bindAll(statement: SQLiteStatement, entity: FootprintEntity) {
        statement.bindLong(1, entity.goodsId)
        statement.bindText(2, entity.goodsName)
        // goodsSubTitle is the only nullable column, and it is bound as SQL NULL when it is
        // absent.
        entity.goodsSubTitle?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
        statement.bindText(4, entity.goodsMainPic)
        statement.bindDouble(5, entity.goodsPrice)
        // goodsSold is an Int stored through bindLong, and reading it back narrows it with toInt.
        statement.bindLong(6, entity.goodsSold.toLong())
        statement.bindLong(7, entity.viewTime)
    }

    override fun getAllFootprints(): Flow<List<FootprintEntity>> =
        createFlow(db, false, arrayOf("footprints")) { connection ->
            connection.prepare("SELECT * FROM footprints ORDER BY viewTime DESC").use { stmt ->
                val columns = listOf("goodsId", "goodsName", "goodsSubTitle", "goodsMainPic", "goodsPrice", "goodsSold", "viewTime")
                    .map { getColumnIndexOrThrow(stmt, it) }
                val result = ArrayList<FootprintEntity>()
                while (stmt.step()) {
                    result.add(
                        FootprintEntity(
                            stmt.getLong(columns[0]),
                            stmt.getText(columns[1]),
                            if (stmt.isNull(columns[2])) null else stmt.getText(columns[2]),
                            stmt.getText(columns[3]),
                            stmt.getDouble(columns[4]),
                            stmt.getLong(columns[5]).toInt(),
                            stmt.getLong(columns[6]),
                        ),
                    )
                }
                result
            }
        }

    override fun getFootprintCount(): Flow<Int> =
        createFlow(db, false, arrayOf("footprints")) { connection ->
            connection.prepare("SELECT COUNT(*) FROM footprints").use { stmt -> if (stmt.step()) stmt.getLong(0).toInt() else 0 }
        }

    override suspend fun upsertFootprint(footprint: FootprintEntity) =
        performSuspending(db, false, true) { connection -> upsertAdapter.upsert(connection, footprint) }

    override suspend fun deleteAllFootprints() =
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM footprints").use { it.step() }
            // The block returns Unit so that the function's type is Unit rather than the result of
            // step.
            Unit
        }
}
