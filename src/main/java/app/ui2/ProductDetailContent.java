package app.ui2;

import app.coroutines.ListCallbackLambda;
import app.list.LoadMoreScreens;
import app.result3.LoadMoreState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Shows a LoadMoreGrid (LoadMoreRefreshLayout) with zero padding and Arrangement.Top, passing the
 * captured flag, state and callbacks straight through.
 */
public final class ProductDetailContent implements Function2 {

    public final boolean enabled;
    public final LoadMoreState modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function2 content;
    public final List items;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    public ProductDetailContent(boolean b, LoadMoreState modifier, Function0 action0,
                                Function0 action1, Function2 function1,
                                List productInfos, Function1 function, Function1 function2
    ){
        this.enabled = b;
        this.modifier = modifier;
        this.onClick = action0;
        this.onLongClick = action1;
        this.content = function1;
        this.items = productInfos;
        this.onItemClick = function;
        this.onItemLongClick = function2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = ((Composer)p1);
        int changed = (Integer) p2;
        if(composer.shouldExecute((changed & 3) != 2, changed & 1) ) {
            PaddingValues padding = PaddingValues.Companion.getZero();
            Arrangement.Vertical layoutSpec = Arrangement.INSTANCE.getTop();
            // The per-item callback is rebuilt only when invalid is true or the stored slot holds
            // n_2.a. Otherwise the stored ListCallbackLambda is reused.
            boolean invalid = composer.changedInstance(this.items) | composer.changed(this.onItemClick) | composer.changed(this.onItemLongClick);
            Object remembered = composer.rememberedValue();
            if(invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ListCallbackLambda(this.items,this.onItemClick,this.onItemLongClick,7);
                composer.updateRememberedValue(remembered);
            }

            // Arguments are positional and must match LoadMoreRefreshLayout's order: layout 0 is the
            // list, which takes the per-item callback as its content. The last three ints are fixed
            // values, not derived from changed: the default mask gives modifier, grid content,
            // horizontal arrangement and staggered content their defaults.
            LoadMoreScreens.LoadMoreRefreshLayout(null, 0, this.enabled, this.modifier, this.onClick, this.onLongClick, this.content, null, (Function1) remembered, padding, null, layoutSpec, (float)0, 0.0F, null, composer, 0, 0, 17537);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
