/*
 * Implements the footprint database: Room calls these overrides to build its invalidation tracker,
 * open delegate and migration lists. The DAO is built once, on first request, and then reused.
 * Table clearing and change tracking both name the footprints table directly.
 */
package com.fenvedor.autopartsmall.core.database

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.FootprintOpenDelegate
import app.footprint.FootprintDao
import app.footprint.FootprintDao_Impl
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    // The DAO is created on first access
    private val footprintDaoLazy: Lazy<FootprintDao> = lazy { FootprintDao_Impl(this) }

    /**
     * Tracks only the footprints table; the two empty maps register no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, mutableMapOf(), mutableMapOf(), "footprints"
    )

    override fun clearAllTables() {
        // Passing false means there are no foreign keys to handle while clearing, and the table
        // name matches the tracker's.
        super.performClear(false, "footprints")
    }

    override fun createOpenDelegate() = FootprintOpenDelegate(this)

    /** The open delegate starts invalidation tracking through this on every open. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Version 1 has no auto-migrations, so any supplied specs are ignored and the list stays
     * empty.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        arrayListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = linkedSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map = linkedMapOf<KClass<*>, List<KClass<*>>>()
        // FootprintDao is registered with no type converters.
        _map.put(FootprintDao::class, emptyList())
        return _map
    }

    override fun getFootprintDao() = footprintDaoLazy.value
}
