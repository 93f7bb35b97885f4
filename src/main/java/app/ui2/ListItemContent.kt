/*
 * Renders one list or grid cell, choosing among ten layouts by the integer kind fixed at
 * construction. For most kinds, invoke receives the item index into items as its second argument,
 * the Composer as its third and a change bitmask as its fourth. Kind 1 instead receives a
 * PageState as its second argument. Each index-based branch first records whether the index
 * changed, then either emits its cell or skips the group. Click handling comes from onItemClick,
 * either passed straight to the cell or wrapped in an action object kept in the slot table, so the
 * same instance is reused across recompositions until its inputs change.
 */
package app.ui2

import android.net.Uri
import animation.NodeHelpers
import catalog.CatalogItems
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.Footprint
import com.fenvedor.autopartsmall.core.model.entity.Goods
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketActivitySku
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import components.AppComponents
import decor.BorderModifiers
import decor.ClipModifiers
import goods.GoodsItems
import image.Images
import layout.Arrangements
import layout.BoxPolicies
import layout.RowPolicies
import loading.Failed
import loading.Loading
import loading.PageState
import loading.Success
import market.SkuClickAction
import node.ComposeNode
import product.ProductViews
import promo.IndexAction
import promo.PromoItems
import runtime.Composer
import runtime.SlotDefaults
import runtime.Updater
import sku.SkuCards
import status.StatusViews
import tags.TagClickAction
import theme.AppColors
import theme.Dimens
import theme.Shapes
import typography.TextStyleType
import app.product.Alignments
import app.product.ComposedModifiers
import app.product.EmptyModifier
import units.DpValue

/**
 * kind chooses the branch in invoke. items is read by index in most branches; kind 1 passes the
 * whole list on, and kind 6 also captures it in its click action. onItemClick is forwarded to
 * every rendered cell, directly or inside an action object.
 */
class ListItemContent(
    val kind: Int,
    val onItemClick: (Any?) -> Any?,
    val items: List<*>
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Defaults kind to 6, the rounded text chip branch.
     */
    constructor(onItemClick: (Any?) -> Any?, items: List<*>) : this(6, onItemClick, items)

    // 按 kind 选择要渲染的列表项内容
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Marker that rememberedValue returns when nothing is stored in the slot yet. The
        // remembered-action branches compare against it by identity to know they must create the
        // action on first composition.
        val empty = SlotDefaults.EMPTY
        when (kind) {
            0 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Bits 0x30 describe the index argument. If the caller left them at zero, ask the
                // composer and store 32 for changed or 16 for unchanged. For example, changed=0
                // with the same index as last time becomes 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // The second argument is false only when the bits under 0x91 equal exactly 144
                // (bits 16 and 128 set, bit 1 clear). Continuing the example, 16 and 0x91 is 16,
                // so the body is allowed to run. Otherwise the group is skipped rather than
                // re-emitted.
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // The element at index must be a Footprint, or the cast throws. Its fields are
                    // copied into a new Goods, so the shared goods card can draw a footprint
                    // entry.
                    val footprint = items[index] as Footprint
                    GoodsItems.goodsCard(
                        null,
                        Goods(
                            goodsId = footprint.goodsId,
                            goodsName = footprint.goodsName,
                            goodsSubTitle = footprint.goodsSubTitle,
                            goodsMainPic = footprint.goodsMainPic,
                            goodsPrice = footprint.goodsPrice,
                            goodsSold = footprint.goodsSold
                        ),
                        onItemClick, null, null, null, 0, 0, null, 0.0f, null,
                        false, composer, 0
                    )
                } else {
                    // Skipping leaves the previous composition's slots for this card in place
                    // without re-running it.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                // This branch takes the page state instead of an index and has no change-flag
                // check, so it re-emits its chosen subtree every time it is invoked.
                val state = indexArg as PageState
                val composer = composerArg as Composer
                if (state is Loading) {
                    // Each state opens a replace group with its own key, so switching between
                    // loading, failed and success swaps the content instead of reusing the other
                    // state's slots.
                    composer.startReplaceGroup(1324311935)
                    ProductViews.placeholderList(null, composer, 0)
                    composer.end(false)
                } else if (state is Failed) {
                    composer.startReplaceGroup(1324313821)
                    StatusViews.emptyView(null, null, composer, 0, 3)
                    composer.end(false)
                } else {
                    // A PageState that is none of the three handled subclasses still opens and
                    // closes an empty group before throwing, which keeps the groups balanced.
                    if (state !is Success) {
                        composer.startReplaceGroup(1324310325)
                        composer.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(-1895880337)
                    // On success, the whole items list, not one element, is handed to the column
                    // list together with the click callback.
                    ColumnListContent.columnList(items, onItemClick, null, composer, 0)
                    composer.end(false)
                }
                return Unit
            }

            2 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // 奇偶列使用不同一侧的水平间距
                    val column = index % 2
                    val base = EmptyModifier.INSTANCE
                    val modifier = if (column > 0)
                        androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, Dimens.itemSpacing, 0.0f, 11)
                    else
                        androidx.compose.foundation.layout.a_2.n(base, Dimens.itemSpacing, 0.0f, 0.0f, 0.0f, 14)
                    // The measure policy is built before the node is emitted, so it can be applied
                    // as soon as the node is created or reused.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    // Derives the Int key hash that is written to the node and compared with the
                    // remembered value below.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeNode.CONSTRUCTOR
                    // Node emission needs this order: start the reusable node, create it when
                    // inserting or reuse the existing one otherwise, apply the measure policy,
                    // locals, key hash and modifier, emit the children, and close with end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeNode.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updater.set(ComposeNode.SET_LOCALS, composer, localMap)
                    val setKeyHash = ComposeNode.SET_KEY_HASH
                    // The key hash is written only on first insertion or when it differs from the
                    // stored one, which avoids a redundant update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeHelpers.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(ComposeNode.SET_MODIFIER, composer, materialized)
                    // The product card is the only child placed in this row before the node is
                    // closed.
                    ProductViews.productCard(items[index] as Product, onItemClick, false, composer, 0, 4)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val sku = items[index] as MarketActivitySku
                    // 记住点击回调，依赖变化时重建
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(sku)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = SkuClickAction(onItemClick, sku, 0)
                        composer.updateRememberedValue(action)
                    }
                    // skuCard receives the remembered action, so its click handler stays the same
                    // instance while onItemClick and sku are unchanged.
                    SkuCards.skuCard(sku, null, action as () -> Any?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Plain product card with no wrapping node. Kind 8 renders exactly the same
                    // card.
                    ProductViews.productCard(items[index] as Product, onItemClick, false, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // 奇偶列使用不同一侧的水平间距
                    val column = index % 2
                    val base = EmptyModifier.INSTANCE
                    val modifier = if (column > 0)
                        androidx.compose.foundation.layout.a_2.n(base, 0.0f, 0.0f, Dimens.itemSpacing, 0.0f, 11)
                    else
                        androidx.compose.foundation.layout.a_2.n(base, Dimens.itemSpacing, 0.0f, 0.0f, 0.0f, 14)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeNode.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeNode.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updater.set(ComposeNode.SET_LOCALS, composer, localMap)
                    val setKeyHash = ComposeNode.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeHelpers.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(ComposeNode.SET_MODIFIER, composer, materialized)
                    PromoItems.skuGridItem(items[index] as MarketActivitySku, onItemClick, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Chip modifier chain: tag padding first, then the 40f dimension, then a
                    // rounded clip. The clickable modifier is added on top of this chain
                    // afterwards.
                    val modifier = ClipModifiers.clip(
                        androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.a_2.j(EmptyModifier.INSTANCE, Dimens.tagPadding),
                            40f
                        ),
                        Shapes.rounded
                    )
                    // (changed and 0x70) == 32 means the index was reported as changed.
                    // TagClickAction captures index, onItemClick and the whole items list, so a
                    // change to either the index or the callback rebuilds it.
                    val invalid = composer.changed(onItemClick) or ((changed and 0x70) == 32)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = TagClickAction(index, onItemClick, items)
                        composer.updateRememberedValue(action)
                    }
                    val clickable = androidx.compose.foundation.a_2.d(modifier, false, null, action as () -> Any?, 15)
                    // A centred box holds the chip text.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false)
                    val keyHash = composer.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, clickable)
                    val factory = ComposeNode.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeNode.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updater.set(ComposeNode.SET_LOCALS, composer, localMap)
                    val setKeyHash = ComposeNode.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeHelpers.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(ComposeNode.SET_MODIFIER, composer, materialized)
                    // The element at index must be a String. It is drawn with the large title text
                    // style inside the clickable box.
                    AppComponents.appText(
                        items[index] as String, null, null, TextStyleType.TITLE_LARGE, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, false, composer, 3072, 0, 2097142
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                val changedArgValue = changedArg as Int
                // Same index flag as the other branches, kept as a val because it is not modified
                // afterwards.
                val changed = if ((changedArgValue and 0x30) == 0)
                    changedArgValue or (if (composer.changed(index)) 32 else 16)
                else
                    changedArgValue
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val base = EmptyModifier.INSTANCE
                    // The top-start box stacks the thumbnail and the delete icon, and the icon is
                    // then aligned separately to the top end.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, base)
                    val factory = ComposeNode.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(ComposeNode.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updater.set(ComposeNode.SET_LOCALS, composer, localMap)
                    val setKeyHash = ComposeNode.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeHelpers.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    Updater.set(ComposeNode.SET_MODIFIER, composer, materialized)
                    val uri = items[index] as Uri
                    val shape = Shapes.rounded
                    // The thumbnail is clipped to the rounded shape before the 1f border is drawn
                    // with that same shape, so the border follows the clipped outline.
                    Images.asyncImage(
                        BorderModifiers.border(ClipModifiers.clip(base, shape), 1f, AppColors.border, shape),
                        uri, 82, null, composer, 384, 8
                    )
                    val iconSize = 16f
                    val topEnd = Alignments.TOP_END
                    // 删除图标放在右上角并向外偏移
                    val iconModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.b_2.a.a(base, topEnd), 8f, -8f
                    )
                    // The delete action captures this index, so it is rebuilt when the index
                    // changes as well as when onItemClick does. Otherwise the remembered action
                    // would keep a stale position.
                    val invalid = ((changed and 0x70) == 32) or composer.changed(onItemClick)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = IndexAction(index, 2, onItemClick)
                        composer.updateRememberedValue(action)
                    }
                    val clickable = androidx.compose.foundation.a_2.d(iconModifier, false, null, action as () -> Any?, 15)
                    // The 16f size is wrapped in DpValue, and the clickable modifier carries the
                    // remembered delete action.
                    Images.iconImage(
                        R.drawable.icon_delete_image, clickable, DpValue(iconSize), null, 0L, 0L, false, 0L, null,
                        composer, 390, 1016
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Same plain product card as kind 4.
                    ProductViews.productCard(items[index] as Product, onItemClick, false, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 8 falls through to a catalog product row.
                val index = indexArg as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val product = items[index] as Product
                    // Only productId is captured by the action, so editing other product fields
                    // keeps the same action, while a different id rebuilds it.
                    val productId = product.productId
                    // 记住点击回调，依赖变化时重建
                    val invalid = composer.changed(onItemClick) or composer.changed(productId)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = ProductClickAction(onItemClick, productId, 2)
                        composer.updateRememberedValue(action)
                    }
                    // The element at index must be a Product. The row receives the remembered
                    // action as its click handler.
                    CatalogItems.productRow(product, action as () -> Any?, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
