/*
 * Renders one of several small Compose UI pieces chosen by caseIndex, using the single Int
 * argument in a different role per case. The argument serves as a count in labels, a string
 * resource id, a coupon figure, an image number, a step index or a tab index. Most cases receive a
 * RowScope or ColumnScope, the Composer and a changed-flags Int, and skip their group when the
 * flags allow. Cases 6, 7 and the default case instead take the tab positions list and always draw
 * an indicator. Cases 3, 8 and 11 nest new SectionContent instances as panel content, chaining 11
 * to 8 to 10 and 3 to 4, so the argument flows unchanged into the inner piece.
 */
package app.ui2

import banner.networkImage
import color.BrushDefaults
import color.ColorAlpha
import compose.ComposeUtils
import compose.Composer
import app.coroutines.ErrorLogger
import font.FontWeight
import function.ComposableFunction3
import header.HeaderSpec
import helpers.ComposeLayoutNode
import inapp.text.InAppHelperBase
import lambda.ComposableLambdaFactory
import layout.ColumnScope
import layout.MeasurePolicies
import layout.RowScope
import layout.WeightSpacer
import material.Label
import app.render.LocalContentColor
import material.TabPosition
import material.TabRow
import material.ThemeColors
import modifier.AlignmentCompanion
import modifier.Modifier2
import modifier.ModifierUtils
import node.ComposeNodeSlots
import app.order.ui2.OrderScreenComposables
import resources.StringResources
import shapes.PaddingFactory
import styled.StyledTextBuilder
import styled.TextSpanStyle
import surface.SurfaceRenderer
import app.task.AppUtils
import task.Clipping
import text.MaterialText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import units.Dimension
import com.fenvedor.autopartsmall.R

/**
 * argument is reused by every case under a different meaning, and caseIndex selects the branch;
 * both are fixed per instance, so nested instances pass argument on with a new caseIndex.
 */
class SectionContent(
    @JvmField val argument: Int,
    @JvmField val caseIndex: Int
) : ComposableFunction3 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Base modifier that cases 3, 4, 10 and 11 extend; each extension builds a new chain, so
        // this value itself stays the plain base.
        val modifier = Modifier2.base
        when (caseIndex) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Here the changed flags are tested on bit 0 and bit 4 (mask 0x11); with flags 16
                // the call gets 0 and false, which permits skipping, and with 17 it gets 1 and
                // true.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The label joins a fixed prefix, argument and ")" into one string and takes
                    // the primary colour from the theme read via LocalContentColor.
                    Label.text(
                        ErrorLogger.join("\u6e05\u7a7a (", argument, ")"), null,
                        (composer.consume(LocalContentColor.local) as ThemeColors).primary,
                        0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // In this case argument is a string resource id, not a count, so it must name
                    // an existing string resource.
                    Label.text(
                        StringResources.string(argument, composer), null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    SpacingTokens.spaceXXL(0, composer)
                    // After an extra-large spacer, shows the cart string followed by the count in
                    // brackets; argument 5 yields the cart text plus "(5)".
                    MaterialText.text(
                        StringResources.string(R.string.cart, composer) + "(" + argument + ")", null, null,
                        HeaderSpec.DISPLAY_MEDIUM, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The panel's content is a SectionContent in case 4 with the same argument, so
                    // the coupon row below it shows this count.
                    AppUtils.ContentPanel(
                        null, null, null, false, 0.0F,
                        ComposableLambdaFactory.composableLambda(-1953988563, SectionContent(argument, 4), composer),
                        composer, 199680, 23
                    )
                    val sizedModifier = androidx.compose.foundation.layout.d_2.c(modifier, 22f)
                    val spacing = SpacingTokens.cornerSpace
                    // Clips the 22f-sized modifier to a rounded shape built from cornerSpace; the
                    // same spacing is reused as the vertical padding further down.
                    val paddedModifier = Clipping.clip(sizedModifier, PaddingFactory.rounded(spacing))
                    val colorStart = BrushDefaults.color(4294939962L)
                    val startColor = ColorAlpha(colorStart)
                    val colorEnd = BrushDefaults.color(4294916658L)
                    val colors = SurfaceRenderer.toList(arrayOf(startColor, ColorAlpha(colorEnd)))
                    // gradient start and end points, packed as (x shl 32) or y
                    val packedZero = ((0.0F).toRawBits().toLong() shl 32) or ((0.0F).toRawBits().toLong() and 0xffffffffL)
                    // The 0xffffffff mask keeps the y bits from sign-extending into the x half;
                    // the start point is (0, 0) and the end point is (100, 100).
                    val packedHundred = ((100.0F).toRawBits().toLong() shl 32) or ((100.0F).toRawBits().toLong() and 0xffffffffL)
                    // The gradient background goes on the clipped modifier, so it follows the
                    // rounded shape, and horizontal and corner spacing are added after it around
                    // the text.
                    val backgroundModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.a(
                            paddedModifier,
                            color.GradientBrush(colors, null, packedZero, packedHundred),
                            0.0F, 6
                        ),
                        SpacingTokens.horizontalSpace, spacing
                    )
                    val measurePolicy = MeasurePolicies.boxPolicy(AlignmentCompanion.topStart, false)
                    val stateKey = composer.compoundKeyHash
                    val hash = (stateKey xor (stateKey ushr 32)).toInt()
                    val locals = composer.currentLocals()
                    val composedModifier = ModifierUtils.composeModifier(composer, backgroundModifier)
                    // emit the layout node holding the label
                    val factory = ComposeNodeSlots.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.update(ComposeNodeSlots.setMeasurePolicy, composer, measurePolicy)
                    ComposeUtils.update(ComposeNodeSlots.setLocalMap, composer, locals)
                    val hashSetter = ComposeNodeSlots.setKeyHash
                    // As with the other hand-built nodes, the key hash is set only on insert or
                    // when the remembered value differs, before the modifier is applied.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        ComposeLayoutNode.applyKeyHash(hash, composer, hash, hashSetter)
                    }
                    ComposeUtils.update(ComposeNodeSlots.setModifier, composer, composedModifier)
                    MaterialText.text(
                        StringResources.string(R.string.toUse, composer), null, null, HeaderSpec.BODY_SMALL,
                        (composer.consume(LocalContentColor.local) as ThemeColors).surface, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer, 3072, 0, 2097126
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    networkImage(
                        R.drawable.icon_coupon, null, Dimension(24f), null, 0L, 0L, false, 0L, null, composer, 390,
                        1018
                    )
                    SpacingTokens.iconTextSpacer(0, composer)
                    // Wraps the building of the styled text in its own replace group, which
                    // end(false) closes once the text object is finished.
                    composer.startReplaceGroup(-882293663)
                    val builder = StyledTextBuilder()
                    builder.append(StringResources.string(R.string.coupon_count_1, composer))
                    val colorCoupon = BrushDefaults.color(4294919251L)
                    val fontWeight = FontWeight.bold
                    val fontSize = InAppHelperBase.packIntIntoLong(14)
                    // pushStyle returns the index that pop needs, and the bold colour style covers
                    // only what is appended before that pop.
                    val styleIndex = builder.pushStyle(
                        TextSpanStyle(
                            colorCoupon, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65528
                        )
                    )
                    // The finally makes sure the style is popped even if appending throws, so
                    // coupon_count_2 is never rendered bold; argument 3 gives coupon_count_1, a
                    // bold "3", then coupon_count_2.
                    try {
                        builder.append(argument.toString())
                    } finally {
                        builder.pop(styleIndex)
                    }
                    builder.append(StringResources.string(R.string.coupon_count_2, composer))
                    val annotated = builder.toStyledText()
                    composer.end(false)
                    val bodySmall = HeaderSpec.BODY_SMALL
                    // The annotated text receives a modifier derived from the base modifier with
                    // 0.6F, the BODY_SMALL style, and values 2 and 1 among its options.
                    MaterialText.annotatedText(
                        annotated, androidx.compose.foundation.layout.d_2.b(modifier, 0.6F), null, bodySmall,
                        0L, 0L, 0L, 2, false, 1, 0, null, composer, 3120, 24960, 1028084
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Same bracketed-count pattern as case 2, using msg_2, a medium font weight
                    // and a different flag argument.
                    MaterialText.text(
                        StringResources.string(R.string.msg_2, composer) + "(" + argument + ")", null, null,
                        HeaderSpec.DISPLAY_MEDIUM, 0L,
                        FontWeight.medium, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199680, 0,
                        2097110
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                p3 as Int
                // argument is the selected tab's index here, so it must be within tabPositions or
                // the lookup throws IndexOutOfBoundsException; this case runs no skip check and
                // draws the indicator on every call.
                TabRow.shared.indicator(TabRow.indicatorOffset(tabPositions[argument] as TabPosition), 0.0F, ColorPalette.paletteColor22, composer, 0, 2)
                return Unit
            }
            7 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                p3 as Int
                // Identical to case 6 and the default case: the indicator is offset to the tab at
                // argument and drawn in paletteColor22.
                TabRow.shared.indicator(TabRow.indicatorOffset(tabPositions[argument] as TabPosition), 0.0F, ColorPalette.paletteColor22, composer, 0, 2)
                return Unit
            }
            8 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The panel content is SectionContent case 10, so argument arrives there as
                    // the current payment step.
                    AppUtils.DefaultContentPanel(
                        null, false, 0.0F,
                        ComposableLambdaFactory.composableLambda(-1768916523, SectionContent(argument, 10), composer),
                        composer, 3072, 7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val bodyLarge = HeaderSpec.BODY_LARGE
                    MaterialText.text(
                        "*", null, null, bodyLarge, ColorPalette.paletteColor18, null, 0L, null, 0L, 0, false, 0,
                        0, null, null, false, composer, 3078, 0, 2097126
                    )
                    // A "*" in BODY_LARGE with paletteColor18 comes first; then image_name,
                    // argument and "/4" are concatenated, so argument 2 gives the image_name text
                    // plus "2/4".
                    MaterialText.text(
                        StringResources.string(R.string.image_name, composer) + argument + "/4", null, null, bodyLarge,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // If the caller left bits 1–2 empty, they are filled from whether the scope
                // changed: 2 when unchanged, 4 when changed.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (!composer.changed(scope)) 2 else 4)
                }
                // The mask 0x13 also covers the scope bits; for example, flags 16 with an
                // unchanged scope become 18, so the call gets false and may skip, while a changed
                // scope gives 20 and forces the body to run.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    OrderScreenComposables.showSuccessIndicator(argument, 0, R.string.settlement_method, composer, 48)
                    // Four spacers of weight 1 with fill true split the row's free width equally
                    // between the three step indicators and the two arrow icons.
                    WeightSpacer.spacer(composer, scope.weight(modifier, 1.0F, true))
                    val paddingValue = 8f
                    SurfaceRenderer.icon(
                        R.drawable.pay_step_next, androidx.compose.foundation.layout.d_2.j(modifier, paddingValue),
                        null, null, BrushDefaults.color(4293191143L), composer, 24624, 12
                    )
                    WeightSpacer.spacer(composer, scope.weight(modifier, 1.0F, true))
                    OrderScreenComposables.showSuccessIndicator(argument, 1, R.string.payment_method, composer, 48)
                    WeightSpacer.spacer(composer, scope.weight(modifier, 1.0F, true))
                    SurfaceRenderer.icon(
                        R.drawable.pay_step_next, androidx.compose.foundation.layout.d_2.j(modifier, paddingValue),
                        null, null, BrushDefaults.color(4293191143L), composer, 24624, 12
                    )
                    WeightSpacer.spacer(composer, scope.weight(modifier, 1.0F, true))
                    // The three indicators share argument as the current step and pass indices 0,
                    // 1 and 2, each with its own label resource.
                    OrderScreenComposables.showSuccessIndicator(argument, 2, R.string.upload_voucher, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Horizontally padded panel whose content is SectionContent case 8, which in
                    // turn nests case 10, followed by a medium spacer inside the column.
                    AppUtils.DefaultContentPanel(
                        androidx.compose.foundation.layout.a_2.l(modifier, SpacingTokens.spaceM, 0.0F, 2), false, 0.0F,
                        ComposableLambdaFactory.composableLambda(-169799195, SectionContent(argument, 8), composer),
                        composer, 3072, 6
                    )
                    SpacingTokens.spacerM(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                p3 as Int
                // The default branch is identical to cases 6 and 7, so any caseIndex above 11 also
                // expects the tab positions list and draws the indicator.
                TabRow.shared.indicator(TabRow.indicatorOffset(tabPositions[argument] as TabPosition), 0.0F, ColorPalette.paletteColor22, composer, 0, 2)
                return Unit
            }
        }
    }
}
