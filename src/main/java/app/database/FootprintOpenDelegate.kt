/*
 * Room open delegate for a one-table schema at version 1. It creates or drops the footprints
 * table, and during validation it checks that the table on disk matches the expected column
 * layout. It also hooks the database's invalidation tracker whenever a connection opens. Room
 * drives these calls: createAllTables runs for a new file, onPreMigrate runs before migrations,
 * and onValidateSchema decides whether the opened database is accepted.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.fenvedor.autopartsmall.core.database.AppDatabase_Impl

class FootprintOpenDelegate(
    @JvmField val database: AppDatabase_Impl,
) : RoomOpenDelegate(1, "4f752735eac05f25e067ffba33870477", "2542330e6775d097dcb3734954656e3d") {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `footprints` (`goodsId` INTEGER NOT NULL, `goodsName` TEXT NOT NULL, `goodsSubTitle` TEXT, `goodsMainPic` TEXT NOT NULL, `goodsPrice` REAL NOT NULL, `goodsSold` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`goodsId`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // Records the identity hash passed to the superclass, and INSERT OR REPLACE on the fixed
        // id keeps a single row even when the tables are recreated.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f752735eac05f25e067ffba33870477')",
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `footprints`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to each opened connection so that observed queries
        // learn of changes to the table.
        this.database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val mapOf = LinkedHashMap<String, TableInfo.Column>()
        // Only goodsId has primary key position 1, matching PRIMARY KEY(goodsId), while the others
        // use 0. The notNull flags follow the NOT NULL clauses, so goodsSubTitle is the only
        // nullable column.
        mapOf.put("goodsId", TableInfo.Column("goodsId", "INTEGER", true, 1, null, 1))
        mapOf.put("goodsName", TableInfo.Column("goodsName", "TEXT", true, 0, null, 1))
        mapOf.put("goodsSubTitle", TableInfo.Column("goodsSubTitle", "TEXT", false, 0, null, 1))
        mapOf.put("goodsMainPic", TableInfo.Column("goodsMainPic", "TEXT", true, 0, null, 1))
        mapOf.put("goodsPrice", TableInfo.Column("goodsPrice", "REAL", true, 0, null, 1))
        mapOf.put("goodsSold", TableInfo.Column("goodsSold", "INTEGER", true, 0, null, 1))
        mapOf.put("viewTime", TableInfo.Column("viewTime", "INTEGER", true, 0, null, 1))
        val tableInfo = TableInfo("footprints", mapOf, LinkedHashSet(), LinkedHashSet())
        val existing = TableInfo.read(connection, "footprints")
        // Any difference in column names, types, nullability or key position makes the two
        // TableInfo values unequal. The failure message then prints both the expected and the
        // found layouts.
        if (tableInfo != existing) {
            return ValidationResult(
                false, "footprints(com.fenvedor.autopartsmall.core.database.entity.FootprintEntity).\n Expected:\n" +
                    tableInfo + "\n Found:\n" + existing,
            )
        }
        return ValidationResult(
            true, null,
        )
    }
}
