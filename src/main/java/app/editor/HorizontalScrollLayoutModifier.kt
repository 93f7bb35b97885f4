/*
 * A layout modifier over four captured fields. Its measure step may rebuild the constraints,
 * measures the child, and reports a width clamped to o3.a_2.h of the original constraints. The
 * intrinsic and modifier-chain methods pass straight to n1.c_2. equals, hashCode and toString all
 * cover the same four fields.
 */
package app.editor

/**
 * Horizontal Scroll Layout Modifier
 */
class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextLayoutHolder,
    val cursorOffset: Int,
    val transformedText: h3.d0_2,
    val textLayoutResultProvider: Function0<Any?>
) : p2.b0_2 {

    override fun b(intrinsicScope: r2.p0_2, measurable: p2.s0_2, height: Int): Int {
        return n1.c_2.b(this, intrinsicScope, measurable, height)
    }

    override fun c(intrinsicScope: r2.p0_2, measurable: p2.s0_2, width: Int): Int {
        return n1.c_2.i(this, intrinsicScope, measurable, width)
    }

    override fun d(modifier: s1.r): s1.r {
        return n1.c_2.p(this, modifier)
    }

    override fun e(intrinsicScope: r2.p0_2, measurable: p2.s0_2, height: Int): Int {
        return n1.c_2.e(this, intrinsicScope, measurable, height)
    }

    override fun f(
        scope: p2.v0_2,
        measurable: p2.s0_2,
        constraints: Long
    ): p2.u0_2 {
        val maxIntrinsicWidth = measurable.o(o3.a_2.g(constraints))
        val minWidth = o3.a_2.h(constraints)
        var actualConstraints = constraints
        // When measurable.o's value for o3.a_2.g(constraints) is at least o3.a_2.h(constraints),
        // the child is measured with the constraints rebuilt by o3.a_2.a, with Int.MAX_VALUE among
        // its arguments. Otherwise the original constraints are used unchanged.
        if (maxIntrinsicWidth >= minWidth) {
            actualConstraints = o3.a_2.a(constraints, 0, Int.MAX_VALUE, 0, 0, 13)
        }
        val placeable = measurable.v(actualConstraints)
        // The reported width never exceeds o3.a_2.h of the original constraints, even when the
        // placeable is wider; for example, a placeable width of 900 against 600 gives 600. The
        // height is taken as is.
        val layoutWidth = minOf(placeable.a, o3.a_2.h(constraints))
        val layoutHeight = placeable.b
        // The placement callback gets this modifier, the scope, the placeable and the clamped
        // width.
        val callback = g1.e0_2(this, scope, placeable, layoutWidth, 1)
        return scope.h(layoutWidth, layoutHeight, emptyMap<Any?, Any?>(), callback)
    }

    override fun g(intrinsicScope: r2.p0_2, measurable: p2.s0_2, width: Int): Int {
        return n1.c_2.l(this, intrinsicScope, measurable, width)
    }

    /**
     * Folds over a single element: the operation is applied once, to initial and this.
     */
    override fun h(operation: Function2<Any?, Any?, Any?>, initial: Any?): Any? {
        return operation.invoke(initial, this)
    }

    /**
     * Uses the same four fields as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun l(predicate: Function1<Any?, Boolean>): Boolean {
        return predicate.invoke(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalScrollLayoutModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    override fun toString(): String {
        return "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, cursorOffset=$cursorOffset, transformedText=$transformedText, textLayoutResultProvider=$textLayoutResultProvider)"
    }
}
