/*
 * Renders one of several small Compose UI pieces, each wired to the same click callback and chosen
 * by caseIndex, and is used as a composable lambda taking a Composer and a changed-flags Int.
 * Cases 0 and 2 emit a layout node by hand, holding a button or a search bar. Cases 1, 3, 4, 5, 6
 * and the default case render an app bar, an icon button, clickable text, font icons or a status
 * dialog. Case 1 nests a new ActionContent with case 2 as the app bar's content. Case 7 touches no
 * composer and only runs the callback.
 */
package app.ui2

import app.action.SearchComponents
import box.BoxRenderer
import app.ui.chat.ClickHandler
import color.ColorAlpha
import compose.ComposeEmpty
import compose.ComposeEmptyState
import compose.ComposeUtils
import compose.Composer
import function.Action0
import function.ComposableFunction2
import app.handler.CoroutineUtils
import header.HeaderSpec
import helpers.ComposeLayoutNode
import inapp.text.InAppHelperBase
import lambda.ComposableLambdaFactory
import layout.BoxBuilder
import layout.BoxMeasure
import layout.BoxSpec
import material.ComposableLambda
import app.render.PriceActions
import modifier.AlignmentCompanion
import modifier.Modifier2
import modifier.ModifierUtils
import node.ComposeNodeSlots
import resources.StringResources
import screen.ScreenContent
import text.MaterialText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import wrapper.statusDialog
import com.fenvedor.autopartsmall.R

/**
 * caseIndex picks the branch in invoke and onClick is the only action every branch hands on; both
 * are fixed at construction, so one instance always renders the same piece.
 */
class ActionContent(
    @JvmField val caseIndex: Int,
    @JvmField val onClick: Action0
) : ComposableFunction2 {

    /**
     * p1 is expected to be the Composer and p2 the Int changed flags in every case except 7, which
     * ignores both; a different argument type fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The marker that rememberedValue returns for a slot that holds nothing yet; cases 6 and
        // the default case compare against it to know when to build their cached click handler.
        val emptyMarker: ComposeEmptyState = ComposeEmpty.marker
        val onClickValue = onClick
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The low flag bit and whether bits 0–1 differ from 2 decide whether the body
                // runs; for flags 2 the call gets 0 and false, so unchanged input may skip, and
                // the group is then skipped so the earlier output stays.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.a_2.j(Modifier2.base, SpacingTokens.spaceM)
                    val measure = BoxMeasure.columnPolicy(BoxSpec.top, AlignmentCompanion.start, composer, 0)
                    // Folds the Long compound key into an Int by XOR-ing its high half into its
                    // low half; for a key of 0x0000000100000002 the result is 2 xor 1 = 3.
                    val hash = (composer.compoundKeyHash xor (composer.compoundKeyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val composedModifier = ModifierUtils.composeModifier(composer, modifier)
                    // emit the column node holding the button
                    val factory = ComposeNodeSlots.nodeFactory
                    // The node must be started and then created (first composition) or reused
                    // before the slot setters below run, because they write into the current node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer, measure)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer, locals)
                    val hashSetter = ComposeNodeSlots.setKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered one, which avoids a redundant update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeLayoutNode.applyKeyHash(hash, composer, hash, hashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer, composedModifier)
                    val label = StringResources.string(R.string.address_add_new_2, composer)
                    CoroutineUtils.button(onClickValue, false, label, null, null, false, null, null, 0.0F, 10, 0, null, composer, 0, 6, 7162)
                    // Closes the node opened by startReusableNode; the button emitted before it
                    // becomes the node's only child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The app bar's content is another ActionContent in case 2 that carries the
                    // same click callback, so the search bar inside the bar reacts to this
                    // instance's onClick.
                    ComposableLambda.appBar(
                        ComposableLambdaFactory.composableLambda(1240335304, ActionContent(2, onClickValue), composer),
                        null, null, null, 0.0F, null, null, null, composer,
                        6, 254
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val paddingEnd = SpacingTokens.spaceM
                    val modifier = androidx.compose.foundation.layout.a_2.n(Modifier2.base, 0.0F, 0.0F, paddingEnd, 0.0F, 11)
                    val rowState = BoxBuilder.rowPolicy(BoxSpec.start, AlignmentCompanion.centerVertically, composer, 0)
                    val hash = (composer.compoundKeyHash xor (composer.compoundKeyHash ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val composedModifier = ModifierUtils.composeModifier(composer, modifier)
                    // emit the row node holding the search bar
                    val factory = ComposeNodeSlots.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer, rowState)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer, locals)
                    val hashSetter = ComposeNodeSlots.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeLayoutNode.applyKeyHash(hash, composer, hash, hashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer, composedModifier)
                    SearchComponents.SearchBar(
                        null, StringResources.string(R.string.search_accessories, composer), null, onClickValue,
                        false, 0L, null, composer, 0, 117
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val content = ScreenContent.iconContent
                    // The icon button takes the click callback as its first argument and
                    // ScreenContent.iconContent as the content it draws.
                    PriceActions.iconButton(onClickValue, null, false, null, null, content, composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    MaterialText.text(
                        StringResources.string(R.string.view_the_image, composer), null, null, HeaderSpec.BODY_MEDIUM,
                        ColorPalette.paletteColor22, null,
                        0L, null, 0L, 0, false, 0, 0, null, onClickValue, false, composer, 3072, 0, 1966054
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The packed value of 18 is passed as fontIcon's size argument, and the colour
                    // is left unspecified; unlike case 6, the raw onClick is passed through
                    // unwrapped.
                    val z2 = InAppHelperBase.packIntIntoLong(18)
                    val b2 = ColorAlpha.unspecified
                    BoxRenderer.fontIcon(null, null, R.string.icon_fanhui, onClickValue, z2, 0.0F, b2, 0L, composer, 1597440, 163)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val z2 = InAppHelperBase.packIntIntoLong(16)
                    val iconSize = 22f
                    // The ClickHandler is rebuilt only when onClick changed or the slot is still
                    // empty, so recompositions with the same callback keep passing the same
                    // Action0 instance to fontIcon.
                    val g = composer.changed(onClick)
                    var cachedClick = composer.rememberedValue()
                    if (g || cachedClick == emptyMarker) {
                        cachedClick = ClickHandler(19, onClick)
                        composer.updateRememberedValue(cachedClick)
                    }
                    // Unlike case 5, this icon receives the remembered wrapper instead of onClick
                    // directly, with the packed 16, an explicit 22f and a zero colour argument.
                    BoxRenderer.fontIcon(null, null, R.string.icon_huanyihuan, cachedClick as Action0, z2, iconSize, 0L, 0L, composer, 221568, 195)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // This case serves as a plain callback: both parameters are ignored and each call
                // runs onClick once.
                onClick.invoke()
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val g = composer.changed(onClick)
                    var cachedClick = composer.rememberedValue()
                    if (g || cachedClick == emptyMarker) {
                        // Same remember pattern as case 6, but the handler is built with 28; the
                        // status dialog then always gets the cached instance for an unchanged
                        // onClick.
                        cachedClick = ClickHandler(28, onClick)
                        composer.updateRememberedValue(cachedClick)
                    }
                    statusDialog(0, true, cachedClick as Action0, null, null, null, false, composer, 48, 121)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
