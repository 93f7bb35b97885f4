/*
 * Renders the parts of an inquiry product row in the chat as composable lambdas, choosing the part
 * by mode. Each mode reads the shared item and draws into the Composer passed as p2, with p3 as
 * the changed mask; only mode 1 and the default branch also read p1, as a row scope or an inner
 * text field. Modes nest: mode 0 remembers a mode 4 renderer as its column content, mode 4
 * remembers mode 5, and mode 1 remembers mode 3, each built over the same item, so one top-level
 * call composes the whole subtree. Each branch skips to the end of its group when shouldExecute
 * returns false.
 */
package app.chat

import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import font.FontWeight
import image.ImageLoader
import lambda.ComposableLambdas
import layout.BoxMeasurePolicies
import layout.RowScope
import node.NodeProperties
import price.PriceText
import resource.StringResources
import runtime.Composer
import runtime.RuntimeFunctions
import style.HeaderSpec
import text.MaterialText
import compose.theme.ColorPalette
import theme.Spacers
import app.product.Alignments
import app.product.Modifier
import app.product.ModifierMaterializer
import unit.ImageSize
import util.NodeUpdates
import widget.AppRows

/**
 * Holds only the item and the mode, so each nested renderer is a fresh instance built from the
 * same item with another mode; the Function3 shape lets it be handed to rememberLambda as content.
 */
class InquiryRowRenderer(
    val item: InquiryProduct,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * In every mode p2 must be a Composer and p3 an Int; any other type throws ClassCastException
     * before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            // Product image followed by the price and quantity column
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // The low bit of changed is passed as is; the second argument is false only when
                // bits 0x11 equal exactly 16, so changed 16 yields false while 0 or 17 yields
                // true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Only the first entry of the comma-separated image field is loaded; a value
                    // with no comma is used whole.
                    ImageLoader.networkImage(
                        item.image.split(",")[0], null, ImageSize(50), null, 0L, 0L, false, 0L, null, composer,
                        384, 1018
                    )
                    Spacers.SpacerHairline(0, composer)
                    // The content lambda is a remembered mode 4 renderer of the same item, so the
                    // price and quantity column is composed within this call.
                    android.support.v4.media.session.a_2.i(
                        null, null, false, 0.0f,
                        ComposableLambdas.rememberLambda(-398107580, InquiryRowRenderer(item, 4), composer),
                        composer, 24960, 11
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // OE code on the left, quantity on the right
            1 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 0x6 are clear the caller has not said whether rowScope changed, so the
                // composer is asked: 4 marks it changed, 2 unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                // With the scope bits filled in, the second argument is false only at 18, e.g.
                // changed 16 with an unchanged rowScope becomes 18 and gives false, while a
                // changed rowScope gives 20 and true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The OE code is appended straight after the localized label; no separator is
                    // added here.
                    val oeText = StringResources.stringResource(R.string.oe_code, composer) + item.oeCode
                    val style = HeaderSpec.BODY_MEDIUM
                    val color = ColorPalette.secondaryTextColor
                    MaterialText.text(
                        oeText, rowScope.weight(Modifier, 1.0f, true), null, style, color, null, 0L, null, 0L, 2,
                        false, 1, 0, null, null, false, composer, 3072, 24960, 2076644
                    )
                    // The quantity sits in a nested row whose content is a remembered mode 3
                    // renderer of the same item.
                    AppRows.AppRow(
                        null, null, null, false, 0.0f,
                        ComposableLambdas.rememberLambda(1175314730, InquiryRowRenderer(item, 3), composer),
                        composer, 199680, 23
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Product image with its name
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ImageLoader.networkImage(
                        item.image.split(",")[0], null, ImageSize(50), null, 0L, 0L, false, 0L, null, composer,
                        384, 1018
                    )
                    Spacers.SpacerHairline(0, composer)
                    // Unlike mode 0, the text beside the image is only the product name, with no
                    // nested renderer.
                    MaterialText.text(
                        item.productName, null, null, HeaderSpec.BODY_MEDIUM, 0L, null, 0L, null, 0L, 2, false, 3,
                        0, null, null, false, composer, 3072, 24960, 2076662
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Quantity with its unit
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The quantity is printed with toString as a plain number; the unit follows as
                    // a separate text starting with a space.
                    MaterialText.text(
                        item.quantity.toString(), null, null, HeaderSpec.BODY_LARGE, 0L, FontWeight.p, 0L, null,
                        0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110
                    )
                    MaterialText.text(
                        " " + StringResources.stringResource(R.string.pieces, composer), null, null,
                        HeaderSpec.BODY_SMALL, ColorPalette.secondaryTextColor, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, false, composer, 3072, 0, 2097126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Price above the purchase quantity row
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The price is shown with the item's own currency symbol, in BODY_LARGE with
                    // BODY_MEDIUM passed as the second style.
                    PriceText.withSuffix(
                        item.price, null, item.symbol, 0L, HeaderSpec.BODY_LARGE, HeaderSpec.BODY_MEDIUM, null,
                        FontWeight.q, 0L, composer, 12804096, 842
                    )
                    Spacers.SpacerNone(0, composer)
                    // The row content is a remembered mode 5 renderer, so the purchase quantity
                    // line is composed under the price.
                    AppRows.AppRow(
                        null, null, Alignments.rowAlignment, false, 0.0f,
                        ComposableLambdas.rememberLambda(1576023991, InquiryRowRenderer(item, 5), composer),
                        composer, 200064, 19
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Purchase quantity label, quantity and unit
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label's style and color are reused for the unit text below so both
                    // labels match, while the number between them uses BODY_LARGE.
                    val label = StringResources.stringResource(R.string.purchase_quantity, composer)
                    val style = HeaderSpec.BODY_SMALL
                    val color = ColorPalette.secondaryTextColor
                    MaterialText.text(
                        label, null, null, style, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer, 3072, 0, 2097126
                    )
                    MaterialText.text(
                        item.quantity.toString(), null, null, HeaderSpec.BODY_LARGE, 0L, FontWeight.p, 0L, null,
                        0L, 0, false, 0, 0, null, null, false, composer, 199680, 0, 2097110
                    )
                    MaterialText.text(
                        " " + StringResources.stringResource(R.string.pieces, composer), null, null, style, color,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Product name field decoration: a box with a placeholder while the name is empty
            else -> {
                // Any mode outside 0 to 5 lands here, and p1 must then be the field's inner text
                // function.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Same fill-in as mode 1, but the composer is asked about the inner text
                    // function instance.
                    changed = changed or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val hash = composer.compoundKeyHash
                    // Folds the high and low 32 bits of the hash into an Int, e.g. 0x1_0000_0002
                    // gives 1 xor 0x1_0000_0002, which truncates to 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier = ModifierMaterializer.materialize(composer, Modifier)
                    val factory = NodeProperties.nodeFactory
                    // Starts the box node; it stays open until end(true) below, so the placeholder
                    // and the inner field are emitted inside it.
                    composer.startReusableNode()
                    // On first composition a new node is made with the factory; otherwise the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are all applied to the node
                    // before any child is emitted.
                    RuntimeFunctions.updateNode(NodeProperties.setMeasurePolicy, composer, measurePolicy)
                    RuntimeFunctions.updateNode(NodeProperties.setCompositionLocals, composer, localMap)
                    val setKeyHash = NodeProperties.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the new one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(NodeProperties.setModifier, composer, modifier)
                    // Both branches open a replace group under different keys, so switching
                    // between an empty and a non-empty name replaces the group rather than reusing
                    // the placeholder's slot.
                    if (item.productName.length == 0) {
                        composer.startReplaceGroup(-243604319)
                        MaterialText.text(
                            StringResources.stringResource(R.string.please_enter_product_name, composer), null,
                            null, null, ColorPalette.secondaryTextColor, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, false, composer, 0, 0, 2097134
                        )
                    } else {
                        composer.startReplaceGroup(-253109539)
                    }
                    // Closes the replace group opened in either branch.
                    composer.end(false)
                    // The inner field gets only bits 0xe of changed, e.g. 20 becomes 4.
                    innerTextField.invoke(composer, changed and 0xe)
                    // Closes the box node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every mode falls through to here, so the result is always Unit.
        return Unit
    }
}
