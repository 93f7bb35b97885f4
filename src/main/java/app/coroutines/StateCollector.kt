/*
 * Runs one of four suspending pointer-input handlers, chosen by `kind`, over a pointer scope whose
 * `b(pass)` call suspends until the next event arrives. The public constructors fix `kind` at 0
 * (press handling with two observers and a click state) or 1 (hover handling with a coroutine
 * scope and a state). Otherwise they let the caller pick a kind with only a target. Kind 2 tracks
 * a pointer's offset from down to up. Every other kind runs a slop-based drag gesture that, once
 * the slop is crossed, searches the node tree for a node of kind 0x400, acts on it and then
 * consumes the pointer until release.
 */
package app.coroutines

import app.animation.r2_2
import app.render.m5_2

/**
 * `first`, `second` and `target` are untyped and are cast in the handlers according to `kind`, so
 * a wrong pairing fails with a ClassCastException at run time.
 */
class StateCollector private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val target: Any?,
) {
    constructor(mouseObserver: MouseGestureObserver, clickState: ClickState, dragObserver: p0.z0_2) :
        this(0, mouseObserver, clickState, dragObserver)

    constructor(scope: dn.x_2, hoverState: m5_2) : this(1, null, scope, hoverState)

    /**
     * Kind 2 expects an `l0.x_2` target, and any kind above 2 expects an `x0.a_2`.
     */
    constructor(target: Any, kind: Int) : this(kind, null, null, target)

    suspend fun run(scope: l2.i0_2) {
        when (kind) {
            0 -> awaitPressGesture(scope)
            1 -> awaitHoverEvents(scope)
            2 -> trackOffsetUntilUp(scope)
            else -> awaitSlopGesture(scope)
        }
    }

    private suspend fun awaitPressGesture(scope: l2.i0_2) {
        val down = PointerGestures.awaitDown(scope)
        // Mouse press with a button of mask 0x21 and no change consumed yet
        if (PointerGestures.isMouse(down) && (down.d and 0x21) != 0 &&
            (down.a as List<*>).none { (it as l2.v_2).b() }
        ) {
            // A qualifying mouse press is handled here and returns, so the touch path never sees
            // it.
            PointerGestures.handleMouseDown(scope, first as MouseGestureObserver, second as ClickState, down)
            return
        }
        // A mouse press that fails the mask check, or that was already consumed, is simply
        // ignored.
        if (!PointerGestures.isMouse(down)) {
            PointerGestures.handleTouchDown(scope, target as p0.z0_2, down)
        }
    }

    private suspend fun awaitHoverEvents(scope: l2.i0_2) {
        val hoverState = target as m5_2
        val pass = l2.o_2.Main
        // The loop has no exit of its own and ends only when `scope.b` throws, for example on
        // cancellation.
        while (true) {
            val event = scope.b(pass)
            // Only the first change's `i` is checked. Event type 4 launches work on the coroutine
            // scope, while type 5 calls `hoverState.a()` directly.
            if (((event.a as List<*>)[0] as l2.v_2).i == 2) {
                val type = event.e
                if (type == 4) {
                    dn.a0_2.w(second as dn.x_2, null, d1.r(hoverState, null, 1), 3)
                } else if (type == 5) {
                    hoverState.a()
                }
            }
        }
    }

    private suspend fun trackOffsetUntilUp(scope: l2.i0_2) {
        val state = target as l0.x_2
        val down: l2.v_2 = r2_2.b(scope, false, l2.o_2.Initial)
        // The state is reset to zero before waiting, so a stale offset never outlives a new press.
        state.c.setValue(y1.b_2(0L))
        var up: l2.v_2? = null
        // Wait until every change of an event satisfies u_2.b, then take its first change
        while (up == null) {
            val event = scope.b(l2.o_2.Initial)
            val changes = event.a as List<*>
            if (changes.all { l2.u_2.b(it as l2.v_2) }) {
                up = changes[0] as l2.v_2
            }
        }
        // The stored value is `y1.b_2.f` applied to the up and down positions.
        state.c.setValue(y1.b_2(y1.b_2.f(up.c, down.c)))
    }

    private suspend fun awaitSlopGesture(scope: l2.i0_2) {
        val node = target as x0.a_2
        val down: l2.v_2 = r2_2.b(scope, true, l2.o_2.Initial)
        val type = down.i
        val position = down.c
        // Only down types 3 and 4 start the gesture.
        if (type != 3 && type != 4) return
        // Position and size pack x in the high and y in the low 32 bits
        val xBits = (position shr 32).toInt()
        val yBits = (position and 0xffffffffL).toInt()
        // The float coordinates are compared with the integer size halves of `scope.o.G`. For
        // example, (10f, 5f) in a 100×50 size counts as inside.
        val insideBounds = Float.fromBits(xBits) >= 0.0f && Float.fromBits(xBits) < (scope.o.G shr 32).toInt() &&
            Float.fromBits(yBits) >= 0.0f && Float.fromBits(yBits) < (0xffffffffL and scope.o.G).toInt()
        // The Main pass is used only when `node.A` is false and the press began outside the
        // bounds.
        val pass = if (!node.A && !insideBounds) l2.o_2.Main else l2.o_2.Initial
        var moved: l2.v_2?
        while (true) {
            val event = scope.b(pass)
            // This follows only the original pointer, matched by id through `u_2.d`, and only
            // while it is unconsumed and `d` is true.
            moved = (event.a as List<*>).firstOrNull {
                val change = (it as l2.v_2)
                !change.b() && l2.u_2.d(change.a, down.a) && change.d
            } as l2.v_2?
            if (moved == null || moved.b - down.b >= scope.e().b() || event.c == 2) {
                moved = null
                break
            }
            // Crossing `scope.e().c()` in distance leaves `moved` non-null, which is what lets the
            // gesture proceed.
            if (y1.b_2.d(y1.b_2.f(moved.c, down.c)) > scope.e().c()) break
        }
        if (moved == null) return
        if (!node.A) {
            // Nearest node of kind 0x400: the node itself and its delegates first, then its children
            val direction = x1.n_2.n
            // The node's own chain is walked first, with `pending` collecting extra delegate
            // branches. Children are searched only when that walk finds nothing.
            var current: s1.q_2? = node.a
            var pending: i1.e_2<s1.q_2>? = null
            while (true) {
                if (current == null) {
                    if (!node.a.w_3) {
                        o2.a_2.b("visitChildren called on an unattached node")
                    }
                    // The stack is seeded with the first child, or with what `r2.f_2.b` adds for
                    // the node itself, and entries are popped last-in-first-out.
                    val branches = i1.e_2(arrayOfNulls<s1.q_2>(16))
                    val self = node.a
                    val firstChild = self.o
                    if (firstChild == null) {
                        r2.f_2.b(branches, self)
                    } else {
                        branches.c(firstChild)
                    }
                    search@ while (true) {
                        var size = branches.c
                        if (size == 0) break
                        size--
                        val branch = branches.n(size)
                        // A branch whose aggregate flags `d` lack 0x400 is expanded through
                        // `r2.f_2.b` without being examined itself.
                        if ((branch.d and 0x400) == 0) {
                            r2.f_2.b(branches, branch)
                            continue
                        }
                        var child: s1.q_2? = branch
                        found@ while (true) {
                            if (child == null) continue@search
                            // Sibling links `o` are followed until a node whose own flags `c`
                            // include 0x400.
                            if ((child.c and 0x400) != 0) {
                                var nested: i1.e_2<s1.q_2>? = null
                                while (child != null) {
                                    // The first `x1.v_2` reached ends the entire search. `D0().a`
                                    // decides between `w.a_2.v` and `x1.f_2.i` with 7 and the
                                    // direction.
                                    if (child is x1.v_2) {
                                        if (child.D0().a) {
                                            w.a_2.v(child)
                                        } else {
                                            x1.f_2.i(child, 7, direction)
                                        }
                                        break@found
                                    }
                                    // A single matching delegate is followed in place. From the
                                    // second match on, the current node and each further match are
                                    // pushed onto `nested` instead.
                                    if ((child.c and 0x400) != 0 && child is r2.n_2) {
                                        var delegate = child.y
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    child = delegate
                                                } else {
                                                    if (nested == null) nested = i1.e_2(arrayOfNulls<s1.q_2>(16))
                                                    if (child != null) {
                                                        nested.c(child)
                                                        child = null
                                                    }
                                                    nested.c(delegate)
                                                }
                                            }
                                            delegate = delegate.o
                                        }
                                        if (count == 1) continue
                                    }
                                    // When `nested` is empty this yields null, and the search
                                    // moves on to the next branch.
                                    child = r2.f_2.f(nested)
                                }
                                continue@search
                            }
                            child = child.o
                        }
                        // Reached only through `break@found`, so the search stops after the first
                        // hit.
                        break
                    }
                    break
                }
                if (current is x1.v_2) {
                    if (current.D0().a) {
                        w.a_2.v(current)
                    } else {
                        x1.f_2.i(current, 7, direction)
                    }
                    break
                }
                if ((current.c and 0x400) != 0 && current is r2.n_2) {
                    var delegate = current.y
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.c and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                current = delegate
                            } else {
                                if (pending == null) pending = i1.e_2(arrayOfNulls<s1.q_2>(16))
                                if (current != null) {
                                    pending.c(current)
                                    current = null
                                }
                                pending.c(delegate)
                            }
                        }
                        delegate = delegate.o
                    }
                    if (count == 1) continue
                }
                // A null result from `pending` ends the node's own walk and falls through to the
                // children search.
                current = r2.f_2.f(pending)
            }
        }
        // Runs after the search, or at once when `node.A` is true.
        node.z.invoke()
        // The change that crossed the slop is consumed before the remaining events.
        moved.a()
        // Consume the same pointer until it is released or consumed elsewhere
        while (true) {
            // Ends once the pointer no longer has an unconsumed change with `d` set.
            val event = scope.b(l2.o_2.Initial)
            val change = (event.a as List<*>).firstOrNull {
                val candidate = (it as l2.v_2)
                !candidate.b() && l2.u_2.d(candidate.a, down.a) && candidate.d
            } as l2.v_2? ?: break
            change.a()
        }
    }
}
