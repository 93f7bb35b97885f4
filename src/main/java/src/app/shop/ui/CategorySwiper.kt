package app.shop.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import com.fenvedor.autopartsmall.core.model.v1.entity.Category

/**
 * One swiper page. Each category gets an equal-width cell, and blank cells pad the row to five
 * slots.
 */
class CategorySwiper(val itemContent: (Any?, Any?) -> Any?) :
    Function5<SwiperScope, Int, List<Category>, Composer, Int, Unit> {

    override fun invoke(scope: SwiperScope, page: Int, rowCategories: List<Category>, composer: Composer, changed: Int) {
        val MAX_CATEGORY_ITEM_NUM = 5
        val spacedArrangement = Arrangements.spacedBy(4f)
        val fullWidth = ModifierUtils.fillWidth(Modifier2, 1.0f)
        val rowPolicy = RowPolicies.rowMeasurePolicy(spacedArrangement, AlignmentCompanion.top, composer, 6)
        val keySource = composer.compositionSize
        val compositeKeyHash = (keySource xor (keySource ushr 32)).toInt()
        val localMap = composer.currentLocal()
        val rowModifier = ModifierMaterializer.materialize(composer, fullWidth)
        val constructor = NodeSetters.constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        ComposeNode.update(NodeSetters.setMeasurePolicy, composer, rowPolicy)
        ComposeNode.update(NodeSetters.setCompositionLocals, composer, localMap)
        val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositeKeys.updateHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeNode.update(NodeSetters.setModifier, composer, rowModifier)
        // Real items and filler slots sit in separate groups, so a change in one count does not
        // shift the other's slots.
        composer.startGroup(1224699876)
        for (category in rowCategories) {
            // Inlined weight validation of the layout modifier
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val itemModifier = ModifierStyles.styled(
                LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                ThemeStyles.categoryItem
            )
            val onCategoryClick = itemContent
            // The click action is rebuilt when itemContent or the category instance changes.
            // Otherwise the remembered one is reused.
            val changedClick = composer.changed(onCategoryClick) or composer.changedInstance(category)
            var rememberedClick = composer.rememberedValue()
            if (changedClick || rememberedClick === Composer.Empty) {
                rememberedClick = CategoryAction(1, category, onCategoryClick)
                composer.updateRememberedValue(rememberedClick)
            }
            CategoryItems.item(itemModifier, category, rememberedClick as () -> Unit, composer, 0)
        }
        composer.end(false)
        composer.startGroup(1224713213)
        // Fills the rest of the row with empty weighted slots
        val emptySlots = MAX_CATEGORY_ITEM_NUM - rowCategories.size
        // For example, 3 categories leave 2 filler slots, so every cell keeps a fifth of the
        // width. More than five gives a negative count, an empty range, and no fillers.
        for (slot in 0 until emptySlots) {
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            Spacer(composer, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
        }
        composer.end(false)
        // Closes the row node opened by startReusableNode.
        composer.end(true)
    }
}
