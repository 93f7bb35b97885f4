/*
 * Draws the content of three different composable slots behind one three-argument invoke, choosing
 * by the kind fixed by whichever constructor was used. Each constructor stores its arguments into
 * the same shared fields, and invoke casts them back to the types that kind expects. It then takes
 * the composer and change mask from the second and third arguments and either draws the content or
 * skips to the group end. Kind 0 lays out an order product row, kind 1 passes its callbacks to
 * ScreenContent, and kind 2 passes the order and callbacks to OrderContentLayout.
 */
package app.ui.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import app.layout.Alignments
import app.layout.Arrangements
import app.layout.StackLayout
import app.order.ui.OrderPanelsKt
import app.render.ComposableLambdaFactory
import app.render.ComposeLayoutNode
import app.render.ComposeNodeSlots
import app.render.ComposeUtils
import app.screen.AppScaffoldKt
import app.ui.text.AppText
import app.ui.theme.TextTone
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import compose.theme.SpacingTokens

/**
 * The receiver scope, the Composer and the Int change mask arrive as p1, p2 and p3; a wrong
 * receiver scope for the kind, or a non-Composer second argument, fails with ClassCastException.
 */
class OrderContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke treats any value other than 0 and 1 like
     * 2.
     */
    @JvmField val kind: Int
    /**
     * The fields are shared across kinds, so their meaning depends on kind: third holds the
     * quantity action, a third action or the Order, and fourth holds the OrderProduct or a further
     * action.
     */
    @JvmField val first: Function<*>?
    @JvmField val second: Function<*>?
    @JvmField val third: Any?
    @JvmField val flag: Boolean
    @JvmField val fourth: Any?

    constructor(
        onProductClick: Function2<*, *, *>?,
        orderProduct: OrderProduct?,
        trailingContent: Function2<*, *, *>?,
        editable: Boolean,
        quantityAction: Function2<*, *, *>?,
    ) {
        // Kind 0 keeps orderProduct in fourth and quantityAction in third, not in argument order;
        // the kind 0 branch of invoke reads them back from the same fields.
        this.kind = 0
        this.first = onProductClick
        this.fourth = orderProduct
        this.second = trailingContent
        this.flag = editable
        this.third = quantityAction
    }

    constructor(
        enabled: Boolean,
        onFirstAction: Function0<*>?,
        onSecondAction: Function0<*>?,
        onThirdAction: Function0<*>?,
        onFourthAction: Function0<*>?,
    ) {
        this.kind = 1
        this.flag = enabled
        this.first = onFirstAction
        this.second = onSecondAction
        this.third = onThirdAction
        this.fourth = onFourthAction
    }

    /**
     * Order goes into third and isReadOnly into flag, and invoke casts third to Order with no null
     * check, so order must be non-null for kind 2.
     */
    constructor(
        onFirstAction: Function0<*>?,
        onSecondAction: Function0<*>?,
        order: Order?,
        isReadOnly: Boolean,
        onThirdAction: Function0<*>?,
    ) {
        this.kind = 2
        this.first = onFirstAction
        this.second = onSecondAction
        this.third = order
        this.flag = isReadOnly
        this.fourth = onThirdAction
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                // orderProduct must be non-null here, because the cast of fourth to OrderProduct
                // throws on null even though the constructor accepts null.
                val onProductClick = this.first as Function2<*, *, *>?
                val orderProduct = this.fourth as OrderProduct
                val trailingContent = this.second as Function2<Composer, Int, Unit>?
                val quantityAction = this.third as Function2<*, *, *>?
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 1 and 2 of changed are zero when the caller gave no state for rowScope; the
                // composer is then asked, adding 4 if it changed and 2 if not.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                // The first argument is false only when the masked bits equal 18: changed 18 gives
                // 18, while changed 2 gives 2 and changed 19, with force bit 1 set, gives 19, both
                // true; if the body is not run, skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val buttonSize = 40.dp
                    val modifier = Modifier
                    val editable = this.flag
                    android.support.v4.media.session.a_2.e(
                        with(rowScope) {
                            // weight(1f, true) lets this slot fill the row width left after the
                            // spacer and the trailing stack, which carry no weight.
                            androidx.compose.foundation.layout.d_2.c(modifier, buttonSize).weight(1f, true)
                        },
                        null,
                        false,
                        0f,
                        ComposableLambdaFactory.rememberLambda(
                            816815910,
                            OrderProductInfoLambda(onProductClick, orderProduct, trailingContent, editable),
                            composer
                        ),
                        composer,
                        24576,
                        14
                    )
                    SpacingTokens.SmallSpacer(0, composer)
                    // Emits the layout node by hand: reuse or create it, then apply measure policy,
                    // composition locals, composite key hash and modifier.
                    val measurePolicy = StackLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    // The key hash is reduced to an Int with hashCode before it is stored and
                    // compared.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeNodeSlots.Constructor
                    // Must be matched by endNode below, and everything emitted in between becomes
                    // a child of this node; createNode runs only while inserting, otherwise the
                    // existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(ComposeNodeSlots.SetMeasurePolicy, composer, measurePolicy)
                    ComposeUtils.set(ComposeNodeSlots.SetResolvedCompositionLocals, composer, localMap)
                    val setCompositeKeyHash = ComposeNodeSlots.SetCompositeKeyHash
                    // Writes the key hash only on first insertion or when the remembered value
                    // differs, so an unchanged hash is not written again on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeLayoutNode.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    ComposeUtils.set(ComposeNodeSlots.SetModifier, composer, materialized)
                    // Exactly one alternative is emitted, in priority order: caller trailing
                    // content, then the quantity action when editable, then a plain quantity
                    // label; each has its own replace group key, so switching between them
                    // replaces the group's content.
                    if (trailingContent != null) {
                        composer.startReplaceGroup(1082942050)
                        trailingContent.invoke(composer, 0)
                        composer.endReplaceGroup()
                    } else if (editable) {
                        composer.startReplaceGroup(1083072746)
                        android.support.v4.media.session.a_2.e(
                            androidx.compose.foundation.layout.d_2.c(modifier, buttonSize),
                            null,
                            false,
                            0f,
                            ComposableLambdaFactory.rememberLambda(
                                -1320836674,
                                OrderProductActionLambda(orderProduct, 0, quantityAction),
                                composer
                            ),
                            composer,
                            24966,
                            10
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1083557214)
                        // Non-editable rows show the quantity followed by x, so quantity 3 renders
                        // as 3x in the secondary tone.
                        AppText.Text(
                            "${orderProduct.quantity}x",
                            null, TextTone.SECONDARY, null, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, false, composer,
                            384, 0, 2097146
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the node opened by startReusableNode after whichever branch ran,
                    // keeping the node group balanced.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // The four nullable callbacks pass through unchanged; p1 is cast to RowScope only
                // as a type check and is otherwise unused.
                val onFirstAction = this.first as (() -> Unit)?
                val onSecondAction = this.second as (() -> Unit)?
                val onThirdAction = this.third as (() -> Unit)?
                val onFourthAction = this.fourth as (() -> Unit)?
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Kinds 1 and 2 mask with 0x11: changed 16 gives 16 and makes the first argument
                // false, while 17, with the force bit, and 0 both make it true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    AppScaffoldKt.ScreenContent(
                        this.flag,
                        onFirstAction,
                        onSecondAction,
                        onThirdAction,
                        onFourthAction,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Here p1 must be a ColumnScope, unlike the RowScope of kinds 0 and 1.
                val onFirstAction = this.first as (() -> Unit)?
                val onSecondAction = this.second as (() -> Unit)?
                val order = this.third as Order
                val onThirdAction = this.fourth as (() -> Unit)?
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    OrderPanelsKt.OrderContentLayout(
                        onFirstAction,
                        onSecondAction,
                        order,
                        this.flag,
                        onThirdAction,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
