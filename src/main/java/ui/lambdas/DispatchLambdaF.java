/*
 * Captures a scope, an index, two long values and two flag words. When invoked with a composer, it
 * forwards them to ApiBridge.render in that method's own argument order, with flags ORed with 1
 * and passed through ComposeUtils.updateChangedFlags. The changed argument is not read, and each
 * call returns Unit.
 */
package ui.lambdas;

import app.anim.ApiBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;

public final class DispatchLambdaF implements Function2 {

    public final Modifier3 scope;
    public final int index;
    public final long timeA;
    public final long timeB;
    public final int flags;
    public final int flags2;

    public DispatchLambdaF(Modifier3 scope, int index, long timeA, long timeB, int f1, int f2) {
        this.scope = scope;
        this.index = index;
        this.timeA = timeA;
        this.timeB = timeB;
        this.flags = f1;
        this.flags2 = f2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Argument order differs from the constructor: the index and both flag words come first,
        // and the scope comes last.
        ApiBridge.render(
                this.index,
                ComposeUtils.updateChangedFlags(this.flags | 1),
                this.flags2,
                this.timeA,
                this.timeB,
                (Composer) composer,
                this.scope
        );
        return Unit.INSTANCE;
    }
}
