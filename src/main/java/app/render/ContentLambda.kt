/*
 * Emits one layout node whose modifier, measure policy and inner content depend on kind. With 0,
 * subject goes through layout.a_2.l, a_2.p and p9.b_2.I; with 1, padding is built from an x.t1_2
 * and content gets a scope; any other value attaches a remembered Function1 through layout.a_2.d.
 * Each branch follows the same order: build the policy and modifier, open the node, set the
 * policy, local map, key hash and modifier, run content, then close with composer.q(true).
 */
package app.render

class ContentLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke. The second constructor always sets 1 and the first copies the
     * caller's value, and any value other than 0 or 1 takes the last branch.
     */
    val kind: Int
    val subject: Any?
    val flag: Any?
    val content: o1.b_2

    constructor(subject: s1.r, flag: Any?, content: o1.b_2, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.flag = flag
        this.content = content
    }

    /**
     * Fixes kind at 1 and stores the c1.l5_2 in flag, which branch 1 later hands to content as its
     * scope.
     */
    constructor(subject: x.t1_2, content: o1.b_2, flag: c1.l5_2) {
        kind = 1
        this.subject = subject
        this.content = content
        this.flag = flag
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as g1.s_2
                val changed = (p2 as Number).toInt()
                // For changed = 3, changed and 1 is 1 and the second argument is true; for changed
                // = 2 they are 0 and false. A false result from composer.O makes the branch skip
                // the node and call composer.R.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val padded = androidx.compose.foundation.layout.a_2.l(subject as s1.r, 0.0f, c1.r1_2.d, 1)
                    val intrinsicSize = f0.v0_2.Min
                    // flag must hold a z.e1_2 in this branch; p9.b_2.I receives it with null and
                    // 14 after layout.a_2.p has been applied to the padded subject.
                    val scrolled = p9.b_2.I(androidx.compose.foundation.layout.a_2.p(padded), flag as z.e1_2, null, 14)
                    val measurePolicy = f0.v_2.a(f0.l_2.c, s1.c_2.v, composer, 0)
                    val compositeKeyHash = g1.b_2.r(composer)
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, scrolled)
                    val constructor = r2.j.b
                    composer.b0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, measurePolicy)
                    g1.b_2.y(r2.j.e, composer, localMap)
                    val setKeyHash = r2.j.g
                    // The key hash is written only on a pass where composer.S is true or
                    // composer.L() returns a different value, so an unchanged pass skips w.a_2.p.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    g1.b_2.y(r2.j.d, composer, materialized)
                    // Here content receives f0.x_2.a as its first argument. Branch 1 passes the
                    // scope instead, and the last branch calls the two-argument form with just the
                    // composer and 0.
                    content.invoke(f0.x_2.a, composer, 6)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            1 -> {
                val composer = p1 as g1.s_2
                val changed = (p2 as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val innerPadding = subject as x.t1_2
                    val elementFactory = a1.i2_2(4, innerPadding)
                    val paddingModifier = s1.m_2(elementFactory)
                    val scope = flag as c1.l5_2
                    val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                    val compositeKeyHash = g1.b_2.r(composer)
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, paddingModifier)
                    val constructor = r2.j.b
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
                    content.invoke(scope, composer, 6)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                val composer = p1 as g1.s_2
                val changed = (p2 as Number).toInt()
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = subject as s1.r
                    val state = flag as g1.c1_2
                    // Remembers the callback across recompositions.
                    var remembered = composer.L()
                    // A new b0.i0_2 is built from state and handed to composer.i0 only when
                    // composer.L() returns the g1.n_2.a object. Any other returned value is reused
                    // as the Function1 for layout.a_2.d.
                    if (remembered === g1.n_2.a) {
                        remembered = b0.i0_2(state, 16)
                        composer.i0(remembered)
                    }
                    val observed = androidx.compose.ui.layout.a_2.d(modifier, remembered as Function1<*, *>)
                    val measurePolicy = f0.p_2.d(s1.c_2.a, true)
                    val keyHash = composer.T
                    // Folds the 64-bit composer.T into an Int by XOR-ing its halves. For example,
                    // 0x0000000100000002 becomes 0x0000000100000003, whose low 32 bits are 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, observed)
                    val constructor = r2.j.b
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
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        return Unit
    }
}
