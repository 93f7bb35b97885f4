/*
 * Holds the arguments shared by five panel composables (a scope, an enabled flag, a weight and a
 * content lambda) and calls one of them when invoked with a composer. Kind 0 selects
 * Panels.CompactPanel. Kinds 1 to 3 select AppUtils.OutlinedPanel, ElevatedPanel and FilledPanel
 * in that order, and any other value falls to AppUtils.DefaultContentPanel. Every branch computes
 * its flags the same way, ORing flags with 1 before ComposeUtils.updateChangedFlags, and passes
 * flags2 unchanged. The changed argument of invoke is not read.
 */
package ui.lambdas;

import app.task.AppUtils;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;

public final class DispatchLambdaC implements Function2 {

    public final int kind;

    public final Modifier3 scope;
    public final boolean enabled;
    public final float weight;
    /**
     * Typed as Function3 so the default branch can take it as is. Cases 0 to 3 require it to be a
     * ComposableLambda.
     */
    public final Function3 content;
    public final int flags;
    public final int flags2;

    public DispatchLambdaC(
            Modifier3 scope,
            boolean enabled,
            float weight,
            Function3 content,
            int f1,
            int f2,
            int k
    ) {
        // No range check is made: kinds outside 0 to 3 are accepted and render the default panel.
        this.kind = k;
        this.scope = scope;
        this.enabled = enabled;
        this.weight = weight;
        this.content = content;
        this.flags = f1;
        this.flags2 = f2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // For flags 8, each branch sends updateChangedFlags(9).
                android.support.v4.media.session.Panels.CompactPanel(
                    this.scope,
                    this.enabled,
                    this.weight,
                    (ComposableLambda) this.content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(this.flags | 1),
                    this.flags2
                );
                break;
            case 1:
                AppUtils.OutlinedPanel(
                    this.scope,
                    this.enabled,
                    this.weight,
                    (ComposableLambda) this.content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(this.flags | 1),
                    this.flags2
                );
                break;
            case 2:
                AppUtils.ElevatedPanel(
                    this.scope,
                    this.enabled,
                    this.weight,
                    (ComposableLambda) this.content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(this.flags | 1),
                    this.flags2
                );
                break;
            case 3:
                AppUtils.FilledPanel(
                    this.scope,
                    this.enabled,
                    this.weight,
                    (ComposableLambda) this.content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(this.flags | 1),
                    this.flags2
                );
                break;
            default:
                // The only branch that passes content without a cast, and the target for kind 4,
                // -1 or any other unlisted value.
                AppUtils.DefaultContentPanel(
                    this.scope,
                    this.enabled,
                    this.weight,
                    this.content,
                    (Composer) composer,
                    ComposeUtils.updateChangedFlags(this.flags | 1),
                    this.flags2
                );
                break;
        }
        return Unit.INSTANCE;
    }
}
