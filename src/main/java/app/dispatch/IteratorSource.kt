package app.dispatch

/**
 * Sequence over [source]; [kind] tells whether it is a CharSequence, an array,
 * an Iterable or an Iterator.
 */
class IteratorSource(@JvmField val kind: Int, @JvmField val source: Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (source as CharSequence).iterator()
        1 -> (source as Array<Any?>).iterator()
        2 -> (source as Iterable<Any?>).iterator()
        // The same iterator is returned on every call, so this sequence can be traversed only
        // once.
        3 -> source as Iterator<Any?>
        else -> xm.g_2(1, source)
    }
}
