/*
 * Composes one child node per entry of items. Each node gets MeasurePolicyHolder.value and is
 * filled by calling the entry's renderer on a subSequence of state. Change bits for state and
 * items are added to the flags before the skip check. Afterwards, a RestartLambda holding the
 * original arguments is set on the scope returned by composer.s().
 */
package app.editor

import app.widgets.RestartLambda

/**
 * Item list rendering
 */
object ItemListRenderer {

    @JvmField
    val dispatcherPair: Pair<List<Any?>, List<Any?>> = emptyList<Any?>().let { empty -> Pair(empty, empty) }

    @JvmStatic
    fun renderItems(state: c3.g_2, items: List<*>, composer: g1.s_2, flags: Int) {
        composer.Z(-1794596951)
        var changedFlags = flags
        // State is checked only when the bits with values 2 and 4 are both clear: composer.g true
        // adds 4, false adds 2. For example, flags 0 with g true and i false gives 4 or 16 = 20,
        // and 20 and 19 is 16, not 18, so the items are composed.
        if ((flags and 6) == 0) {
            changedFlags = flags or if (composer.g(state)) 4 else 2
        }
        if ((changedFlags and 48) == 0) {
            changedFlags = changedFlags or if (composer.i(items)) 32 else 16
        }
        if (composer.O(changedFlags and 1, (changedFlags and 19) != 18)) {
            val size = items.size
            for (index in 0 until size) {
                val entry = items[index] as c3.e_2
                val rendererFn = entry.a as Function3<Any?, Any?, Any?, Any?>
                val rangeStart = entry.b
                val rangeEnd = entry.c

                var measurePolicy = composer.L()
                // When the value read by composer.L() is identical to g1.n_2.a,
                // MeasurePolicyHolder.value is written with composer.i0. Otherwise the value read
                // is used.
                if (measurePolicy === g1.n_2.a) {
                    measurePolicy = MeasurePolicyHolder.value
                    composer.i0(measurePolicy)
                }
                val policy = measurePolicy as p2.t0_2

                val keyHash = composer.T
                // Fold the 64-bit key into an int the same way Long.hashCode does
                val hashValue = (keyHash xor (keyHash ushr 32)).toInt()
                val currentScope = composer.m()
                val materializedModifier = s1.a_2.c(composer, s1.o_2.a)
                val nodeFactory = r2.j.b
                composer.b0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                g1.b_2.y(r2.j.f, composer, policy)
                g1.b_2.y(r2.j.e, composer, currentScope)

                val blockFn = r2.j.g
                // w.a_2.p runs only when composer.S is set or the value read by composer.L()
                // differs from the folded key.
                if (composer.S || composer.L() != hashValue) {
                    w.a_2.p(hashValue, composer, hashValue, blockFn)
                }

                g1.b_2.y(r2.j.d, composer, materializedModifier)
                // Each entry's renderer gets the b of state's subSequence over that entry's own b
                // to c range, with 0 as the last argument.
                rendererFn.invoke(state.subSequence(rangeStart, rangeEnd).b, composer, 0)
                composer.q(true)
            }
        } else {
            composer.R()
        }
        val scope = composer.s()
        if (scope != null) {
            // The restart captures the original flags, not changedFlags.
            scope.d = RestartLambda(state, items, flags, 12)
        }
    }
}
