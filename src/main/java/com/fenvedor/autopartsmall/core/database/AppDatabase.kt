package com.fenvedor.autopartsmall.core.database

import androidx.room.RoomDatabase
import app.client.ClientHolder

abstract class AppDatabase : RoomDatabase() {
    /**
     * Subclasses supply the DAO; AppDatabase_Impl builds it once, lazily.
     */
    abstract fun getFootprintDao(): ClientHolder
}
