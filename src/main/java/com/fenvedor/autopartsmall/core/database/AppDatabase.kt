/*
 * Declares a Room database, schema version 1, holding one footprint entity and an abstract getter
 * for its DAO.
 */
package com.fenvedor.autopartsmall.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.footprint.FootprintDao
import app.footprint.FootprintEntity

@Database(entities = [FootprintEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getFootprintDao(): FootprintDao
}
