/*
 * Wraps one Category and a two-argument callback as a no-argument action. Invoking it reads the
 * category's id and name at that moment, passes them to onSelected with the id first, and returns
 * Unit. Every kind value takes the same path.
 */
package app.shop.ui;

import com.fenvedor.autopartsmall.core.model.v1.entity.Category;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CategorySelectAction implements Function0 {
    public final int kind;

    public final Function2 onSelected;

    public final Category category;

    public CategorySelectAction(int i, Category category, Function2 function2) {
        this.kind = i;
        this.onSelected = function2;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        // The category is read on each call, so a null category only throws NullPointerException
        // when the action runs, not when it is built.
        switch (this.kind) {
            case 0:
                Category category = this.category;
                Long lValueOf = category.getCategoryId();
                String categoryName = category.getCategoryName();
                this.onSelected.invoke(lValueOf, categoryName);
                return Unit.INSTANCE;
            default:
                Category category2 = this.category;
                Long l = category2.getCategoryId();
                String str = category2.getCategoryName();
                this.onSelected.invoke(l, str);
                return Unit.INSTANCE;
        }
    }
}
