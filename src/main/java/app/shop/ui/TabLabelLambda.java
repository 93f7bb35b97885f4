/*
 * Item content for a lazy list of tab labels. For each index it reads the label and works out
 * where that index stands relative to the selected one. It remembers a click action that sends the
 * index to onSelect, and passes all of this to showTabIndicator inside its own replace group. The
 * index must be valid for labels, or get throws.
 */
package app.shop.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import kotlin.Unit;

public final class TabLabelLambda implements Function4 {
    public final ArrayList labels;

    public final int selectedIndex;

    public final Function1 onSelect;

    public TabLabelLambda(ArrayList arrayList, int i, Function1 function1) {
        this.labels = arrayList;
        this.selectedIndex = i;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        final int i = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int iIntValue = ((Number) obj4).intValue();
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer.changed(itemScope) ? 4 : 2;
        }
        if ((iIntValue & 48) == 0) {
            iIntValue |= composer.changed(i) ? 32 : 16;
        }
        // The first argument is false only when the bits under mask 147 read exactly 146, which
        // requires the unchanged marks 2 and 16 set just above.
        if (composer.shouldExecute((iIntValue & 147) != 146, iIntValue & 1)) {
            String str = (String) this.labels.get(i);
            composer.startReplaceGroup(1455299058);
            int i2 = this.selectedIndex;
            boolean z = i == i2;
            // Neighbour flags: with selectedIndex 2, index 1 gets z2 and index 3 gets z3. With
            // selectedIndex 0, no index gets z2.
            boolean z2 = i == i2 - 1;
            boolean z3 = i == i2 + 1;
            boolean z4 = i == 0;
            final Function1 function1 = this.onSelect;
            boolean zChanged = composer.changed(function1);
            boolean z5 = true;
            // z5 is true when the index is marked as changed (32), or when its flag bits are
            // uncertain and composer.changed(i) reports a change. With 16 alone, 16 ^ 48 = 32, so
            // z5 stays false.
            if ((((iIntValue & 112) ^ 48) <= 32 || !composer.changed(i)) && (iIntValue & 48) != 32) {
                z5 = false;
            }
            boolean z6 = zChanged | z5;
            Object objRememberedValue = composer.rememberedValue();
            if (z6 || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        Function1 function12 = onSelect;

                        return function12.invoke(Integer.valueOf(i));
                    }
                };
                composer.updateRememberedValue(objRememberedValue);
            }
            ShopComposablesKt.showTabIndicator(str, z, z2, z3, z4, (Function0) objRememberedValue, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
