/*
 * Renders one of four pieces of composable content from one class: an order product panel with its
 * price, a weighted title row with a toggle icon button, a profile header, or a run of search
 * history chips. Each constructor fixes variant and packs its arguments into the generic slots
 * first, second and third plus flag, and invoke casts them back according to variant. Every branch
 * asks the composer whether to execute from the changed bits and otherwise calls skipToGroupEnd.
 * Remembered slots are read in a fixed order, so each recomposition meets the same stored values.
 */
package app.ui.content

import account.ProfileHeaders
import androidx.compose.foundation.layout.d_2
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.SearchHistory
import com.fenvedor.autopartsmall.core.model.v1.entity.User
import font.TextWeight
import history.HistoryAction
import history.HistoryChips
import keys.KeyHashes
import lambdas.ComposableLambdas
import layout.BoxPolicies
import layout.RowLayoutScope
import compose.theme.ColorPalette
import material.IconButtons
import material.PaletteLocals
import material.StateIconContent
import material.StateToggle
import node.NodeSetters
import panel.Panels
import price.PriceTexts
import resources.StringResources
import runtime.Composer
import runtime.EmptySlot
import runtime.NodeUpdater
import runtime.Slots
import runtime.StateHolder
import text.Texts
import theme.Dimens
import theme.ThemeColors
import typography.TextStyleToken
import app.product.Alignments
import app.product.BaseModifier
import app.product.ModifierMaterializer

/**
 * Composable content shared by several screens; [variant] selects which one
 * is rendered by [invoke].
 */
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by a constructor: 0 for the product panel, 1 for the title row, 2 for the profile
     * header, 3 for history chips; any other value would also fall into the history branch, but no
     * constructor sets one.
     */
    @JvmField val variant: Int
    /**
     * What first, second and third hold depends on variant; invoke must cast each slot to the type
     * its constructor stored there, or the cast throws ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val flag: Boolean

    /**
     * Builds variant 0; invoke only tests header for null and never calls it.
     */
    constructor(
        header: ((Composer, Int) -> Unit)?,
        product: OrderProduct,
        trailing: (Composer, Int) -> Unit,
        flag: Boolean,
    ) {
        variant = 0
        first = header
        second = product
        third = trailing
        this.flag = flag
    }

    /**
     * Only variant 1 reads scope, which must then be a RowLayoutScope; rawComposer must be a
     * Composer and rawChanged an Int, and every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        return when (variant) {
            0 -> {
                val header = first as ((Composer, Int) -> Unit)?
                val product = second as OrderProduct
                val trailing = third as (Composer, Int) -> Unit
                val composer = rawComposer as Composer
                val changed = rawChanged as Int
                // The first argument is the lowest changed bit; the second is false only when the
                // 0x11 bits equal exactly 16, so changed 16 gives false while 17 or 0 give true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The panel gets a modifier built with 20f, and its content lambda is
                    // remembered through the composer so product, trailing and flag reach
                    // OrderProductContent.
                    Panels.panel(
                        d_2.c(BaseModifier.instance, 20f), false, 0.0f,
                        ComposableLambdas.rememberLambda(-1714536682, OrderProductContent(product, trailing, flag), composer),
                        composer, 3126, 4,
                    )
                    // With a header, price and symbol both use TITLE_MEDIUM; without one the price
                    // becomes TITLE_LARGE and the symbol, also passed as the next style argument,
                    // BODY_MEDIUM.
                    var priceStyle = TextStyleToken.TITLE_MEDIUM
                    val symbolStyle: TextStyleToken
                    // Without a header the price is shown larger
                    if (header == null) {
                        priceStyle = TextStyleToken.TITLE_LARGE
                        symbolStyle = TextStyleToken.BODY_MEDIUM
                    } else {
                        symbolStyle = priceStyle
                    }
                    val price = product.price
                    val symbol = product.symbol
                    // Reads highlight from the palette provided through PaletteLocals at this
                    // point in composition.
                    val color = (composer.consume(PaletteLocals.palette) as ColorPalette).highlight
                    val weight = TextWeight.body
                    PriceTexts.priceText(
                        price, null, symbol, null, color, priceStyle, symbolStyle, symbolStyle, null, null,
                        weight, weight, null, false, 0L, composer, 0, 54, 29450,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val state = third as StateHolder
                val text = second as String
                val content = first as (Composer, Int) -> Unit
                val rowScope = scope as RowLayoutScope
                val composer = rawComposer as Composer
                var changed = rawChanged as Int
                // When neither bit 2 nor bit 4 is set, the composer is asked whether rowScope
                // changed; rawChanged 0 with an unchanged scope gives 2, then (2 and 0x13) is 2,
                // not 18, so shouldExecute gets true.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val base = BaseModifier.instance
                    // Weight 1 with fill true makes the box take the row space left beside the
                    // icon button.
                    val modifier = rowScope.weight(d_2.b(base, 1.0f), 1.0f, true)
                    val policy = BoxPolicies.boxPolicy(Alignments.defaultAlignment, false)
                    val hash = composer.compoundKeyHash
                    // Narrows compoundKeyHash to an Int by xoring it with itself shifted right 32
                    // places before the conversion.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = NodeSetters.constructor
                    // Layout node holding the title and the trailing content
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused and only the setters below run.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(NodeSetters.setMeasurePolicy, composer, policy)
                    NodeUpdater.update(NodeSetters.setLocals, composer, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is reapplied only on insertion or when the remembered value
                    // differs from the new one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.update(NodeSetters.setModifier, composer, materialized)
                    // Both branches leave exactly one group open for the end call after the if:
                    // true opens two and closes the inner one once the title is chosen, false
                    // opens one.
                    if (flag) {
                        composer.startReplaceGroup(-1321529570)
                        composer.startReplaceGroup(-1982291294)
                        // An empty text falls back to the password_hint string resource; any
                        // non-empty text is shown as it is.
                        val title = if (text.length == 0) StringResources.string(R.string.password_hint, composer) else text
                        composer.end(false)
                        val color = ThemeColors.titleColor
                        Texts.text(
                            title, null, null, TextStyleToken.TITLE_LARGE, color, TextWeight.heading, 0L, null, 0L, 2,
                            false, 1, 0, null, null, false, composer, 199680, 24960, 2076614,
                        )
                    } else {
                        composer.startReplaceGroup(-1325478505)
                    }
                    composer.end(false)
                    // The caller's content is composed in the same box, after the optional title.
                    content(composer, 0)
                    // Closes the reusable node started before createNode or useNode.
                    composer.end(true)
                    // The toggle callback is cached in the next slot and rebuilt only when state
                    // changed or the slot was never filled, so the button keeps the same lambda
                    // across recompositions.
                    val stateChanged = composer.changed(state)
                    var toggle = composer.rememberedValue()
                    if (stateChanged || toggle === Slots.EMPTY) {
                        toggle = StateToggle(state, 1)
                        composer.updateRememberedValue(toggle)
                    }
                    // The button is sized by Dimens.iconSize and its icon comes from
                    // StateIconContent bound to the same state as the toggle.
                    IconButtons.iconButton(
                        toggle as () -> Unit, d_2.g(base, Dimens.iconSize), false, null, null,
                        ComposableLambdas.rememberLambda(-1297675117, StateIconContent(state, 1), composer),
                        composer, 1572864, 60,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Read back as the constructor stored them: user from first, onFirst from third,
                // onSecond from second.
                val user = first as User?
                val onFirst = third as () -> Unit
                val onSecond = second as () -> Unit
                val composer = rawComposer as Composer
                val changed = rawChanged as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Rendering is left entirely to profileHeader, which receives flag, user and
                    // both callbacks.
                    ProfileHeaders.profileHeader(flag, user, onFirst, onSecond, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // An empty list renders no chips, though the branch still runs its execute check.
                val histories = first as List<SearchHistory>
                val onSelect = third as (SearchHistory) -> Unit
                val onRemove = second as (SearchHistory) -> Unit
                val composer = rawComposer as Composer
                val changed = rawChanged as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each history reads two remembered slots, select then remove, so these calls
                    // must keep their order for slots to match between compositions.
                    for (history in histories) {
                        val keyword = history.keyword
                        // Callbacks are rebuilt only when their inputs change
                        val selectChanged = composer.changed(onSelect) or composer.changedInstance(history)
                        var selectAction = composer.rememberedValue()
                        val empty: EmptySlot = Slots.EMPTY
                        if (selectChanged || selectAction === empty) {
                            // Built from onSelect, this history and 0; the remove action below
                            // uses onRemove and 1.
                            selectAction = HistoryAction(onSelect, history, 0)
                            composer.updateRememberedValue(selectAction)
                        }
                        val onClick = selectAction as () -> Unit
                        val removeChanged = composer.changed(onRemove) or composer.changedInstance(history)
                        var removeAction = composer.rememberedValue()
                        if (removeChanged || removeAction === empty) {
                            removeAction = HistoryAction(onRemove, history, 1)
                            composer.updateRememberedValue(removeAction)
                        }
                        val onDelete = removeAction as () -> Unit
                        // Each chip gets the keyword, both cached actions and the flag shared by
                        // all chips.
                        HistoryChips.historyChip(keyword, onClick, flag, onDelete, false, 0L, null, composer, 0, 112)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Builds variant 1: content goes to first, text to second and state to third, the slots invoke
     * reads them from.
     */
    constructor(state: StateHolder, flag: Boolean, text: String, content: (Composer, Int) -> Unit) {
        variant = 1
        third = state
        this.flag = flag
        second = text
        first = content
    }

    /**
     * Builds variant 3; onSelect lands in third and onRemove in second, the reverse of their
     * parameter order.
     */
    constructor(
        histories: List<SearchHistory>,
        onSelect: (SearchHistory) -> Unit,
        flag: Boolean,
        onRemove: (SearchHistory) -> Unit,
    ) {
        variant = 3
        first = histories
        third = onSelect
        this.flag = flag
        second = onRemove
    }

    /**
     * Builds variant 2; user goes to first, onFirst to third and onSecond to second.
     */
    constructor(flag: Boolean, user: User?, onFirst: () -> Unit, onSecond: () -> Unit) {
        variant = 2
        this.flag = flag
        first = user
        third = onFirst
        second = onSecond
    }
}
