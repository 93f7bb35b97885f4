package app.ui2;

import app.coroutines.ListCallbackLambda;
import app.list.LoadMoreScreens;
import app.result3.LoadMoreState;
import f0.e1_2;
import f0.f_2;
import f0.l_2;
import g1.n_2;
import g1.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Shows a LoadMoreGrid with zero padding and layout l_2.c, passing the captured flag, state and
 * callbacks straight through.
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
        s_2 composer = ((s_2)p1);
        int changed = (Integer) p2;
        if(composer.O(changed & 1, (changed & 3) != 2) ) {
            e1_2 padding = new e1_2(0,0,0,0);
            f_2 layoutSpec = l_2.c;
            // The per-item callback is rebuilt only when invalid is true or the stored slot holds
            // n_2.a. Otherwise the stored ListCallbackLambda is reused.
            boolean invalid = composer.i(this.items) | composer.g(this.onItemClick) | composer.g(this.onItemLongClick);
            Object remembered = composer.L();
            if(invalid || remembered == n_2.a) {
                remembered = new ListCallbackLambda(this.items,this.onItemClick,this.onItemLongClick,7);
                composer.i0(remembered);
            }

            // Arguments are positional and must match LoadMoreGrid's order. The last three ints
            // are fixed values, not derived from changed.
            LoadMoreScreens.LoadMoreGrid(null, 0, this.enabled, this.modifier, this.onClick, this.onLongClick, this.content, null, null, padding, null, layoutSpec, (float)0, 0.0F, (Function1) remembered, composer, 0, 1772544, 153759);
        } else {
            composer.R();
        }

        return Unit.INSTANCE;
    }

}
