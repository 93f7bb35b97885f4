package app.database

import b5.g_2
import app.anim.i1_2
import com.fenvedor.autopartsmall.core.database.AppDatabase_Impl
import d6.f_2
import d6.i_2
import app.task.d_2
import h6.a_2
import j2.c_2
import app.util.common.b_2

class FootprintOpenDelegate(
    @JvmField val database: AppDatabase_Impl,
) : g_2("4f752735eac05f25e067ffba33870477", 1, "25d0e2e10026281bbc51d829002a17df") {
    override fun a(connection: a_2) {
        b_2.u(
            connection,
            "CREATE TABLE IF NOT EXISTS `footprints` (`goodsId` INTEGER NOT NULL, `goodsName` TEXT NOT NULL, `goodsSubTitle` TEXT, `goodsMainPic` TEXT NOT NULL, `goodsPrice` REAL NOT NULL, `goodsSold` INTEGER NOT NULL, `viewTime` INTEGER NOT NULL, PRIMARY KEY(`goodsId`))",
        )
        b_2.u(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // The hash stored under id 42 must match the first constructor argument; both hold the
        // same literal.
        b_2.u(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f752735eac05f25e067ffba33870477')",
        )
    }

    override fun c(connection: a_2) {
        b_2.u(connection, "DROP TABLE IF EXISTS `footprints`")
    }

    override fun r(connection: a_2) {}

    override fun s(connection: a_2) {
        this.database.r(connection)
    }

    override fun t(connection: a_2) {}

    override fun u(connection: a_2) {
        d_2.v(connection)
    }

    override fun v(connection: a_2): i1_2 {
        val mapOf = LinkedHashMap<String, f_2>()
        // goodsId is the only column with 1 in the fourth argument, which lines up with its
        // single-column PRIMARY KEY.
        mapOf.put("goodsId", f_2("goodsId", "INTEGER", true, 1, null, 1))
        mapOf.put("goodsName", f_2("goodsName", "TEXT", true, 0, null, 1))
        mapOf.put("goodsSubTitle", f_2("goodsSubTitle", "TEXT", false, 0, null, 1))
        mapOf.put("goodsMainPic", f_2("goodsMainPic", "TEXT", true, 0, null, 1))
        mapOf.put("goodsPrice", f_2("goodsPrice", "REAL", true, 0, null, 1))
        mapOf.put("goodsSold", f_2("goodsSold", "INTEGER", true, 0, null, 1))
        mapOf.put("viewTime", f_2("viewTime", "INTEGER", true, 0, null, 1))
        val tableInfo = i_2("footprints", mapOf, LinkedHashSet(), LinkedHashSet())
        val existing = c_2.r(connection, "footprints")
        // Any difference between the expected columns and the table read from the connection gives
        // a false result, with both layouts in the message.
        if (tableInfo != existing) {
            return i1_2(
                "footprints(com.fenvedor.autopartsmall.core.database.entity.FootprintEntity).\n Expected:\n" +
                    tableInfo + "\n Found:\n" + existing,
                false,
                2,
            )
        }
        return i1_2(
            null,
            true,
            2,
        )
    }
}
