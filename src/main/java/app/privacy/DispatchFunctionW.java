/*
 * Restart lambda for five composables that share three untyped slots, item, callback and modifier,
 * which are read as different types per kind. Each constructor fixes one kind. Kind 0 calls
 * BannerSkipPage, kind 1 calls Compose's LazyLayoutPinnableItem, kind 2 calls
 * CartLineScreen.showLine, kind 3 calls ProductScreens.ScaffoldScreen and kind 4 calls
 * ProductScreens.CategoryChip. offset and count swap roles between kinds. In kinds 0, 1 and 4,
 * count holds the changed bits and offset is an argument. In kinds 2 and 3, offset holds the
 * changed bits and count is passed last.
 */
package app.privacy;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.result3.CartLine;
import app.inquiry.ui.ProductScreens;
import app.screen.CartLineScreen;
import com.fenvedor.autopartsmall.core.model.v1.entity.Category;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionW implements Function2 {
    public final int kind;
    public final int offset;
    /**
     * Holds a List for kind 0, a key object for kind 1, a CartLine for kinds 2 and 3 and a
     * Category for kind 4.
     */
    public final Object item;
    /**
     * Holds a Function1 for kinds 0 and 4, a LazyLayoutPinnedItemList for kind 1, a String for
     * kind 2 and a Function0 for kind 3.
     */
    public final Object callback;
    /**
     * Holds a Function0 for kinds 0, 2 and 3, a ComposableLambda for kind 1 and a Modifier for
     * kind 4.
     */
    public final Object modifier;
    public final int count;

    /**
     * Kind 0 stores the List in item, the Function1 in callback and the Function0 in the modifier
     * slot.
     */
    public DispatchFunctionW(int offset, int count, Function0 modifier, Function1 callback, List item) {
        this.kind = 0;
        this.item = item;
        this.callback = callback;
        this.offset = offset;
        this.modifier = modifier;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = (List) this.item;
                Function1 handler = (Function1) this.callback;
                Function0 onAction = (Function0) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // count supplies the changed bits here, with 1 added to force recomposition. For
                // example, count 6 becomes 7.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                PrivacyComposables.BannerSkipPage(list, handler, this.offset, onAction, composer, i);
                break;
            case 1:
                ComposableLambda composableLambda = (ComposableLambda) this.modifier;
                LazyLayoutPinnedItemList pinnedItems = (LazyLayoutPinnedItemList) this.callback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                // Passes the same key, index, pinned list and content back to
                // LazyLayoutPinnableItem so the item is rebuilt with the arguments it had.
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(this.item, this.offset, pinnedItems, composableLambda, composer2, i2);
                break;
            case 2:
                Function0 onAction2 = (Function0) this.modifier;
                CartLine cartLine = (CartLine) this.item;
                String str = (String) this.callback;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // In kind 2, offset carries the flags and count goes last to showLine.
                CartLineScreen.showLine(onAction2, cartLine, str, composer3, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1), this.count);
                break;
            case 3:
                CartLine line = (CartLine) this.item;
                Function0 firstAction = (Function0) this.modifier;
                Function0 secondAction = (Function0) this.callback;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 3 follows the same pattern as kind 2: offset is ORed for the flags and
                // count is passed as the trailing argument.
                ProductScreens.ScaffoldScreen(line, firstAction, secondAction, composer4, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1), this.count);
                break;
            default:
                Category category = (Category) this.item;
                Function1 handler2 = (Function1) this.callback;
                Modifier chipModifier = (Modifier) this.modifier;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                // Kind 4 passes offset as CategoryChip's first argument.
                ProductScreens.CategoryChip(this.offset, category, handler2, chipModifier, composer5, i5);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionW(int offset, Category category, Function1 callback, Modifier modifier, int count) {
        this.kind = 4;
        this.offset = offset;
        this.item = category;
        this.callback = callback;
        this.modifier = modifier;
        this.count = count;
    }

    public DispatchFunctionW(Function0 action0, CartLine line, String str, int offset, int count) {
        this.kind = 2;
        this.modifier = action0;
        this.item = line;
        this.callback = str;
        this.offset = offset;
        this.count = count;
    }

    /**
     * The kind 1 constructor stores the pinned list in callback and the composable content in the
     * modifier slot.
     */
    public DispatchFunctionW(Object obj, int offset, LazyLayoutPinnedItemList pinnedItems, ComposableLambda content, int count) {
        this.kind = 1;
        this.item = obj;
        this.offset = offset;
        this.callback = pinnedItems;
        this.modifier = content;
        this.count = count;
    }

    public DispatchFunctionW(CartLine line, Function0 action0, Function0 action2, int offset, int count) {
        this.kind = 3;
        this.item = line;
        this.modifier = action0;
        this.callback = action2;
        this.offset = offset;
        this.count = count;
    }
}
