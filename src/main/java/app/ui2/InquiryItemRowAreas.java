// Kind 1 of app.ui2.InquiryItemRow (its fields, its second constructor, named for this class, and
// the default branch of its invoke): it draws an inquiry's product rows through
// RalveLioContent.InquiryItem and actions.ItemActionLambda kind 14, which no file defines. Kind 0
// (the favourites' rows) is in the build. Out of the build.
package app.ui2;

import actions.ItemActionLambda;
import com.fenvedor.autopartsmall.core.model.v1.entity.Collect;
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct;
import fk.o_2;
import fk.p_2;
import g1.n_2;
import g1.s_2;
import h0.d_2;
import ralvelio.RalveLioContent;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Draws the row at each index by passing that index's product, plus two lambdas built from the
 * stored callbacks, to RalveLioContent.InquiryItem.
 */
final class InquiryItemRowAreas {

    public final int kind;
    public final List items;
    public final Function1 onClick;
    public final Function onDelete;

    public InquiryItemRowAreas(List products, o_2 onDelete, Function1 onClick){
         // This constructor always sets kind to 1, and the switch in a has only a default branch,
         // so every kind takes the same path.
         this.kind = 1;
         this.items = products;
         this.onDelete = onDelete;
         this.onClick = onClick;
    }

    /**
     * Takes the item scope, row index, composer and flag bits, in that order; the casts throw
     * ClassCastException on any other type.
     */
    public final Object a(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            default: {
                d_2 itemScope = ((d_2)p1);
                int index = ((Number)p2).intValue();
                s_2 composer = ((s_2)p3);
                int $dirty = ((Number)p4).intValue();
                o_2 content = ((o_2)onDelete);
                // The bits 0x6 and 0x30 are filled only when the caller left them clear: a true g
                // or e call adds 4 or 32, a false one adds 2 or 16.
                if (($dirty & 6) == 0) {
                    $dirty |= composer.g(itemScope) ? 4 : 2;
                }

                if (($dirty & 0x30) == 0) {
                    $dirty |= composer.e(index) ? 32 : 16;
                }

                // 0x93 is 147 and 146 is 0x92, so with $dirty 0x92 the second argument is false,
                // while with 0x93 or 0x12 it is true.
                if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
                    // index must lie within items, and the element there must be an
                    // InquiryProduct.
                    InquiryProduct product = (InquiryProduct)this.items.get(index);
                    composer.X(-404187028);
                    boolean invalid = composer.g(content) | composer.i(product);
                    Object action = composer.L();
                    // Here and for the click lambda below, a new lambda is built and passed to i0
                    // only when a check above is true or L returned n_2.a; otherwise L's object is
                    // reused.
                    if (invalid || action == n_2.a) {
                        action = new ItemActionLambda(content,14,product);
                        composer.i0(action);
                    }

                    Function2 itemAction = (Function2)action;
                    Function1 click = this.onClick;
                    boolean clickInvalid = composer.g(click) | composer.i(product);
                    Object onItemClick = composer.L();
                    if (clickInvalid || onItemClick == n_2.a) {
                        onItemClick = new DispatchLambda(click,23,product);
                        composer.i0(onItemClick);
                    }

                    RalveLioContent.InquiryItem(product, itemAction, (Function0)onItemClick, composer, 0);
                    composer.q(false);
                } else {
                    composer.R();
                }

                return Unit.INSTANCE;
            }
        }
    }

}
