// Library branches of DispatchLambda.emit (cases 0, 1, 3, 4 and 6 on: Compose animation,
// ripple/indication and interaction collectors), kept out of the build: they do not compile
// against the libraries' public API. The app's cases (2, 5) are in DispatchLambda.kt.
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes one collected value by caseIndex and reads captured and extra as that case's inputs. Each
 * branch casts them to the types it expects, so a case paired with the wrong payload fails with
 * ClassCastException.
 */
private suspend fun DispatchLambda.libraryBranches(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The target is a packed Long, and its low 32 bits hold the float that the
                // condition below compares with the current value.
                val target = (value as y1.b_2).a
                val animatable = captured as x.c_2
                // Clears the top bit of each 32-bit half before the sentinel check, so a value
                // that differs only in those bits still counts as the sentinel.
                val current = (animatable.d() as y1.b_2).a and 0x7fffffff7fffffffL
                // 9205357640488583168 is the packed "unspecified" value; only animate when both ends are specified
                // and the vertical component changes, otherwise jump straight to the target.
                if (current != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.d() as y1.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    // In this branch animatable.f is not called here, and the target is passed on
                    // inside EffectLambda instead.
                    dn.a0_2.w(
                        extra as CoroutineScope,
                        null,
                        EffectLambda(animatable, target, null, 0),
                        3
                    )
                } else {
                    // This path is taken when either end is the sentinel or the two low-half
                    // floats are equal, so no animation starts for an unchanged or unspecified
                    // target.
                    animatable.f(y1.b_2(target))
                }
            }

            // Case 1 keeps a list of active starts on a state layer and reacts only when the
            // newest one differs from the last one acted on.
            1 -> {
                val interaction = value as d0.h_2
                val node = captured as b1.a_2
                // Interactions of kind m_2 bypass the list, the state layer and the animations
                // entirely.
                if (interaction is d0.m_2) {
                    if (node.F) {
                        node.C0(interaction)
                    } else {
                        node.G.a(interaction)
                    }
                } else {
                    val coroutineScope = extra as CoroutineScope
                    val existing = node.C
                    // The state layer is created on the first non-m_2 interaction and kept in
                    // node.C, so later emissions reuse its list and its e value.
                    val stateLayer = if (existing == null) {
                        val bounded = node.y
                        val producer = node.B
                        val created = b1.h_2(0)
                        created.a = bounded
                        created.b = producer
                        created.c = x.d_2.a(0f)
                        created.d = ArrayList<Any?>()
                        r2.f_2.m(node)
                        // Fields a to d of created are all set before the layer is stored in
                        // node.C.
                        node.C = created
                        created
                    } else {
                        existing
                    }
                    val interactions = stateLayer.d as ArrayList<Any?>
                    // Starts of kind f_2, d_2 and b_2 are appended. Each end kind removes the
                    // start it references through .a, and removing an absent start is a no-op. Any
                    // other kind returns here, so e stays unchanged and nothing is launched.
                    when (interaction) {
                        is d0.f_2 -> interactions.add(interaction)
                        is d0.g_2 -> interactions.remove(interaction.a)
                        is d0.d_2 -> interactions.add(interaction)
                        is d0.e_2 -> interactions.remove(interaction.a)
                        is d0.b_2 -> interactions.add(interaction)
                        is d0.c_2 -> interactions.remove(interaction.a)
                        is d0.a_2 -> interactions.remove(interaction.a)
                        else -> return
                    }
                    // Only the most recent start still in the list matters. Comparing it with e
                    // means a repeated emission with the same top launches no new animation.
                    val last = interactions.lastOrNull() as d0.h_2?
                    if ((stateLayer.e as d0.h_2?) != last) {
                        // A non-null top means some start is still active, so its enter animation
                        // runs. Null means the last active start has just ended.
                        if (last != null) {
                            (stateLayer.b as c1.v0_2).invoke()
                            // isFirstKind drives both the alpha and the spec below, so an f_2 top
                            // always pairs 0.08 with b1.f_2.a.
                            val isFirstKind = last is d0.f_2
                            // The alpha depends on the top kind: f_2 gives 0.08, d_2 gives 0.1,
                            // b_2 gives 0.16, and anything else gives 0.
                            val alpha = if (isFirstKind) {
                                0.08f
                            } else if (last is d0.d_2) {
                                0.1f
                            } else if (last is d0.b_2) {
                                0.16f
                            } else {
                                0f
                            }
                            // Worked choice: an f_2 top keeps b1.f_2.a, while a d_2 or a b_2 top
                            // both get x.x1_2(45, 0, x.y_2.c), and any other kind keeps the
                            // default too.
                            var spec = b1.f_2.a
                            if (!isFirstKind) {
                                if (last is d0.d_2) {
                                    spec = x.x1_2(45, 0, x.y_2.c)
                                } else if (last is d0.b_2) {
                                    spec = x.x1_2(45, 0, x.y_2.c)
                                }
                            }
                            dn.a0_2.w(
                                coroutineScope,
                                null,
                                b1.g_2(stateLayer, alpha, spec, null),
                                3
                            )
                        } else {
                            // With the list now empty, the previously shown kind picks the exit
                            // spec. Only b_2 gets the 150 duration; all others keep b1.f_2.a.
                            val previous = stateLayer.e as d0.h_2?
                            var spec = b1.f_2.a
                            if (previous !is d0.f_2 && previous !is d0.d_2 && previous is d0.b_2) {
                                spec = x.x1_2(150, 0, x.y_2.c)
                            }
                            // The exit path builds ActionContinuation with the state layer and the
                            // chosen spec instead of b1.g_2, so no alpha is passed.
                            dn.a0_2.w(
                                coroutineScope,
                                null,
                                ActionContinuation(stateLayer, spec, null, 15),
                                3
                            )
                        }
                        // Recorded after launching so the next emission compares against this top.
                        // It becomes null once every start has been removed.
                        stateLayer.e = last
                    }
                }
            }

            // Case 3 is a first-match search. A non-matching value returns normally so collection
            // continues, and a match is stored in the ref before the throw, so the ref is already
            // set when the exception propagates.
            3 -> {
                val predicate = captured as suspend (Any?) -> Boolean
                // Stores the first matching value and aborts the collection.
                if (predicate(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    throw hn.a_2(this)
                }
            }

            // Case 4 keeps the active interactions in captured and, after every emission,
            // publishes a bitmask of the kinds present to state.b.
            4 -> {
                val interaction = value as d0.h_2
                val state = extra as p0.t0_2
                val interactions = captured as u.e0_2
                // f_2, d_2 and k_2 are added, while g_2, e_2, l_2 and j remove their .a. Other
                // kinds leave the set as it is, but the flags are still recomputed and pushed.
                if (interaction !is d0.f_2 && interaction !is d0.d_2 && interaction !is d0.k_2) {
                    if (interaction is d0.g_2) {
                        interactions.i(interaction.a)
                    } else if (interaction is d0.e_2) {
                        interactions.i(interaction.a)
                    } else if (interaction is d0.l_2) {
                        interactions.i(interaction.a)
                    } else if (interaction is d0.j) {
                        interactions.i(interaction.a)
                    }
                } else {
                    // All three start kinds go into the same collection, so the mask below sees
                    // them together.
                    interactions.a(interaction)
                }
                // These are read after the add or removal so the mask reflects this emission, and
                // the loop reads only the first size entries of content.
                val content = interactions.a
                val size = interactions.b
                // The bitmask is rebuilt from scratch so that removals clear bits: f_2 sets 2, d_2
                // sets 1, k_2 sets 4. For example, a d_2 and a k_2 together give 5.
                var flags = 0
                var index = 0
                while (index < size) {
                    val current = content[index] as d0.h_2
                    flags = if (current is d0.f_2) {
                        flags or 2
                    } else if (current is d0.d_2) {
                        flags or 1
                    } else if (current is d0.k_2) {
                        flags or 4
                    } else {
                        flags
                    }
                    index++
                }
                // The full mask is written on every emission, even when unchanged, so removing the
                // last start writes 0.
                state.b.j(flags)
            }

            else -> {
                // Every caseIndex of 6 or more ends up here.
                val event = value as w6.c_2
                (captured as w6.e_2).c(extra as a7.o_2, event)
            }
        }
}
