/*
 * Packs several composable call sites into one function object. A constructor stores a kind number
 * and up to six captured values in fixed slots. Later, invoke switches on kind, casts the slots
 * back to their types and passes them to the matching composable. Each typed constructor fixes
 * both the kind and the slot each argument lands in, and the branch of the same kind reads the
 * slots in that same placement, so the two must be changed together. Branches 2, 3 and 4 check the
 * changed flags and may skip, and kind 4 builds its layout node by hand through the composer.
 */
package app.ui2

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.dialog.DialogBody
import app.inquiry.ui2.InquiryScreenKt
import app.list.SelectableListKt
import app.order.ui2.OrderActionWrapper
import app.order.ui.OrderFilter
import app.order.ui.OrderPanelsKt
import app.order.ui2.OrderScreenComposables
import app.result3.CartLine
import app.result3.LoadedState
import app.widget.LayoutKt
import app.widget.style.SurfaceColors
import app.widget.style.SurfaceSize
import app.widget.style.SurfaceStyle
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import compose.theme.SpacingTokens

/**
 * Composable bodies sharing one class: [kind] selects the body that runs and
 * the six slots hold the values it captured.
 */
class ComposableDispatchLambda : (Composer, Int) -> Unit {
    /**
     * Set once by a constructor. Values 0 to 5 pick a named branch of invoke, and any other value
     * falls into the final branch that draws an inquiry item.
     */
    val kind: Int
    /**
     * The slots are untyped and their meaning depends on kind. For kind 3, first holds the
     * OrderFilter and third the query callback, while for kind 5 first holds the item content
     * lambda.
     */
    val third: Any?
    val fourth: Any?
    val first: Any?
    val fifth: Any?
    val second: Any?
    val sixth: Any?

    constructor(
        onQueryChange: Function1<*, *>,
        onStatusSelect: Function1<*, *>,
        filter: OrderFilter,
        onReset: Function0<*>,
        onDateSelect: Function1<*, *>,
        onSortSelect: Function1<*, *>,
    ) {
        // Places the filter in first and the five callbacks in the other slots, matching the reads
        // in branch 3 of invoke.
        kind = 3
        third = onQueryChange
        fourth = onStatusSelect
        first = filter
        fifth = onReset
        second = onDateSelect
        sixth = onSortSelect
    }

    /**
     * Branches 0, 1, 5 and the final one hand their callee a value from updateChangedFlags instead
     * of this parameter. Branches 2, 3 and 4 use changed to decide whether to skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Each cast throws if the slot holds another type, so the slot a constructor wrote
                // must be the one read here.
                val title = first as String
                val onSelect = third as Function1<*, *>
                val onDismiss = fifth as Function0<*>
                val options = sixth as List<*>
                val onConfirm = fourth as Function1<*, *>
                val selected = second as String
                OptionPickerKt.OptionPicker(title, onSelect, onDismiss, options, onConfirm, selected, composer, updateChangedFlags(1))
            }

            1 -> {
                val style = first as SurfaceStyle
                val colors = second as SurfaceColors
                val size = third as SurfaceSize
                val shape = fourth as z1.p0_2
                val modifier = fifth as Modifier
                val padding = sixth as c3.m0_2
                LayoutKt.StyledSurface(style, colors, size, shape, modifier, padding, composer, updateChangedFlags(439))
            }

            2 -> {
                val state = first as CartLine
                val onCardClick = fifth as Function0<*>
                val onFirstAction = third as Function1<*, *>
                val onSecondClick = second as Function0<*>
                val onThirdClick = sixth as Function0<*>
                val onSecondAction = fourth as Function1<*, *>
                // The first argument is false only when the two low bits of changed equal 2,
                // letting the composer skip. For example, changed = 2 gives 2 and 3 = 2, while
                // changed = 0 gives 0, which runs the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Only a LoadedState carries an order to show. Any other state opens an empty
                    // replace group with its own key, so the composer can tell the two branches
                    // apart when the state switches.
                    if (state is LoadedState) {
                        composer.startReplaceGroup(1982991459)
                        // The loaded data must be an Order, or this cast throws.
                        val order = state.data as Order
                        // The wrapper is rebuilt when the callback or the order instance changed.
                        // On first composition, rememberedValue returns Composer.Empty, which also
                        // forces creation.
                        val firstInvalid = composer.changed(onFirstAction) or composer.changedInstance(order)
                        var firstAction = composer.rememberedValue()
                        if (firstInvalid || firstAction === Composer.Empty) {
                            firstAction = OrderActionWrapper(onFirstAction, order, 1)
                            composer.updateRememberedValue(firstAction)
                        }
                        val firstCallback = firstAction as Function0<*>
                        // Remembered values are matched by position, so this second block must
                        // stay after the first on every composition.
                        val secondInvalid = composer.changed(onSecondAction) or composer.changedInstance(order)
                        var secondAction = composer.rememberedValue()
                        if (secondInvalid || secondAction === Composer.Empty) {
                            secondAction = OrderActionWrapper(onSecondAction, order, 2)
                            composer.updateRememberedValue(secondAction)
                        }
                        OrderScreenComposables.OrderCard(
                            order, false, onCardClick, firstCallback, onSecondClick, onThirdClick,
                            secondAction as Function0<*>, false, composer, 0, 130,
                        )
                    } else {
                        composer.startReplaceGroup(1974877302)
                    }
                    // Closes whichever replace group the if or else opened.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val onQueryChange = third as Function1<*, *>
                val onStatusSelect = fourth as Function1<*, *>
                val filter = first as OrderFilter
                val onReset = fifth as Function0<*>
                val onDateSelect = second as Function1<*, *>
                val onSortSelect = sixth as Function1<*, *>
                // Same skip check as branch 2. When it runs, the filter is split into its keyword,
                // status, type, date range and sort fields.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    OrderPanelsKt.OrderFilterPanel(
                        onQueryChange, onStatusSelect, filter.keyword, filter.status, filter.type,
                        filter.startDate, filter.endDate, filter.sort, onReset, onDateSelect, onSortSelect, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val title = first as String
                val message = second as String
                val onCancel = fifth as Function0<*>
                val cancelText = third as String
                val confirmText = fourth as String
                val onConfirm = sixth as Function0<*>
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The modifier chain uses the theme's screen padding and a value read from a
                    // composition local through composer.consume.
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.b(Modifier, 0.8f),
                            (composer.consume(c1.f0_2.a) as c1.e0_2).p,
                            z1.q_2.a,
                        ),
                        SpacingTokens.screenPadding,
                    )
                    // Box measure policy aligned to TopStart, without propagating minimum
                    // constraints.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHashCode = composer.currentCompositeKeyHashCode
                    // Folds the 64-bit key into an Int by xoring its high and low halves. For
                    // example, 0x0000000100000002 becomes 1 xor 2 = 3.
                    val compositeKeyHash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    // Resolved against the current composition locals before the node is opened;
                    // the result is what SetModifier stores below.
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Must pair with the endNode below. A node is created only while inserting new
                    // content; otherwise the existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insert or when it differs from the remembered
                    // copy, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // DialogBody receives all six values captured for kind 4 and forms the child
                    // content.
                    android.support.v4.media.session.a_2.i(
                        null, Alignment.w, false, 0.0f,
                        o1.c_2.d(-467765115, DialogBody(title, message, onCancel, cancelText, confirmText, onConfirm), composer),
                        composer, 24624, 13,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val items = sixth as List<*>
                val itemContent = first as Function3<*, *, *, *>
                val onSelect = third as Function1<*, *>
                val onDismiss = fifth as Function0<*>
                val onClear = second as Function0<*>
                val onConfirm = fourth as Function0<*>
                SelectableListKt.SelectableList(items, itemContent, onSelect, onDismiss, onClear, onConfirm, composer, updateChangedFlags(1))
            }

            else -> {
                // Reached for any kind other than 0 to 5, so an unexpected kind still casts the
                // slots as InquiryItem arguments.
                val modifier = first as Modifier
                val inquiry = second as Inquiry
                val onFirstAction = third as Function1<*, *>
                val onSecondAction = fourth as Function1<*, *>
                val onThirdAction = fifth as Function1<*, *>
                val onFourthAction = sixth as Function1<*, *>
                InquiryScreenKt.InquiryItem(
                    modifier, inquiry, onFirstAction, onSecondAction, onThirdAction, onFourthAction,
                    composer, updateChangedFlags(1),
                )
            }
        }
    }

    /**
     * The caller chooses kind and fills the slots directly, so each value must go where the branch
     * for that kind reads it. The flags value is not stored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        flags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    constructor(
        title: String,
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
        options: List<*>,
        onConfirm: Function1<*, *>,
        selected: String,
        flags: Int,
    ) {
        // Stores the title in first and the selected value in second, with the two callbacks, the
        // dismiss action and the options in slots three to six.
        kind = 0
        first = title
        third = onSelect
        fifth = onDismiss
        sixth = options
        fourth = onConfirm
        second = selected
    }

    constructor(
        title: String,
        message: String,
        onCancel: Function0<*>,
        cancelText: String,
        confirmText: String,
        onConfirm: Function0<*>,
    ) {
        // Puts title and message in first and second, the button texts in third and fourth, and
        // the cancel and confirm callbacks in fifth and sixth.
        kind = 4
        first = title
        second = message
        fifth = onCancel
        third = cancelText
        fourth = confirmText
        sixth = onConfirm
    }

    constructor(
        items: List<*>,
        itemContent: Function3<*, *, *, *>,
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
        onClear: Function0<*>,
        onConfirm: Function0<*>,
        flags: Int,
    ) {
        // Stores the list in sixth and the item content in first, the reverse of their parameter
        // order.
        kind = 5
        sixth = items
        first = itemContent
        third = onSelect
        fifth = onDismiss
        second = onClear
        fourth = onConfirm
    }

    constructor(
        state: CartLine,
        onCardClick: Function0<*>,
        onFirstAction: Function1<*, *>,
        onSecondClick: Function0<*>,
        onThirdClick: Function0<*>,
        onSecondAction: Function1<*, *>,
    ) {
        // Stores the state in first, the card click in fifth and the two action callbacks in third
        // and fourth, matching branch 2.
        kind = 2
        first = state
        fifth = onCardClick
        third = onFirstAction
        second = onSecondClick
        sixth = onThirdClick
        fourth = onSecondAction
    }
}
