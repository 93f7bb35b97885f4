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
 * Per-index row renderer. Kind 0 (first constructor) draws Collect rows, kind 1 (second
 * constructor) draws InquiryProduct rows. onDelete is a Function1 in kind 0 and an o_2 in kind 1.
 */
public final class InquiryItemRow implements p_2 {

    public final int kind;
    public final List items;
    public final Function1 onClick;
    public final Function onDelete;


    public InquiryItemRow(List items,Function1 onClick,Function1 onDelete){
         this.kind = 0;
         this.items = items;
         this.onClick = onClick;
         this.onDelete = onDelete;
     }

    /**
     * Argument order differs from the first constructor: the o_2 comes second and onClick comes
     * last.
     */
    public InquiryItemRow(List products, o_2 onDelete, Function1 onClick){
         this.kind = 1;
         this.items = products;
         this.onDelete = onDelete;
         this.onClick = onClick;
    }

    @Override
    public final Object a(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case     0:{

                    d_2 itemScope = ((d_2)p1);
                    int index = ((Number)p2).intValue();
                    s_2 composer = ((s_2)p3);
                    int $dirty = ((Number)p4).intValue();
                    // Bits under mask 6 are filled from g(itemScope) only when the caller left
                    // them clear: 4 if true, 2 if false.
                    if (($dirty & 6) == 0) {
                        $dirty |= composer.g(itemScope) ? 4 : 2;
                    }

                    // Same scheme for index under mask 0x30: 32 or 16.
                    if (($dirty & 0x30) == 0) {
                        $dirty |= composer.e(index) ? 32 : 16;
                    }

                    // 0x93 is 0x80|0x10|0x2|0x1, and the O check is given whether the masked value
                    // differs from 146 (0x92). When O returns false, R() is called instead.
                    if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
                        // index must be valid for items and the element must be a Collect, or get
                        // or the cast throws.
                        Collect collect = (Collect)this.items.get(index);
                        // The X call here is followed by q(false) on the same path before
                        // returning.
                        composer.X(1479825971);
                        Function1 click = this.onClick;
                        boolean invalid = composer.g(click) | composer.i(collect);
                        Object remembered = composer.L();
                        // The click lambda is rebuilt only when invalid is true or the stored slot
                        // holds n_2.a. Otherwise the stored DispatchLambda is reused.
                        if (invalid || remembered == n_2.a) {
                            remembered = new DispatchLambda(click,0,collect);
                            composer.i0(remembered);
                        }

                        CommerceScreensKt.CollectItem(collect, (Function0) remembered, (Function1) onDelete, composer, 0);
                        composer.q(false);
                    } else {
                        composer.R();
                    }

                    return Unit.INSTANCE;

            }

            default: {
                d_2 itemScope = ((d_2)p1);
                int index = ((Number)p2).intValue();
                s_2 composer = ((s_2)p3);
                int $dirty = ((Number)p4).intValue();
                // Holds the o_2 only for kind-1 objects. Kind 0 stores a Function1 here.
                o_2 content = ((o_2)onDelete);
                if (($dirty & 6) == 0) {
                    $dirty |= composer.g(itemScope) ? 4 : 2;
                }

                if (($dirty & 0x30) == 0) {
                    $dirty |= composer.e(index) ? 32 : 16;
                }

                if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
                    // The element at index must be an InquiryProduct, or the cast throws.
                    InquiryProduct product = (InquiryProduct)this.items.get(index);
                    composer.X(-404187028);
                    boolean invalid = composer.g(content) | composer.i(product);
                    Object action = composer.L();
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
