/*
 * Acts on one callback argument in one of four ways, picked by the kind that each constructor
 * fixes. With 0 it sets four properties on a z1.m0_2, and with 1 it registers an item block sized
 * from a message list. With 2 it takes a tap offset, then focuses or calls the keyboard and places
 * a collapsed selection. With 3 it sets two refs before forwarding an entry. Fields are untyped
 * and cast back inside invoke, so each field's real type depends on which constructor set it.
 */
package app.render

import kotlin.jvm.internal.Ref
import refresh.RefreshListContent

class DispatchLambda : (Any?) -> Any? {
    /**
     * The constructors set 1, 3, 2 and 0 in their declared order, and invoke handles 3 in its else
     * branch.
     */
    val kind: Int
    val subject: Any?
    val flag: Boolean
    val stateA: Any?
    val stateB: Any?
    val stateC: Any?

    constructor(
        subject: List<*>,
        flag: Boolean,
        stateA: Function1<*, *>,
        stateB: Function1<*, *>,
        stateC: Function1<*, *>,
    ) {
        kind = 1
        this.subject = subject
        this.flag = flag
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
    }

    constructor(
        subject: Ref.BooleanRef,
        stateA: Ref.BooleanRef,
        stateB: u5.f_2,
        flag: Boolean,
        stateC: sj.l_2,
    ) {
        kind = 3
        this.subject = subject
        this.stateA = stateA
        this.stateB = stateB
        this.flag = flag
        this.stateC = stateC
    }

    constructor(
        subject: p0.s0_2,
        stateA: x1.q_2,
        flag: Boolean,
        stateB: a1.z1_2,
        stateC: h3.q_2,
    ) {
        kind = 2
        this.subject = subject
        this.stateA = stateA
        this.flag = flag
        this.stateB = stateB
        this.stateC = stateC
    }

    constructor(
        flag: Boolean,
        subject: x.k0_2,
        stateA: g1.c1_2,
        stateB: x.q1_2,
        stateC: x.q1_2,
    ) {
        kind = 0
        this.flag = flag
        this.subject = subject
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val user = (subject as x.k0_2).d
                val showPassword = stateA as g1.v2_2
                val checkOpacity = stateB as g1.v2_2
                val exitOpacity = stateC as g1.v2_2
                with(p1 as z1.m0_2) {
                    // Without the flag the animated values are used, otherwise fixed values by target state.
                    g(if (!flag) (checkOpacity.value as Number).toFloat() else if (user.value as Boolean) 1.0f else 0.8f)

                    i(if (!flag) (checkOpacity.value as Number).toFloat() else if (user.value as Boolean) 1.0f else 0.8f)

                    b(if (!flag) (exitOpacity.value as Number).toFloat() else if (!(user.value as Boolean)) 0.0f else 1.0f)

                    m((showPassword.value as z1.s0_2).a)
                }
            }
            1 -> {
                val messages = subject as List<*>
                val borderColor = stateA as Function1<*, *>
                val bgColor = stateB as Function1<*, *>
                val textColor = stateC as Function1<*, *>
                val scope = p1 as h0.i_2
                // The size is read on each invoke, so g8.a_2.h gets the list's count at that
                // moment, and every call builds a new RefreshListContent.
                val size = messages.size
                val itemContent = RefreshListContent(messages, this.flag, borderColor, bgColor, textColor)
                g8.a_2.h(scope, size, o1.b_2(-1441728358, itemContent, true))
            }
            2 -> {
                val state = subject as p0.s0_2
                val focusRequester = stateA as x1.q_2
                val selectionManager = stateB as a1.z1_2
                val offsetMapping = stateC as h3.q_2
                val tapOffset = p1 as y1.b_2
                // When state.b() is false, x1.q_2.b runs on the focus requester. When it is true,
                // the keyboard's b() is called only if state.c is non-null.
                if (!state.b()) {
                    x1.q_2.b(focusRequester)
                } else {
                    val keyboard = state.c
                    if (keyboard != null) {
                        (keyboard as s2.t1_2).b()
                    }
                }
                if (state.b() && flag) {
                    if (state.a() != p0.h0_2.Selection) {
                        val layoutResult = state.d()
                        if (layoutResult != null) {
                            val position = tapOffset.a
                            val processor = state.d
                            val onValueChange = state.v
                            // The tap position is mapped through layoutResult.b and then
                            // offsetMapping.d. c3.c0_2.b(cursor, cursor) makes an empty range, so
                            // a cursor of 7 yields the range 7 to 7.
                            val cursor = offsetMapping.d(layoutResult.b(position, true))
                            onValueChange.invoke(h3.x_2.a(processor.a as h3.x_2, null, c3.c0_2.b(cursor, cursor), 5))
                            // The mode is set to Cursor only when the text length is above 0; for
                            // empty text it is left unchanged.
                            if (state.a.a.b.length > 0) {
                                state.k.value = p0.h0_2.Cursor
                            }
                        }
                    } else {
                        selectionManager.g(tapOffset)
                    }
                }
            }
            else -> {
                val firstRef = subject as Ref.BooleanRef
                val secondRef = stateA as Ref.BooleanRef
                val owner = stateB as u5.f_2
                val stack = stateC as sj.l_2
                val entry = p1 as r5.i_2
                // Both refs are set to true before owner.o runs, so code holding them sees true
                // even if o throws.
                firstRef.element = true
                secondRef.element = true
                owner.o(entry, flag, stack)
            }
        }
        return Unit
    }
}
