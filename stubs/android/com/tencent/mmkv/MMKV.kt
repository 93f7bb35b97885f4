// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), whose native library does not load on a JVM:
// only the members the app calls. Values are kept in memory and written to a properties file under
// the root directory that initialize() returns, so they outlive the process as MMKV's do. A new root
// directory (a new app data dir, as each Robolectric test has) reopens the default instance there.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private var file: File) {
    private val values = Properties()

    init {
        open(file)
    }

    @Synchronized
    private fun open(file: File) {
        this.file = file
        values.clear()
        if (file.exists()) file.inputStream().use { values.load(it) }
    }

    @Synchronized
    fun encode(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        // Every write stores the whole table to the properties file at once, where MMKV appends to
        // a memory-mapped file.
        file.outputStream().use { values.store(it, null) }
        return true
    }

    fun encode(key: String, value: Boolean): Boolean = encode(key, value.toString())

    fun decodeString(key: String, defaultValue: String?): String? = values.getProperty(key) ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        values.getProperty(key)?.toBoolean() ?: defaultValue

    fun removeValueForKey(key: String) {
        encode(key, null as String?)
    }

    companion object {
        private var rootDir: String? = null
        private var defaultInstance: MMKV? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }.absolutePath
            if (dir != rootDir) defaultInstance?.open(File(dir, "mmkv.default"))
            rootDir = dir
            return dir
        }

        @JvmStatic
        @Synchronized
        fun defaultMMKV(): MMKV {
            val dir = checkNotNull(rootDir) { "You should Call MMKV.initialize() first." }
            return defaultInstance ?: MMKV(File(dir, "mmkv.default")).also { defaultInstance = it }
        }
    }
}
