// Variants 3 (image card with a caption), 4 (end part of a row) and the default (start part of a
// row) of app.ui2.FormFieldContent, moved unchanged: nothing constructs them, and the default one
// calls AppUtils.FilledPanel and LabelContent, which no file defines. Variants 0-2 (the text-field
// decorations with a hint) are in the build. Out of the build.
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
 * Draws one of three composable layouts, chosen by variant. invoke receives the layout scope as
 * innerTextField, then the Composer and the caller's changed bits, all as untyped values that each
 * branch casts.
 */
private class FormFieldContentAreas(
    @JvmField val primaryText: String?,
    @JvmField val secondaryText: String?,
    @JvmField val variant: Int
) : ComposableFunction3 {
    /**
     * Every branch returns UnitValue.instance, whether it emitted content or skipped.
     */
    override fun invoke(
        innerTextField: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val notChangedFlag = 2
        val modifierCompanion = ModifierCompanion.instance
        val unitValue = UnitValue.instance
        when (variant) {
            // Variant 3 stacks the image above its caption in the column it is given.
            3 -> {
                // Variant 3 needs a ColumnScope here, while variant 4 and the default need a
                // RowScope. A caller passing the other scope throws ClassCastException.
                val columnScope = innerTextField as ColumnScope
                val composer2 = composer as Composer
                // For p2 = 16 the mask gives 16 and the second argument is false. p2 = 17 gives 17
                // and p2 = 0 gives 0, so both are true.
                val p2 = changed as Int
                // Variants 3 and up never compare their scope argument, so only the caller's bits
                // decide skipping. The second argument is false only when p2 and 0x11 equals 16.
                if (composer2.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    val modifierCompanion2 = ModifierCompanion.instance
                    // The modifier produced by the two layout calls is clipped with the shape from
                    // PaddingFactory.of(6), so the image is cut to that shape.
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
                    // The caption uses the fixed paletteColor24, unlike the default branch, which
                    // reads LocalContentColor.
                    val color = ColorPalette.paletteColor24
                    val captionModifier: Modifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion2, 0.0f, 4f, 0.0f, 0.0f, 13)
                    val textAlign = TextAlignment(3)
                    // secondaryText!! is checked only after the image has been emitted, so a null
                    // caption throws part way through the group.
                    TextElements.text(
                        secondaryText!!, captionModifier, color, fontSize, null, null, 0L, textAlign, lineHeight, 0,
                        false, 0, 0, null, null, composer2, 24624, 48, 259048
                    )
                } else {
                    // skipToGroupEnd keeps what the previous composition emitted for this group
                    // instead of drawing anything.
                    composer2.skipToGroupEnd()
                }
                return unitValue
            }
            4 -> {
                val rowScope = innerTextField as RowScope
                val composer2 = composer as Composer
                val p2 = changed as Int
                // Variant 4 uses the same skip test as variant 3, on the caller's bits alone.
                if (composer2.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    // primaryText takes precedence. The secondaryText image shows only when
                    // primaryText is null, and an empty group is emitted when both are null.
                    val label = primaryText
                    if (label != null) {
                        // Each of the three branches opens exactly one replace group, and the
                        // end(false) after the if or else closes it. The groups stay balanced
                        // whichever branch runs.
                        composer2.startReplaceGroup(-1683833050)
                        // The label uses BODY_LARGE, the same style the default branch uses for
                        // its text, but with the fixed paletteColor24.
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
                            // This image gets no content scale, unlike variant 3, and is framed
                            // with a 1f border in paletteColor32 on a rectangle.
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
                            // The empty case still opens a group, so the shared end(false) below
                            // always has one to close.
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
                // Every variant other than 3 and 4 lands here, including any unknown value.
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
                    // The panel is emitted before the text, so the text follows it within the row.
                    val style = HeaderSpec.BODY_LARGE
                    // The text colour comes from the surrounding LocalContentColor instead of a
                    // fixed palette colour, so it follows whatever the enclosing provider sets.
                    val color = (composer2.consume(LocalContentColor.local) as ContentColor).textColor
                    // primaryText!! throws only after the panel has been emitted, leaving that
                    // panel in the same group.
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
