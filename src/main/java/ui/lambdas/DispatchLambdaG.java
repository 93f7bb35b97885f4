/*
 * Replays a call to AppUtils.INSTANCE.ContentContainer whenever it is invoked with a composer. The
 * call carries a captured Compose Modifier, LazyListState, PaddingValues, vertical arrangement,
 * horizontal alignment, enabled flag and click callback. It uses the androidx Composer and
 * RecomposeScopeImplKt.updateChangedFlags directly. flags is ORed with 1 so its low bit is always
 * set, and flags2 passes through unchanged. The changed argument is not read.
 */
package ui.lambdas;

import app.util.AppUtils;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;

public final class DispatchLambdaG implements Function2 {

    public final Modifier scope;
    public final LazyListState state;
    public final PaddingValues theme;
    /**
     * Holds the vertical arrangement passed to ContentContainer. modifier holds the horizontal
     * alignment, and theme holds the padding values.
     */
    public final Arrangement.Vertical owner;
    public final Alignment.Horizontal modifier;
    public final boolean enabled;
    public final Function1 onClick;
    public final int flags;
    public final int flags2;

    public DispatchLambdaG(
            Modifier scope,
            LazyListState state,
            PaddingValues theme,
            Arrangement.Vertical owner,
            Alignment.Horizontal modifier,
            boolean enabled,
            Function1 onClick,
            int f1,
            int f2
    ) {
        this.scope = scope;
        this.state = state;
        this.theme = theme;
        this.owner = owner;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = f1;
        this.flags2 = f2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // ContentContainer is reached through the AppUtils INSTANCE object rather than as a static
        // call. Example flags: 0 becomes updateChangedFlags(1).
        AppUtils.INSTANCE.ContentContainer(
                this.scope,
                this.state,
                this.theme,
                this.owner,
                this.modifier,
                this.enabled,
                this.onClick,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                this.flags2
        );
        return Unit.INSTANCE;
    }
}
