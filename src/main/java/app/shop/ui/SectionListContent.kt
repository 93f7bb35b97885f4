/*
 * Fills a scope with up to five sections in a fixed order: header, products, section items, grid,
 * then footer. Each section is added only when its list is non-empty. Each list is wrapped with
 * its callbacks in a content object and handed to g8.a_2.g with SectionType 5 to 8. The footer
 * goes to g8.a_2.i with its item count instead.
 */
package app.shop.ui

import category.CategoryGridContent
import category.CategoryItemContent
import goods.GoodsListContent
import section.SectionType
import java.util.ArrayList

class RefreshLayoutContent(
    private val headerItems: List<Any?>,
    private val productItems: List<Any?>,
    private val sectionItems: List<Any?>,
    private val gridItems: ArrayList<Any?>,
    private val footerItems: List<Any?>,
    private val onItemClick: (Any?, Any?) -> Any,
    private val itemRenderer: (Any?) -> Any,
    private val actionRenderer: (Any?) -> Any,
    private val onRetry: () -> Unit,
    private val timestamp: Long,
    private val detailRenderer: (Any?) -> Any
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // The argument must be an i0.h_2, otherwise the cast throws before any section is added.
    val scope = p1 as i0.h_2
    if (this.headerItems.isNotEmpty()) {
      val content = HeaderSectionContent(this.headerItems, this.onItemClick, 1)
      g8.a_2.g(scope, SectionType(5), o1.b_2(-1293452493, content, true), 5)
    }
    if (this.productItems.isNotEmpty()) {
      val content = GoodsListContent(1, this.itemRenderer, this.productItems)
      g8.a_2.g(scope, SectionType(6), o1.b_2(-1823911204, content, true), 5)
    }
    if (this.sectionItems.isNotEmpty()) {
      val content = CategoryGridContent(this.sectionItems, this.actionRenderer, this.onRetry)
      g8.a_2.g(scope, SectionType(7), o1.b_2(659488891, content, true), 5)
    }
    if (this.gridItems.isNotEmpty()) {
      // Only the grid section receives timestamp, together with detailRenderer.
      val content = TimedListContent(this.gridItems, this.timestamp, this.detailRenderer, 0)
      g8.a_2.g(scope, SectionType(8), o1.b_2(-1152078310, content, true), 5)
    }
    if (this.footerItems.isNotEmpty()) {
      val size = this.footerItems.size
      val content = CategoryItemContent(2, this.actionRenderer, this.footerItems)
      g8.a_2.i(scope, size, o1.b_2(863043506, content, true))
    }
  }
}
