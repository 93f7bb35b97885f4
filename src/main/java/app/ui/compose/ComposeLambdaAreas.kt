// Indices of app.ui.compose.ComposeLambda that wait (README, "Kept out of the build"), moved
// unchanged: they call the text, price, order and shop composables in compiled form, and 1, 3 and 4
// are measure lambdas. Indices 0, 2, 15 and 23 (bodies that emit nothing) are in the build; 0 is the
// empty actions slot of DialogHost.showDialog. Out of the build.
package app.ui.compose

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import app.banner.BannerKt
import app.design.AppColors
import app.design.AppShapes
import compose.theme.ChipDefaults
import compose.theme.SpacingTokens
import app.draw.RotationModifiers
import app.font.FontWeights
import app.foundation.SpanCountProvider
import app.glyph.IconGlyphs
import app.graphics.ColorAlpha
import app.graphics.ColorFactory
import app.hash.KeyHashUpdater
import app.anim.ApiBridge
import app.info.PriceText
import app.inset.InsetDefaults
import app.inset.ItemCallback
import app.layout.BoxMeasurePolicies
import app.layout.BoxScope
import app.layout.ColumnScope
import app.layout.LayoutHelper
import app.layout.RowScope
import app.lazygrid.GridItemScope
import app.lazylist.LazyItemScope
import app.loading.LoadingIndicators
import app.material.ColumnHelper
import app.render.ContentColor
import app.render.LocalContentColor
import app.material.MeasureBlock
import app.measure.Measurable
import app.measure.MeasureScope
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.node.NodeSetters
import app.order.ui.OrderPanelsKt
import app.protocol.ComposeNodeFactory
import app.res.StringResources
import app.runtime.Composer
import app.runtime.NodeUpdater
import app.action.SearchComponents
import app.shop.ui.ProfileSections
import app.text.MaterialText
import app.theme.ColorRole
import app.theme.HeaderSpec
import app.ui.shop.ShopUiUtils
import app.unit.Constraints
import app.unit.ConstraintsUtils
import app.unit.DpValue
import app.units.BrushDefaults
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.ProtocolManage

/**
 * Holds several composable and measure lambdas in a single Function3 and picks the body by index
 * on each call. Measure branches read a scope, a measurable and constraints, and return the result
 * of layout. Content branches read a receiver scope, a Composer and changed bits, and return Unit.
 * Passing arguments of the wrong kind for the index fails the first cast with ClassCastException,
 * so the caller must match the argument kinds to the index it built the instance with.
 */
private class ComposeLambdaAreas(
    @JvmField val index: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The index is fixed at construction, so one instance always runs the same branch on every
     * call.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Indices 0, 2, 15 and 23 have no case of their own, so passing any of them to this class
        // renders the else branch's inquiry label.
        when (index) {
            1 -> {
                val scope = first as MeasureScope
                // The child is measured with the incoming constraints unchanged, and the layout
                // reports exactly the child's size.
                val placeable = (second as Measurable).measure((third as Constraints).value)
                val width = placeable.width
                val height = placeable.height
                val rulers = SpanCountProvider(22)
                val placement = MeasureBlock(placeable, 0)
                // layoutWithRulers receives the child's own width and height, no alignment lines,
                // the rulers object and the placement block built just above.
                return scope.layoutWithRulers(width, height, emptyMap(), rulers, placement)
            }
            3 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // The child is measured with constraints offset by twice the inset, and the
                // reported width is then reduced by the same amount. For example, an inset of 8 px
                // and a measured width of 200 give a layout width of 184.
                val inset = scope.roundToPx(InsetDefaults.horizontal)
                val value = constraints.value
                val doubleInset = inset * 2
                val placeable = measurable.measure(ConstraintsUtils.offset(doubleInset, 0, value))
                // The height is reported exactly as measured; only the width is reduced below.
                val height = placeable.height
                // The flag 1 here and 0 in index 4 are the only difference passed to ItemCallback
                // between the horizontal and vertical variants.
                return scope.layout(placeable.width - doubleInset, height, emptyMap(), ItemCallback(inset, 1, placeable))
            }
            4 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // This is the vertical twin of index 3: the offset and the subtraction apply to
                // height instead of width.
                val inset = scope.roundToPx(InsetDefaults.vertical)
                val value = constraints.value
                val doubleInset = inset * 2
                val placeable = measurable.measure(ConstraintsUtils.offset(0, doubleInset, value))
                // Example: a vertical inset of 6 px and a measured height of 100 give a layout
                // height of 88, while the width stays as measured.
                val height = placeable.height - doubleInset
                // ItemCallback receives the inset, the flag and the placeable and does the
                // placing; this branch only reports the size.
                return scope.layout(placeable.width, height, emptyMap(), ItemCallback(inset, 0, placeable))
            }
            5 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                // The body runs only when shouldExecute agrees, given bit 0 of changed and whether
                // the 0x11 bits differ from 16. For example, changed 16 passes 0 and false, and
                // changed 17 passes 1 and true. Otherwise skipToGroupEnd is called and nothing new
                // is emitted. Every content branch below repeats this same check, so a change to
                // the pattern has to be made in each of them.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label is a literal rather than a string resource, so it shows the same
                    // text in every locale, in the tertiary color role.
                    MaterialText.text("跳过", null, ColorRole.TERTIARY, HeaderSpec.BODY_MEDIUM, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, null, false, composer, 3462, 0, 2097138)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike the other text calls, this one fills the size slot with an explicit
                    // 14 sp, and its trailing 3072, 48 and 2095094 appear in no other call here.
                    MaterialText.text(StringResources.stringResource(R.string.sign_in_with, composer), null, null, HeaderSpec.BODY_LARGE, 0L, null, 0L, null,
                        BrushDefaults.sp(14), 0, false, 0, 0, null, null, false, composer, 3072, 48, 2095094)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Indices 7 and 8 accept only a GridItemScope as receiver, and 9 and 14 only a
                // LazyItemScope; any other receiver fails the cast.
                first as GridItemScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The profile header is emitted with changed value 0 and takes no data from
                    // this lambda.
                    ProfileSections.header(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                first as GridItemScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The two nulls, true, 384 and 3 are fixed values; nothing from the grid item
                    // scope reaches listStatus.
                    ShopUiUtils.listStatus(null, null, true, composer, 384, 3)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                first as LazyItemScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The spacer gets the empty modifier, so any size it has comes from
                    // LayoutHelper.spacer itself.
                    LayoutHelper.spacer(composer, EmptyModifier.INSTANCE)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                first as ColumnScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Inline box node filling the card, with a centered loading indicator
                    val fillModifier: FillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxMeasurePolicies.maybeCached(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash
                    // This folds the 64-bit key hash into an Int by xoring its halves. For
                    // example, 0x0000000100000002 becomes 1 xor 2 = 3.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    // The locals map and the materialized modifier are taken before
                    // startReusableNode and then written to the node through the setters below.
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, fillModifier)
                    // The factory is read here, but it is used only on the inserting path below.
                    val factory = NodeSetters.constructor
                    // This must stay paired with end(true) below. Between them, exactly one node
                    // is created when inserting, or the existing node is reused on recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // On the inserting path the node is created from the factory; on
                        // recomposition useNode moves to the node already there, so the setters
                        // below always target this call's box.
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are applied to the node
                    // before the indicator child is emitted inside it.
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                    NodeUpdater.set(NodeSetters.setLocals, composer, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        // Example: if the remembered value is 3 and the hash is 3 again, no update
                        // runs; a new hash of 5 writes 5.
                        KeyHashUpdater.update(hash, composer, hash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, composer, modifier)
                    // The indicator takes 100, 48 and a null last argument as fixed values; it is
                    // the box's only child, so the center alignment places it in the middle.
                    LoadingIndicators.indicator(100, 48, composer, null)
                    // This closes the reusable node opened above. The child indicator must stay
                    // between the two calls to be parented to this box.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Top to bottom, this branch emits a spacer, the logo card, the app name and the
                // version line.
                first as ColumnScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A spacer of 130 precedes the card, which is sized 120 on both sides through
                    // SizeKt.size.
                    LayoutHelper.spacer(composer, SizeKt.height(EmptyModifier.INSTANCE, 130))
                    val imageModifier = SizeKt.size(EmptyModifier.INSTANCE, 120)
                    val shape = AppShapes.large
                    // The same composition local is read twice, once for the card background and
                    // once for the title color.
                    val colorLocal = LocalContentColor.local
                    // The card container is the content color's background at 0.4 alpha, so a
                    // fully opaque background ends up at 40 percent; the card's content is
                    // ComposeNodeFactory.logoImage, with AppShapes.large as its shape.
                    ColumnHelper.card(
                        imageModifier,
                        shape,
                        ColumnHelper.containerColors(ColorAlpha.withAlpha(0.4f, (composer.consume(colorLocal) as ContentColor).background), composer),
                        null,
                        ComposeNodeFactory.logoImage,
                        composer,
                        196614,
                        24
                    )
                    // logoGap and titleGap space the card, the name and the version line apart,
                    // each called with changed value 0.
                    SpacingTokens.logoGap(0, composer)
                    val style = HeaderSpec.DISPLAY_LARGE
                    val weight = FontWeights.extraBold
                    // The app name is a literal in DISPLAY_LARGE and extra bold weight, tinted
                    // with the title color from the same local that was read for the card.
                    MaterialText.text("青商城", null, null, style, (composer.consume(colorLocal) as ContentColor).title, weight, 0L, null, 0L, 0, false, 0,
                        0, null, null, false, composer, 199686, 0, 2097094)
                    SpacingTokens.titleGap(0, composer)
                    // The version call below has the same argument shape as index 5's label (null
                    // modifier, TERTIARY, a style, nothing else set) and passes the same trailing
                    // 3462, 0 and 2097138.
                    val versionStyle = HeaderSpec.BODY_MEDIUM
                    // The version text here is a literal, and index 12 repeats the version as a
                    // literal too. Changing one requires changing the other.
                    MaterialText.text("Version 1.0.0", null, ColorRole.TERTIARY, versionStyle, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, false, composer, 3462, 0, 2097138)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                first as ColumnScope
                val composer = second as Composer
                val changed = third as Int
                // The three label-value rows below follow each other with no gap calls between
                // them, unlike the other column branches.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val padding = SpacingTokens.itemPadding
                    // All three rows share the same padding for both padding parameters.
                    PriceText.infoRow("应用名称", null, 0L, null, 0L, null, null, "青商城", null,
                        false, true, padding, padding, null, 0L, null, composer, 100663302, 54, 115454)
                    // Labels and values are literals, not resources, so these rows show the same
                    // text in every locale.
                    PriceText.infoRow("版本号", null, 0L, null, 0L, null, null, "1.0.0", null, false, true, padding,
                        padding, null, 0L, null, composer, 100663302, 54, 115454)
                    // Only this last row passes false for the flag that the other two set to true.
                    PriceText.infoRow("版本代码", null, 0L, null, 0L, null, null, "2025070701", null, false,
                        false, padding, padding, null, 0L, null, composer, 100663302, 54, 115454)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike every other content branch, first here is data, a ProtocolManage, rather than
            // a layout scope.
            13 -> {
                val manage = first as ProtocolManage
                val composer = second as Composer
                // The changed bits are cast but unused. This branch has no skip check, so the HTML
                // content is emitted on every invocation.
                third as Int
                // The content field of ProtocolManage is passed straight through, so what it holds
                // decides what is rendered.
                ComposeNodeFactory.htmlContent(manage.content, null, composer, 0)
                return Unit
            }
            14 -> {
                first as LazyItemScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The lazy item emits only a vertical gap, called with changed value 0.
                    SpacingTokens.verticalGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The glyph is drawn at 14 sp with 0L as its tint, and a horizontal gap
                    // follows it inside the row.
                    ApiBridge.iconGlyph(R.string.icon_kefu, 3504, 17, BrushDefaults.sp(14), 0L, composer, null)
                    SpacingTokens.horizontalGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This matches indices 16 and 18 except for the flag 1 instead of 17 and the
                    // AppColors.accentIcon tint instead of 0L.
                    ApiBridge.iconGlyph(R.string.icon_kefu, 3504, 1, BrushDefaults.sp(14), AppColors.accentIcon, composer, null)
                    SpacingTokens.horizontalGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This is identical to index 16.
                    ApiBridge.iconGlyph(R.string.icon_kefu, 3504, 17, BrushDefaults.sp(14), 0L, composer, null)
                    SpacingTokens.horizontalGap(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // The ColumnScope is only checked by the cast; the cards stack in the column in
                // the order they are emitted.
                first as ColumnScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // These are fixed sample orders. Only the first card passes true and uses the
                    // argument pair 48 and 252, while the others pass false with 0 and 254.
                    OrderPanelsKt.orderCard(Order(actualPayment = 100.05),
                        true, null, null, null, null, null, false, composer, 48, 252)
                    // A vertical gap separates every pair of items, and the six cards and the chip
                    // section always appear in this fixed order.
                    SpacingTokens.verticalGap(0, composer)
                    // This card repeats the first card's order data but passes false with 0 and
                    // 254, so any difference between the two comes only from those arguments.
                    OrderPanelsKt.orderCard(Order(actualPayment = 100.05),
                        false, null, null, null, null, null, false, composer, 0, 254)
                    SpacingTokens.verticalGap(0, composer)
                    // From here on, each Order is built with only orderStatus set, and its other
                    // fields keep the defaults of Order's constructor.
                    OrderPanelsKt.orderCard(Order(orderStatus = 1),
                        false, null, null, null, null, null, false, composer, 0, 254)
                    SpacingTokens.verticalGap(0, composer)
                    OrderPanelsKt.orderCard(Order(orderStatus = 2),
                        false, null, null, null, null, null, false, composer, 0, 254)
                    SpacingTokens.verticalGap(0, composer)
                    // A chip section sits between the status 2 and status 4 cards, so the statuses
                    // shown are not contiguous.
                    ChipDefaults.chip(false, OrderPanelsKt.previewSection, composer, 384)
                    SpacingTokens.verticalGap(0, composer)
                    OrderPanelsKt.orderCard(Order(orderStatus = 4),
                        false, null, null, null, null, null, false, composer, 0, 254)
                    SpacingTokens.verticalGap(0, composer)
                    OrderPanelsKt.orderCard(Order(orderStatus = 5),
                        false, null, null, null, null, null, false, composer, 0, 254)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                first as BoxScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The page status is emitted with a null first argument and changed value 0,
                    // so the box shows it with no data from this lambda.
                    ShopUiUtils.pageStatus(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A 16 dp coupon icon leads the row, followed by iconGap and then the title.
                    BannerKt.image(R.drawable.icon_coupon, null, DpValue(16), null, 0L, 0L, false, 0L, null, composer, 390,
                        1018)
                    SpacingTokens.iconGap(0, composer)
                    val title = StringResources.stringResource(R.string.coupon_title, composer)
                    val style = HeaderSpec.BODY_LARGE
                    val weight = FontWeights.semiBold
                    // The title color comes from a packed color literal via ColorFactory, not from
                    // an AppColors token or the theme.
                    MaterialText.text(title, null, null, style, ColorFactory.color(4294919251L), weight, 0L, null, 0L, 0, false, 0, 0, null, null,
                        false, composer, 224256, 0, 2097094)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                first as ColumnScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Inside a column, the 18 dp camera icon sits above its label, with
                    // iconLabelGap between them.
                    BannerKt.image(R.drawable.icon_camera, null, DpValue(18), null, 0L, 0L, false, 0L, null, composer, 390,
                        1018)
                    SpacingTokens.iconLabelGap(0, composer)
                    // The label uses AppColors.hintText with no weight; indices 25 and 26 fill the
                    // same argument slots and pass the same trailing 3072, 0 and 2097126.
                    MaterialText.text(StringResources.stringResource(R.string.upload_image, composer), null, null, HeaderSpec.BODY_MEDIUM, AppColors.hintText, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Bold TITLE_LARGE with the color left at 0L; the else branch fills the same
                    // slots with a semiBold weight and passes the same trailing 199680, 0 and
                    // 2097110.
                    MaterialText.text(StringResources.stringResource(R.string.payment_Information, composer), null, null, HeaderSpec.TITLE_LARGE, 0L, FontWeights.bold,
                        0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label is styled as a link through AppColors.linkText, but this lambda
                    // emits only the text and handles no click.
                    MaterialText.text(StringResources.stringResource(R.string.one_click_copy, composer), null, null, HeaderSpec.BODY_LARGE, AppColors.linkText, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // BODY_SMALL in AppColors.labelText, the only use of the smallest text style
                    // among these branches.
                    MaterialText.text(StringResources.stringResource(R.string.address_default, composer), null, null, HeaderSpec.BODY_SMALL, AppColors.labelText, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = StringResources.stringResource(R.string.add_now, composer)
                    val style = HeaderSpec.TITLE_MEDIUM
                    val weight = FontWeights.medium
                    // The accent color is read from LocalContentColor at composition time, so it
                    // follows the current theme.
                    MaterialText.text(label, null, null, style, (composer.consume(LocalContentColor.local) as ContentColor).accent, weight, 0L, null, 0L, 0, false, 0, 0, null,
                        null, false, composer, 199680, 0, 2097094)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                // The RowScope receiver is only checked by the cast, and nothing from it reaches
                // topBarActions, so any row-specific layout has to come from topBarActions itself.
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The shared top bar action composable is invoked directly with this composer
                    // and changed value 0.
                    SearchComponents.topBarActions.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The else branch casts first to RowScope, so an unmatched index invoked with any
                // other receiver fails here.
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 29 and every other unmatched index end up here, rendering the inquiry
                    // label followed by a glyph.
                    MaterialText.text(StringResources.stringResource(R.string.inquiry, composer), null, null, HeaderSpec.BODY_LARGE, 0L, FontWeights.semiBold, 0L, null, 0L,
                        0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110)
                    // The glyph size is 16 sp, two more than the 14 sp used by the sign-in text
                    // and icon branches.
                    val iconSize = BrushDefaults.sp(16)
                    // The glyph is rotated by 180 degrees, so the icon appears upside down
                    // relative to its default orientation.
                    IconGlyphs.glyph(RotationModifiers.rotate(EmptyModifier.INSTANCE, 180.0f), null, R.string.icon_fanhui, null, iconSize, 18, 0L, 0L, composer, 221574,
                        202)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
