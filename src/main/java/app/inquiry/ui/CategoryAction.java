/*
 * Binds a category to a change callback, so that calling this with no arguments reports that
 * category to the callback; the variant decides whether the name or the id is reported.
 */
package app.inquiry.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.Category;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CategoryAction implements Function0 {
    // 0 and 1: pass the category name; otherwise the category id
    public final int variant;
    public final Function1 $onCategoryChange;
    public final Category $category;

    public CategoryAction(Function1 function1, Category category, int i) {
        this.variant = i;
        this.$onCategoryChange = function1;
        this.$category = category;
    }

    @Override
    public final Object invoke() {
        // The callback is a raw Function1, so it receives a String for variants 0 and 1 and a Long
        // for any other value, such as 2 or -1. A receiver expecting the other type would fail at
        // its own cast.
        switch (this.variant) {
            case 0: {
                String categoryName = this.$category.getCategoryName();
                this.$onCategoryChange.invoke(categoryName);
                break;
            }
            case 1: {
                String categoryName = this.$category.getCategoryName();
                this.$onCategoryChange.invoke(categoryName);
                break;
            }
            default: {
                Long categoryId = this.$category.getCategoryId();
                this.$onCategoryChange.invoke(categoryId);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
