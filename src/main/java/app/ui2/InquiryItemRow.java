/*
 * Draws the Collect row at a given lazy-list index and gives it a remembered click action, using
 * the Compose changed-flag bits so the row can be skipped when neither the item scope nor the
 * index changed.
 */
package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.Collect;
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

/**
 * Per-index row renderer. Kind 0 (first constructor) draws Collect rows, kind 1 (second
 * constructor) draws InquiryProduct rows. onDelete is a Function1 in kind 0 and an o_2 in kind 1.
 * Kind 1 waits in InquiryItemRowAreas.java (out of the build).
 */
public final class InquiryItemRow implements Function4 {

    /**
     * Fixed at 0 by the shown constructor, and 0 is the only case invoke draws; any other kind
     * returns Unit without drawing.
     */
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


    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case     0:{

                    LazyItemScope itemScope = ((LazyItemScope)p1);
                    int index = ((Number)p2).intValue();
                    Composer composer = ((Composer)p3);
                    int $dirty = ((Number)p4).intValue();
                    // Bits 1 and 2 record whether itemScope changed: 4 if the composer reports a
                    // change, 2 if not, and only when the caller left them unset.
                    if (($dirty & 6) == 0) {
                        $dirty |= composer.changed(itemScope) ? 4 : 2;
                    }

                    // Bits 4 and 5 do the same for index: 32 if changed, 16 if not.
                    if (($dirty & 0x30) == 0) {
                        $dirty |= composer.changed(index) ? 32 : 16;
                    }

                    // Masking with 0x93 keeps bits 0, 1, 4 and 7. Example: scope same (2), index
                    // same (16) and bit 7 (128) give 146, so the composer may skip; if index
                    // changed, 2+32+128 masks to 130 and the row redraws.
                    if (composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
                        Collect collect = (Collect)this.items.get(index);
                        composer.startReplaceGroup(1479825971);
                        Function1 click = this.onClick;
                        // The click lambda is rebuilt only when onClick or the collect instance
                        // changed, or when the slot is still empty on first composition; otherwise
                        // the remembered one is reused so CollectItem gets a stable action.
                        boolean invalid = composer.changed(click) | composer.changedInstance(collect);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new DispatchLambda(click,0,collect);
                            composer.updateRememberedValue(remembered);
                        }

                        // onDelete is stored as Function but is always a Function1 here, because
                        // this kind's constructor only accepts Function1.
                        CommerceScreensKt.CollectItem(collect, (Function0) remembered, (Function1) onDelete, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;

            }

        }
        // Reached only for kinds other than 0.
        return Unit.INSTANCE;
    }

}
