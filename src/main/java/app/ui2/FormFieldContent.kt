package app.ui2

import app.anim.ApiBridge
import app.banner.BannerImages
import app.render.ContentColor
import app.render.LocalContentColor
import app.render.TextElements
import app.task.AppUtils
import app.task.FlowHelper
import app.task.ModifierChain
import app.task.Rotation
import com.fenvedor.autopartsmall.R
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import composition.ComposeLayoutNode
import core.UnitValue
import fonts.FontWeight
import foundation.ColumnScope
import foundation.MeasurePolicies
import foundation.RowScope
import functions.ComposableFunction3
import functions.Function2
import graphics.Shapes
import icons.IconStyle
import labels.LabelContent
import lambdas.ComposableLambdas
import measure.ContentScales
import measure.MeasurePolicy
import node.ComposeLayoutBlock
import node.ComposeNodeFactory
import node.ComposeNodeSlots
import node.ThemeAccess
import resources.StringResources
import runtime.ComposeUtils
import runtime.Composer
import runtime.CompositionLocalMap
import shapes.PaddingFactory
import textlayout.TextAlignment
import typography.HeaderSpec
import app.product.AlignmentCompanion
import app.product.Modifier
import app.product.ModifierCompanion
import app.product.ModifierUtils
import inapp.text.InAppHelperBase
import widgets.MaterialText

/**
 * Composable content lambdas sharing one class; [variant] selects which one runs:
 * 0-2 are text field decorations with a hint, 3 an image card with a caption,
 * 4 the end part of a row and anything else the start part of a row.
 */
class FormFieldContent(
    @JvmField val primaryText: String?,
    @JvmField val secondaryText: String?,
    @JvmField val variant: Int
) : ComposableFunction3 {
    /**
     * Runs the lambda picked by variant. The first argument is the inner text field for 0-2, a
     * ColumnScope for 3 and a RowScope otherwise, and a wrong type throws ClassCastException. The
     * result is always the Unit value.
     */
    override fun invoke(
        innerTextField: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // The value 2 in the changed bits means innerTextField is the same as last time. The value
        // 4 means it differs.
        val notChangedFlag = 2
        val modifierCompanion = ModifierCompanion.instance
        val unitValue = UnitValue.instance
        when (variant) {
            0 -> {
                val innerTextField2 = innerTextField as Function2
                val composer2 = composer as Composer
                var changed2 = changed as Int
                // When bits 1-2 are zero, the caller did not say whether innerTextField changed,
                // so the composer compares it itself.
                if ((changed2 and 6) == 0) {
                    changed2 = changed2 or if (composer2.changed(innerTextField2)) 4 else notChangedFlag
                }
                // The second argument is false only when changed2 and 0x13 equals 18, that is,
                // innerTextField unchanged plus bit 16 set and bit 0 clear.
                if (composer2.shouldExecute(changed2 and 1, (changed2 and 0x13) != 18)) {
                    // Box node that hosts the hint and the inner text field
                    val measurePolicy: MeasurePolicy = MeasurePolicies.boxPolicy(AlignmentCompanion.topStart, false)
                    val hashLong = composer2.compoundKeyHash
                    // Folds the 64-bit compound key into an Int by xoring its halves. For example,
                    // 0x0000000100000002 gives 1 xor 2 = 3.
                    val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
                    val localMap: CompositionLocalMap = composer2.currentLocalMap()
                    val modifier: Modifier = ModifierUtils.materialize(composer2, modifierCompanion)
                    ThemeAccess.companion.javaClass
                    val factory: ComposeNodeFactory = ComposeNodeSlots.nodeFactory
                    composer2.startReusableNode()
                    // A fresh node is created only while inserting. On recomposition the existing
                    // node is reused.
                    if (composer2.inserting) {
                        composer2.createNode(factory)
                    } else {
                        composer2.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer2, measurePolicy)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer2, localMap)
                    val keyHashSetter: ComposeLayoutBlock = ComposeNodeSlots.setKeyHash
                    // The key hash is written only on insert or when the remembered one differs,
                    // which avoids a redundant node update.
                    if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                        ComposeLayoutNode.applyKeyHash(keyHash, composer2, keyHash, keyHashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer2, modifier)
                    // The hint shows only while primaryText is empty. A null primaryText or
                    // secondaryText throws here.
                    if (primaryText!!.length == 0) {
                        // Both branches open a replace group with their own key, so the end(false)
                        // below always closes exactly one group.
                        composer2.startReplaceGroup(-1604141268)
                        val color = ColorPalette.paletteColor24
                        val style = HeaderSpec.BODY_LARGE
                        val weight = FontWeight.medium
                        MaterialText.text(
                            secondaryText!!, null, null, style, color, weight, 0L, null, 0L, 0, false, 0, 0,
                            null, null, false, composer2, 199680, 0, 2097094
                        )
                    } else {
                        composer2.startReplaceGroup(-1616296616)
                    }
                    composer2.end(false)
                    // Only bits 1-3 of changed2 are passed on, because they describe
                    // innerTextField itself.
                    innerTextField2.invoke(composer2, changed2 and 0xe)
                    // Closes the reusable node opened by startReusableNode, after the hint and
                    // inner field are placed inside it.
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            1 -> {
                val innerTextField2 = innerTextField as Function2
                val composer2 = composer as Composer
                val p2 = changed as Int
                val changed2 = if ((p2 and 6) == 0) p2 or (if (composer2.changed(innerTextField2)) 4 else notChangedFlag) else p2
                if (composer2.shouldExecute(changed2 and 1, (changed2 and 0x13) != 18)) {
                    val measurePolicy: MeasurePolicy = MeasurePolicies.boxPolicy(AlignmentCompanion.topStart, false)
                    val hashLong = composer2.compoundKeyHash
                    val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
                    val localMap: CompositionLocalMap = composer2.currentLocalMap()
                    val modifier: Modifier = ModifierUtils.materialize(composer2, modifierCompanion)
                    ThemeAccess.companion.javaClass
                    val factory: ComposeNodeFactory = ComposeNodeSlots.nodeFactory
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(factory)
                    } else {
                        composer2.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer2, measurePolicy)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer2, localMap)
                    val keyHashSetter: ComposeLayoutBlock = ComposeNodeSlots.setKeyHash
                    if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                        ComposeLayoutNode.applyKeyHash(keyHash, composer2, keyHash, keyHashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer2, modifier)
                    // Unlike variant 0, an empty secondaryText falls back to the email hint
                    // string.
                    if (primaryText!!.length == 0) {
                        composer2.startReplaceGroup(-29842655)
                        // The inner group wraps only the string lookup and is closed right after
                        // it, before the text is drawn.
                        composer2.startReplaceGroup(-693697997)
                        val translate = if (secondaryText!!.length == 0) StringResources.stringResource(R.string.email_hint, composer2) else secondaryText
                        composer2.end(false)
                        val color = ColorPalette.paletteColor24
                        MaterialText.text(
                            translate, null, null, HeaderSpec.TITLE_LARGE, color, FontWeight.medium, 0L, null, 0L, 0,
                            false, 0, 0, null, null, false, composer2, 199680, 0, 2097094
                        )
                    } else {
                        composer2.startReplaceGroup(-32750269)
                    }
                    composer2.end(false)
                    innerTextField2.invoke(composer2, changed2 and 0xe)
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            2 -> {
                val innerTextField2 = innerTextField as Function2
                val composer2 = composer as Composer
                val p2 = changed as Int
                val changed2 = if ((p2 and 6) == 0) p2 or (if (composer2.changed(innerTextField2)) 4 else notChangedFlag) else p2
                if (composer2.shouldExecute(changed2 and 1, (changed2 and 0x13) != 18)) {
                    val measurePolicy: MeasurePolicy = MeasurePolicies.boxPolicy(AlignmentCompanion.topStart, false)
                    val hashLong = composer2.compoundKeyHash
                    val keyHash = (hashLong xor (hashLong ushr 32)).toInt()
                    val localMap: CompositionLocalMap = composer2.currentLocalMap()
                    val modifier: Modifier = ModifierUtils.materialize(composer2, modifierCompanion)
                    ThemeAccess.companion.javaClass
                    val factory: ComposeNodeFactory = ComposeNodeSlots.nodeFactory
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(factory)
                    } else {
                        composer2.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer2, measurePolicy)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer2, localMap)
                    val keyHashSetter: ComposeLayoutBlock = ComposeNodeSlots.setKeyHash
                    if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                        ComposeLayoutNode.applyKeyHash(keyHash, composer2, keyHash, keyHashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer2, modifier)
                    // Same layout as variant 1, with the phone hint as the fallback.
                    if (primaryText!!.length == 0) {
                        composer2.startReplaceGroup(-66975931)
                        composer2.startReplaceGroup(-1110537841)
                        val translate = if (secondaryText!!.length == 0) StringResources.stringResource(R.string.phone_hint, composer2) else secondaryText
                        composer2.end(false)
                        val color = ColorPalette.paletteColor24
                        MaterialText.text(
                            translate, null, null, HeaderSpec.TITLE_LARGE, color, FontWeight.medium, 0L, null, 0L, 0,
                            false, 0, 0, null, null, false, composer2, 199680, 0, 2097094
                        )
                    } else {
                        composer2.startReplaceGroup(-69902393)
                    }
                    composer2.end(false)
                    innerTextField2.invoke(composer2, changed2 and 0xe)
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            3 -> {
                val columnScope = innerTextField as ColumnScope
                val composer2 = composer as Composer
                val p2 = changed as Int
                // Variants 3 and up never compare their scope argument, so only the caller's bits
                // decide skipping. The second argument is false only when p2 and 0x11 equals 16.
                if (composer2.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    val modifierCompanion2 = ModifierCompanion.instance
                    val imageModifier: Modifier = ModifierChain.clip(
                        androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.d_2.b(modifierCompanion2, 1.0f), 1.0f
                        ),
                        PaddingFactory.of(6)
                    )
                    // primaryText is the image source here and must be non-null, as must
                    // secondaryText, the caption below it.
                    BannerImages.networkImage(
                        primaryText!!, imageModifier, null, ContentScales.standard, 0L, 0L, false, 0L, null,
                        composer2, 3072, 1012
                    )
                    // A font size of 11 with a line height of 12 keeps wrapped caption lines from
                    // overlapping.
                    val fontSize = InAppHelperBase.packIntIntoLong(11)
                    val lineHeight = InAppHelperBase.packIntIntoLong(12)
                    val color = ColorPalette.paletteColor24
                    val captionModifier: Modifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion2, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val textAlign = TextAlignment(3)
                    TextElements.text(
                        secondaryText!!, captionModifier, color, fontSize, null, null, 0L, textAlign, lineHeight, 0,
                        false, 0, 0, null, null, composer2, 24624, 48, 259048
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            4 -> {
                val rowScope = innerTextField as RowScope
                val composer2 = composer as Composer
                val p2 = changed as Int
                if (composer2.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    // primaryText takes precedence. The secondaryText image shows only when
                    // primaryText is null, and an empty group is emitted when both are null.
                    val label = primaryText
                    if (label != null) {
                        composer2.startReplaceGroup(-1683833050)
                        MaterialText.text(
                            label, null, null, HeaderSpec.BODY_LARGE, ColorPalette.paletteColor24, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, false, composer2, 3072, 0, 2097126
                        )
                        composer2.end(false)
                    } else {
                        val imageUrl = secondaryText
                        if (imageUrl != null) {
                            // Each branch uses a distinct group key so that switching between
                            // image and empty keeps the slot table consistent.
                            composer2.startReplaceGroup(-1683623304)
                            BannerImages.networkImage(
                                imageUrl,
                                FlowHelper.border(
                                    androidx.compose.foundation.layout.d_2.h(modifierCompanion, SpacingTokens.spaceS, 20f),
                                    1f,
                                    ColorPalette.paletteColor32,
                                    Shapes.rectangle
                                ),
                                null, null, 0L, 0L, false, 0L, null, composer2, 0, 1020
                            )
                        } else {
                            composer2.startReplaceGroup(-1694381544)
                        }
                        composer2.end(false)
                    }
                    // The spacer and arrow icon are emitted in every case, after whichever leading
                    // content was chosen.
                    SpacingTokens.spacer(0, composer2)
                    val iconStyles = IconStyle.values()
                    ApiBridge.icon(R.string.icon_fanhui, 438, 24, 0L, 0L, composer2, Rotation.rotate(modifierCompanion, 180.0f))
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            else -> {
                val rowScope = innerTextField as RowScope
                val composer2 = composer as Composer
                val p2 = changed as Int
                if (composer2.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    // secondaryText may be null here because it goes to LabelContent unchecked,
                    // while primaryText must be non-null for the text below.
                    AppUtils.FilledPanel(
                        androidx.compose.foundation.layout.d_2.j(modifierCompanion, 85f), false, 0.0f,
                        ComposableLambdas.rememberLambda(-550231019, LabelContent(secondaryText, 9), composer2),
                        composer2, 3126, 4
                    )
                    val style = HeaderSpec.BODY_LARGE
                    // The text colour comes from the surrounding LocalContentColor instead of a
                    // fixed palette colour, so it follows whatever the enclosing provider sets.
                    val color = (composer2.consume(LocalContentColor.local) as ContentColor).textColor
                    MaterialText.text(
                        primaryText!!, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        false, composer2, 3072, 0, 2097126
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
        }
    }
}
