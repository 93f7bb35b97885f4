/*
 * Either finds the next delimiter string in a CharSequence, or draws a list, depending on which
 * constructor was used. In search mode, `p1` is the text and `p2` the start index. The result is a
 * Pair of the match position and the delimiter length, or null when nothing matches.
 */
package app.dispatch

import app.dispatch.o_2
import app.dispatch.w_2
import lists.ListViews

/** Finds the next delimiter from [items] ([kind] 0) or shows [items] as a list ([kind] 1). */
class DelimitedSearch private constructor(
    @JvmField val kind: Int,
    @JvmField val items: List<*>,
) : (Any?, Any?) -> Any? {

    /**
     * Search mode (kind 0).
     */
    constructor(items: List<*>) : this(0, items)

    /**
     * List mode (kind 1); the Int argument only selects this constructor.
     */
    constructor(items: List<*>, ignored: Int) : this(1, items)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val sequence = p1 as CharSequence
            var index = p2 as Int
            val delimiters = items as Collection<*>
            var found: Pair<Int, String>? = null
            // A single delimiter uses `indexOf` directly, and no clamping is done on the start
            // index.
            if (delimiters.size == 1) {
                val needle = delimiters.single() as String
                val at = sequence.indexOf(needle, index)
                if (at >= 0) {
                    found = Pair(at, needle)
                }
            } else {
                // Several delimiters, or none, go to a scan from the start index clamped to 0 up
                // to and including the text length. Each position is tested against the delimiters
                // in collection order.
                index = if (index < 0) 0 else index
                val range: IntProgression = index..sequence.length
                val step = range.step
                val last = range.last
                if (sequence is String) {
                    // The `..` range has step 1, so the loop runs only when the start is at most
                    // the length; otherwise the result is null.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            // The first delimiter in collection order wins at a position. For
                            // "a,b;c" with `[";", ","]` from 0, position 1 matches "," and gives
                            // (1, 1).
                            val needle = delimiters.firstOrNull {
                                w_2.R(0, index, (it as String).length, it, sequence, false)
                            } as String?
                            if (needle != null) {
                                found = Pair(index, needle)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                } else if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        val needle = delimiters.firstOrNull {
                            o_2.o0(it as String, 0, sequence, index, it.length, false)
                        } as String?
                        if (needle != null) {
                            found = Pair(index, needle)
                            break
                        }
                        if (index == last) {
                            break
                        }
                        index += step
                    }
                }
            }
            // The delimiter is turned into its length. An empty collection never matches and
            // yields null.
            found?.let { Pair(it.first, it.second.length) }
        }
        else -> {
            ListViews.ItemListContent(items, p1 as g1.s_2, g1.b_2.B(1))
            Unit
        }
    }
}
