/*
 * Wraps one lazily opened default MMKV instance. Every read and write goes through mmkv, so the
 * first call must come after MMKV has been initialized.
 */
package app.storage

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: one default MMKV instance, opened on first use after
 * Application.onCreate has called MMKV.initialize.
 */
object MmkvStore {
    var initialized = false

    /**
     * Created on the first access of value and reused afterwards; store returns this same Lazy.
     */
    val mmkv: Lazy<MMKV> = lazy { MMKV.defaultMMKV() }

    val store: Lazy<MMKV> get() = mmkv

    /** An absent key reads as "". */
    fun getString(key: String): String = mmkv.value.decodeString(key, "") ?: ""

    fun putString(key: String, value: String) {
        mmkv.value.encode(key, value)
    }

    fun removeString(key: String) {
        mmkv.value.removeValueForKey(key)
    }
}
