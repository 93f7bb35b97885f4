/*
 * Coroutine body for a click that must be ignored while a pager is moving. invoke copies the
 * captured pager state, flag and callback into a fresh instance bound to the given continuation.
 * It then runs invokeSuspend once, which checks the pager and calls onClick. Nothing suspends, so
 * the check and the call both happen synchronously inside invoke. create copies stateLabel for
 * labels 0 to 2, so each copy runs the same branch as its source.
 */
package app.shop.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Coroutine body that calls onClick only when enabled is true and the pager is not scrolling. All
 * four labels run the same check, so onClick fires at most once per launch.
 */
public final class ConditionalClickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the switch branch in create, invoke and invokeSuspend. Every value above 2 falls to
     * the default branch, and create turns it into 3, so a label of 7 yields a copy labelled 3.
     */
    public final int stateLabel;

    /**
     * The pager state is read when invokeSuspend runs, not captured as a snapshot, so
     * isScrollInProgress reflects the pager at that moment.
     */
    public final PagerState listState;

    /**
     * Fixed at construction. A false value turns every launch into a no-op.
     */
    public final boolean enabled;

    public final Function0 onClick;

    /**
     * Arity 2 is passed to SuspendLambda to match invoke's two arguments, the scope and the
     * continuation.
     */
    public ConditionalClickLambda(PagerState listState, boolean enabled, Function0 onClick, Continuation continuationCallback, int i) {
        super(2, continuationCallback);
        this.stateLabel = i;
        this.listState = listState;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        // Builds a new instance for each launch so a continuation is never shared. The scope
        // argument obj is ignored.
        switch (this.stateLabel) {
            case 0:
                return new ConditionalClickLambda(this.listState, this.enabled, this.onClick, continuationCallback, 0);
            case 1:
                return new ConditionalClickLambda(this.listState, this.enabled, this.onClick, continuationCallback, 1);
            case 2:
                return new ConditionalClickLambda(this.listState, this.enabled, this.onClick, continuationCallback, 2);
            default:
                return new ConditionalClickLambda(this.listState, this.enabled, this.onClick, continuationCallback, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope and continuation are cast before use, so arguments of other types throw
        // ClassCastException. The result of invokeSuspend is discarded and Unit is returned.
        switch (this.stateLabel) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuationCallback = (Continuation) obj2;
                ConditionalClickLambda lambda = (ConditionalClickLambda) create(coroutineScope, continuationCallback);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuationCallback2 = (Continuation) obj2;
                ConditionalClickLambda lambda2 = (ConditionalClickLambda) create(coroutineScope2, continuationCallback2);
                Unit unit2 = Unit.INSTANCE;
                lambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuationCallback3 = (Continuation) obj2;
                ConditionalClickLambda lambda3 = (ConditionalClickLambda) create(coroutineScope3, continuationCallback3);
                Unit unit3 = Unit.INSTANCE;
                lambda3.invokeSuspend(unit3);
                return unit3;
            default:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                Continuation continuationCallback4 = (Continuation) obj2;
                ConditionalClickLambda lambda4 = (ConditionalClickLambda) create(coroutineScope4, continuationCallback4);
                Unit unit4 = Unit.INSTANCE;
                lambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.stateLabel) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if obj is a failed Result. invoke always passes Unit, so
                // this only matters on a resume that carries a failure.
                ResultKt.throwOnFailure(obj);
                // Both conditions must hold. For example, with enabled true but a fling still
                // running, the click is dropped rather than deferred.
                if (!this.listState.isScrollInProgress() && this.enabled) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!this.listState.isScrollInProgress() && this.enabled) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!this.listState.isScrollInProgress() && this.enabled) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!this.listState.isScrollInProgress() && this.enabled) {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
