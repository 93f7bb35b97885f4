// Library shapes of app.ui.actions.ActionRouter (Compose saveable/lazy list/text/selection/drawing,
// lifecycle and navigation-compose effects) and its text-selection constructor, moved here unchanged;
// the real libraries make them. Out of the build.
package app.ui.actions

import app.coroutines.c1_2
import app.coroutines.j1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.addObserver
import app.render.q4_2
import f0.v1_2
import g1.h1_2
import g1.k1_2
import g1.v2_2
import items.ItemsContent
import observers.ScreenLifecycleObserver
import app.editor.m1_2
import app.editor.n1_2
import p2.e1_2
import p2.f1_2
import app.dispatch2.q1_2
import app.dispatch2.s1_2
import app.dispatch2.t1_2

/**
 * The secondary constructor supplies captured and target in the same order and types that shape 7
 * of actionRouterLibraryShapes casts them.
 */
private class ActionRouterLibrary(captured: Any?, shape: Int, target: Any?) {
    /**
     * Always builds the shape-7 router. The selection argument is not stored, so only captured and
     * target reach the shape-7 branch.
     */
    constructor(selection: n1_2, captured: c3.e_2, target: p0.t0_2) : this(captured, 7, target)
}

/**
 * This has the same casting contract as the area shapes. Every shape number without its own branch
 * falls into the else branch, which expects a handle, a request and a throwable.
 */
@Suppress("UNCHECKED_CAST")
private fun actionRouterLibraryShapes(shape: Int, captured: Any?, target: Any?, input: Any?): Any? {
        return when (shape) {
            0 -> {
                val registry = captured as p1.g_2
                val holder = target as p1.c_2
                val restored = input as Map<String, List<Any?>>
                // This shape returns the new holder itself rather than Unit, unlike the list and
                // drawing shapes.
                RestoredStateHolder(registry, restored, holder)
            }
            1 -> {
                val entries = captured as List<*>
                val content = target as Function2<*, *, *>
                val scope = input as h0.i_2
                val size = entries.size
                // One call covers the whole list. With three entries, 3 is passed together with a
                // single keyed content built from all of them.
                g8.a_2.h(scope, size, o1.b_2(1716959803, ItemsContent(entries, 1, content), true))
                Unit
            }
            2 -> {
                val owner = captured as LifecycleOwner
                val observer = target as ScreenLifecycleObserver
                // The input is only cast and never used. The effect shapes below do the same, so
                // an input of another type still throws.
                input as g1.j0_2
                // The observer is registered before v1_2 is built, so it is already attached when
                // this shape returns.
                owner.lifecycle.addObserver(observer)
                v1_2(owner, 2, observer)
            }
            4 -> {
                val state: v2_2 = captured as g1.c1_2
                val list = target as ArrayList<*>
                val receiver = input as e1_2
                // The block is built fresh from the list on every call.
                val block = j1_2(list, 1)
                // The receiver's a flag is true only while the block runs and is reset right after
                // it.
                receiver.a = true
                block.invoke(receiver)
                receiver.a = false
                // Only read. The value is discarded.
                state.value
                Unit
            }
            6 -> {
                val nodes = captured as List<*>
                val holder = target as q4_2
                val receiver = input as e1_2
                // holder.b is cast to a function and passed along with the nodes. The result is
                // either null or an indexable list of key and size-provider pairs.
                val pairs = p0.o0_2.k(holder.b as Function0<*>, nodes)
                // A null result places nothing on the receiver.
                if (pairs != null) {
                    for (i in 0 until pairs.size) {
                        val pair = pairs[i] as Pair<*, *>
                        val key = pair.first as f1_2
                        // A null provider records 0L for its key without calling anything. A
                        // non-null provider is invoked now, and its a field is recorded.
                        val sizeProvider = pair.second as Function0<*>?
                        e1_2.k(receiver, key, if (sizeProvider != null) (sizeProvider.invoke() as o3.j).a else 0L)
                    }
                }
                Unit
            }
            7 -> {
                val range = captured as c3.e_2
                val flags: h1_2 = (target as p0.t0_2).b
                val modifierScope = input as p0.w0_2
                val annotation = range.a as c3.n_2
                // base is null when annotation.a() returns null or its a is null. The safe calls
                // below then yield null styles in the same way.
                val base = annotation.a()?.a
                // Flag bits 1, 2 and 4 pick the b, c and d styles of the annotation. For example,
                // flags 5 merges b and d and skips c. Styles are chained in the order base, b, c,
                // d, and any null link is skipped.
                var merged: c3.d0_2? = if ((flags.i() and 1) != 0) annotation.a()?.b else null
                if (base != null) {
                    merged = base.c(merged)
                }
                var next: c3.d0_2? = if ((flags.i() and 2) != 0) annotation.a()?.c else null
                if (merged != null) {
                    next = merged.c(next)
                }
                val last: c3.d0_2? = if ((flags.i() and 4) != 0) annotation.a()?.d else null
                // With only flag 4 set, merged and next are both null, so the style is just d.
                // With no flags set, the style is null.
                val style = if (next != null) next.c(last) else last
                // A fresh ref is created on every call, so no ref is shared between ranges.
                val ref = kotlin.jvm.internal.z_2()
                // Appends to the existing modifier chain rather than replacing it.
                modifierScope.b = modifierScope.a.c(a1.m0_2(ref, range, style))
                Unit
            }
            8 -> {
                val selection = captured as n1_2
                val range = target as c3.e_2
                val dragScope = input as z1.m0_2
                val expected = selection.b
                val layoutState: k1_2 = selection.a
                // layoutState is read twice, once here for the comparison and again below for the
                // path. Both reads must be non-null for a path to be built.
                val layout = layoutState.value as c3.i0_2?
                val current = layout?.a?.a
                var path: z1.j? = null
                // The path is built only when the selection's expected value matches the current
                // layout's. Otherwise nothing is applied to the drag scope.
                if (expected == current) {
                    val result = layoutState.value as c3.i0_2?
                    if (result != null) {
                        val paragraph = result.b
                        // A null hit leaves path null, so the drag scope is left unchanged.
                        val hit = n1_2.c(range, result)
                        if (hit != null) {
                            val end = hit.c
                            val start = hit.b
                            val linePath = result.i(start, end)
                            path = linePath
                            val startBox = result.b(start)
                            // The hit end is exclusive, so the last character is end - 1.
                            val lastIndex = end - 1
                            val endBox = result.b(lastIndex)
                            // If the range stays on one line, left is the smaller box edge. If it
                            // spans lines, left is 0.
                            val left = if (paragraph.d(start) == paragraph.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                            // top always comes from the start box, even when a range spans lines
                            // and left drops to 0.
                            val top = startBox.b
                            // Packs left into the high 32 bits and top into the low 32 bits. For
                            // example, left 10f and top 20f become the offset (-10, -20) after the
                            // xor.
                            val leftBits = java.lang.Float.floatToRawIntBits(left).toLong()
                            // the xor flips the sign bit of both packed floats, giving (-left, -top)
                            linePath.f(((java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL) or (leftBits shl 32)) xor -0x7fffffff80000000L)
                        }
                    }
                }
                val modifier = if (path != null) m1_2(path) else null
                // The modifier and e(true) are applied only when a path exists.
                if (modifier != null) {
                    dragScope.k(modifier)
                    dragScope.e(true)
                }
                Unit
            }
            9 -> {
                val before = captured as List<*>?
                val deferred = target as List<*>?
                val receiver = input as e1_2
                // Fixed sizes are recorded first, then the deferred ones, which are evaluated now.
                // A null list is skipped.
                if (before != null) {
                    // For example, one fixed pair followed by a deferred pair with a null provider
                    // records the fixed size first, then 0L.
                    val size = before.size
                    for (i in 0 until size) {
                        val pair = before[i] as Pair<*, *>
                        e1_2.k(receiver, pair.first as f1_2, (pair.second as o3.j).a)
                    }
                }
                if (deferred != null) {
                    val size = deferred.size
                    for (i in 0 until size) {
                        val pair = deferred[i] as Pair<*, *>
                        val key = pair.first as f1_2
                        val sizeProvider = pair.second as Function0<*>?
                        e1_2.k(receiver, key, if (sizeProvider != null) (sizeProvider.invoke() as o3.j).a else 0L)
                    }
                }
                Unit
            }
            12 -> {
                val destination = captured as r5.t_2
                val controller = (target as r5.y_2).b
                val builder = input as r5.b0_2
                val anim = builder.a
                // Both animation fields are reset before any other change.
                anim.a = 0
                anim.b = 0
                // Non-v_2 destinations change only the animation fields. If the controller's
                // current c matches a node, the builder keeps its other fields. If no node
                // matches, c and d are set and the method returns early.
                if (destination is r5.v_2) {
                    val iterator = y5.t_2.v(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            builder.c = (zm.j.W(zm.j.U(controller.i(), p1.l_2(10))) as r5.t_2).b.a
                            builder.d = true
                            return Unit
                        }
                        val node = iterator.next() as r5.t_2
                        // controller.h() is read again for each node. When it returns null,
                        // current?.c is null and can never equal a non-null node, so the loop runs
                        // to the end.
                        val current = controller.h()
                        if (node == current?.c) {
                            break
                        }
                    }
                }
                Unit
            }
            13 -> {
                val state = captured as v2_2
                val entry = target as s5.i_2
                input as g1.j0_2
                // Nothing is registered here. The state, the value 7 and the entry go straight
                // into the result.
                v1_2(state, 7, entry)
            }
            14 -> {
                val navController = captured as r5.y_2
                val owner = target as LifecycleOwner
                input as g1.j0_2
                val impl = navController.b
                val observer = impl.r
                // The observer moves only when the owner changes. It is removed from the previous
                // owner first so that it is never registered on two owners.
                if (owner != impl.n) {
                    impl.n?.lifecycle?.removeObserver(observer)
                    impl.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A new s5.s_2 is returned whether or not the owner changed.
                s5.s_2()
            }
            17 -> {
                val entries = captured as List<*>
                val ref = target as kotlin.jvm.internal.b0_2
                val scope = input as h0.i_2
                val size = entries.size
                // This matches shape 1, except that the content is built with shape 3 and wraps
                // the ref instead of a lambda.
                g8.a_2.h(scope, size, o1.b_2(-911380370, ItemsContent(entries, 3, ref), true))
                Unit
            }
            18 -> {
                val store = captured as x.g0_2
                val editing = target as x.e0_2
                input as g1.j0_2
                // The store takes the edit before its flag is set to true.
                store.a.c(editing)
                store.b.value = true
                v1_2(store, 8, editing)
            }
            19 -> {
                val scope = captured as dn.x_2
                val state = target as t1_2
                input as g1.j0_2
                // The launch uses the captured scope and passes 1 as the last argument, where the
                // other launch calls pass 3.
                dn.a0_2.w(scope, null, b1.g_2(state, null), 1)
                // The returned s1_2 is built with no arguments, so it gets nothing from this call.
                s1_2()
            }
            20 -> {
                val parent = captured as t1_2
                val child = target as t1_2
                input as g1.j0_2
                // The child is registered before the disposal handle is built.
                parent.j.add(child)
                v1_2(parent, 9, child)
            }
            21 -> {
                val host = captured as t1_2
                val listener = target as q1_2
                input as g1.j0_2
                // The listener is registered before the disposal handle is built.
                host.i.add(listener)
                v1_2(host, 11, listener)
            }
            22 -> {
                val host = captured as t1_2
                val node = target as x.n1_2
                input as g1.j0_2
                // Unlike shapes 20 and 21, nothing is added to the host before v1_2 is built.
                v1_2(host, 10, node)
            }
            24 -> {
                val path = captured as z1.j
                val brush = target as z1.q_2
                val drawScope = input as r2.j0_2
                // b() is called on the draw scope before drawing, in this shape and in shape 25.
                drawScope.b()
                // The brush, 0.0f, null and 60 are passed exactly as in shape 25. The only
                // difference there is that the outline's e is drawn instead of a path.
                a1.o_2.m(drawScope, path, brush, 0.0f, null, 60)
                Unit
            }
            25 -> {
                val outline = captured as z1.f0_2
                val brush = target as z1.q_2
                val drawScope = input as r2.j0_2
                drawScope.b()
                a1.o_2.m(drawScope, outline.e, brush, 0.0f, null, 60)
                Unit
            }
            else -> {
                // Any shape number not matched above arrives here, so the handle and request casts
                // apply to all of them.
                val handle = captured as d0.i_2
                val request = target as d0.h_2
                // The request is passed to the handle whether the throwable is null or not.
                input as Throwable?
                handle.b(request)
                Unit
            }
        }
}
