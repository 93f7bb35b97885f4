/*
 * Maps each key to an entry holding a hash, an argument and a lazily built lambda, and reuses that
 * entry only when both the hash and the argument match. The lambda comes from o1.b_2 applied to
 * am.b_2's result and is stored on the entry, so later matching calls return the same object.
 * findValue reads the cache and falls back to the host's item provider.
 */
package app.ui.actions

import app.render.h5
import p1.c_2
import u.i0_2

/** Keeps one composable content lambda per key; it is rebuilt when the entry's hash or argument changes. */
class LambdaCache(
    @JvmField val stateHolder: c_2,
    @JvmField val host: h5,
) {
    @JvmField
    val cache = i0_2<Any?, Any?>()

    fun composableFor(key: Any?, hash: Int, arg: Any?): Function2<*, *, *> {
        val entries = cache
        val existing = entries.g(key) as CacheEntry?
        if (existing != null && existing.hash == hash && existing.arg == arg) {
            val lambda = existing.lambda
            if (lambda == null) {
                val content = am.b_2(existing.owner, 8, existing)
                val created = o1.b_2(818252804, content, true)
                existing.lambda = created
                return created
            }
            return lambda
        }
        // A missing entry, or any mismatch, stores a new entry under the key in place of the old
        // one, so its lambda is rebuilt.
        val entry = CacheEntry(this, hash, key, arg)
        entries.m(key, entry)
        val lambda = entry.lambda
        if (lambda == null) {
            val content = am.b_2(this, 8, entry)
            val created = o1.b_2(818252804, content, true)
            entry.lambda = created
            return created
        }
        return lambda
    }

    fun findValue(key: Any?): Any? {
        if (key != null) {
            val entry = cache.g(key) as CacheEntry?
            if (entry != null) {
                return entry.arg
            }
            val provider = host.invoke() as ItemProvider
            val index = provider.indexOf(key)
            if (index != -1) {
                return provider.contentTypeAt(index)
            }
        }
        return null
    }
}
