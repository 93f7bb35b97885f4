/*
 * Emits one layout node for a selectable row: kind, flag, subject, stateA and stateB go to
 * selection.b_2.a, whose modifier is passed with 1.0f through layout.d_2.b, and stateC runs inside
 * the node before composer.q(true) closes it.
 */
package app.render

class ComposeBoxContent(
    val kind: s1.r,
    val flag: Boolean,
    subject: c1.d3_2,
    val stateA: Boolean,
    val stateB: Function0<*>,
    val stateC: o1.b_2,
) : (Any?, Any?) -> Any? {
    /**
     * The constructor takes a c1.d3_2 but stores it as z.m0_2, so c1.d3_2 must be a subtype of
     * z.m0_2.
     */
    val subject: z.m0_2 = subject

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as g1.s_2
        val changed = (p2 as Number).toInt()
        // For changed = 2, changed and 1 is 0 and the second argument is false; when composer.O
        // returns false, the node is skipped and composer.R runs instead.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            val role = z2.h_2(4)
            val onClick = stateB
            val modifier = androidx.compose.foundation.layout.d_2.b(
                androidx.compose.foundation.selection.b_2.a(kind, flag, subject, stateA, role, onClick),
                1.0f
            )
            val verticalAlignment = s1.c_2.w
            val measurePolicy = f0.v_2.a(f0.l_2.e, verticalAlignment, composer, 54)
            val compositeKeyHash = g1.b_2.r(composer)
            val localMap = composer.m()
            val materialized = s1.a_2.c(composer, modifier)
            val constructor = r2.j.b
            // Creates the layout node on first composition, reuses it otherwise.
            composer.b0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            g1.b_2.y(r2.j.f, composer, measurePolicy)
            g1.b_2.y(r2.j.e, composer, localMap)
            val setKeyHash = r2.j.g
            if (composer.S || composer.L() != compositeKeyHash) {
                w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            g1.b_2.y(r2.j.d, composer, materialized)
            stateC.invoke(f0.x_2.a, composer, 6)
            composer.q(true)
        } else {
            composer.R()
        }
        return Unit
    }
}
