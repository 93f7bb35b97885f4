/*
 * Dispatches to one of four panel-style composables based on kind. Each branch uses its own fixed
 * constant for the changed flags instead of a value derived from captured flags. The first
 * constructor fixes kind 3 and stores load-more arguments. The second takes kind from its caller
 * and stores a scope, an owner, a state object and a content lambda. scope, owner, state and shape
 * are typed loosely and cast in invoke to the types each branch expects.
 */
package ui.lambdas;

import app.list.LoadMoreScreens;
import app.task.AppUtils;

import composable.ComposableLambda;

import foundation.Palette;
import foundation.TokenStore;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.result3.LoadMoreState;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.BorderStyle;
import uicore.FillStyle;
import uicore.Modifier3;
import uicore.ShapeStyle;

public final class DispatchLambdaD implements Function2 {

    public final int kind;
    /**
     * Holds a LoadMoreState for kind 3 and for any kind outside 0 to 2, and a Modifier3 for kinds
     * 0 to 2.
     */
    public final Object scope;
    public final Object owner;
    public final Object state;
    public final float weight;
    /**
     * Cast to Function1 in the load-more branch and to ComposableLambda in the others.
     */
    public final Function shape;

    // Always dispatches to the load-more content.
    public DispatchLambdaD(LoadMoreState scope, Function0 owner, Function2 state, Function1 shape, float weight, int id) {
        this.kind = 3;
        this.scope = scope;
        this.owner = owner;
        this.state = state;
        this.weight = weight;
        this.shape = shape;
    }

    public DispatchLambdaD(
            Modifier3 scope,
            Object owner,
            Object state,
            float weight,
            ComposableLambda shape,
            int id,
            int kind
    ) {
        // Kind is taken as given, so a value of 3 or higher here also reaches the load-more
        // branch.
        this.kind = kind;
        this.scope = scope;
        this.owner = owner;
        this.state = state;
        this.weight = weight;
        this.shape = shape;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer current = (Composer) composer;
        // Each branch assigns flags before using it. The constants differ per branch and are
        // passed to updateChangedFlags exactly as written.
        int flags;

        switch (kind) {
            case 0:
                flags = ComposeUtils.updateChangedFlags(25015);
                android.support.v4.media.session.Panels.BorderedPanel((Modifier3) scope, (Palette) owner, (BorderStyle) state, weight, (ComposableLambda) shape, current, flags);
                break;
            case 1:
                flags = ComposeUtils.updateChangedFlags(24577);
                android.support.v4.media.session.Panels.ShapedPanel((Modifier3) scope, (Palette) owner, (ShapeStyle) state, weight, (ComposableLambda) shape, current, flags);
                break;
            case 2:
                flags = ComposeUtils.updateChangedFlags(24577);
                AppUtils.TonalPanel((Modifier3) scope, (TokenStore) owner, (FillStyle) state, weight, (ComposableLambda) shape, current, flags);
                break;
            // Kind 3 and any value outside 0 to 2 share this branch, which expects the field types
            // set by the first constructor.
            case 3:
            default:
                flags = ComposeUtils.updateChangedFlags(1);
                LoadMoreScreens.LoadMoreContent((LoadMoreState) scope, (Function0) owner, (Function2) state, (Function1) shape, weight, current, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
