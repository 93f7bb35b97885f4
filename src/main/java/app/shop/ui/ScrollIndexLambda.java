/*
 * Reports pager page positions to a callback from inside a coroutine. invoke clones this object
 * through create for the given continuation and runs invokeSuspend once, synchronously, with Unit;
 * no branch suspends. The pager state is read live at that moment, so the result depends on when
 * the launch happens relative to scrolling.
 */
package app.shop.ui;

import kotlin.ResultKt;
import catalog.ProductCatalog;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * One class serves five coroutine bodies picked by stateLabel. Label 1 holds the offset logic.
 * Every other label reports the index from the pager's current page unless isInstant is set.
 */
public final class ScrollIndexLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Branch selector. create keeps values 0 to 3 and maps anything higher to 4, which behaves
     * like labels 0, 2 and 3.
     */
    public final int stateLabel;

    public final boolean isInstant;

    /**
     * Receives a boxed Integer, so because it is declared raw, the callback must accept an
     * Integer.
     */
    public final Function1 onIndexChange;

    public final PagerState listState;

    public ScrollIndexLambda(boolean isInstant, Function1 onIndexChange, PagerState listState, Continuation continuationCallback, int i) {
        super(2, continuationCallback);
        this.stateLabel = i;
        this.isInstant = isInstant;
        this.onIndexChange = onIndexChange;
        this.listState = listState;
    }

    /**
     * Dedicated constructor for label 1 that takes the pager before the callback. create's case 1
     * uses it, so the label stays fixed at 1.
     */
    public ScrollIndexLambda(boolean $isInstant, PagerState $listState, Function1 $onIndexChange, Continuation $completion) {
        super(2, $completion);
        this.stateLabel = 1;
        this.isInstant = $isInstant;
        this.listState = $listState;
        this.onIndexChange = $onIndexChange;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationCallback) {
        switch (this.stateLabel) {
            case 0:
                return new ScrollIndexLambda(this.isInstant, this.onIndexChange, this.listState, continuationCallback, 0);
            case 1:
                return new ScrollIndexLambda(this.isInstant, this.listState, this.onIndexChange, continuationCallback);
            case 2:
                return new ScrollIndexLambda(this.isInstant, this.onIndexChange, this.listState, continuationCallback, 2);
            case 3:
                return new ScrollIndexLambda(this.isInstant, this.onIndexChange, this.listState, continuationCallback, 3);
            default:
                return new ScrollIndexLambda(this.isInstant, this.onIndexChange, this.listState, continuationCallback, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateLabel) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuationCallback = (Continuation) obj2;
                ScrollIndexLambda lambda = (ScrollIndexLambda) create(coroutineScope, continuationCallback);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuationCallback2 = (Continuation) obj2;
                ScrollIndexLambda lambda2 = (ScrollIndexLambda) create(coroutineScope2, continuationCallback2);
                Unit unit2 = Unit.INSTANCE;
                lambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuationCallback3 = (Continuation) obj2;
                ScrollIndexLambda lambda3 = (ScrollIndexLambda) create(coroutineScope3, continuationCallback3);
                Unit unit3 = Unit.INSTANCE;
                lambda3.invokeSuspend(unit3);
                return unit3;
            case 3:
                CoroutineScope coroutineScope4 = (CoroutineScope) obj;
                Continuation continuationCallback4 = (Continuation) obj2;
                ScrollIndexLambda lambda4 = (ScrollIndexLambda) create(coroutineScope4, continuationCallback4);
                Unit unit4 = Unit.INSTANCE;
                lambda4.invokeSuspend(unit4);
                return unit4;
            default:
                CoroutineScope coroutineScope5 = (CoroutineScope) obj;
                Continuation continuationCallback5 = (Continuation) obj2;
                ScrollIndexLambda lambda5 = (ScrollIndexLambda) create(coroutineScope5, continuationCallback5);
                Unit unit5 = Unit.INSTANCE;
                lambda5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.stateLabel) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried in obj. invoke passes Unit, so this only fires on a
                // failed resume.
                ResultKt.throwOnFailure(obj);
                // Each report boxes the page with new Integer, so the callback sees a fresh object
                // even when the page is the same.
                if (!this.isInstant) {
                    int iCurrentIndex = this.listState.getCurrentPage();
                    this.onIndexChange.invoke(new Integer(iCurrentIndex));
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Label 1 acts only while the pager is scrolling and isInstant is false.
                if (!this.isInstant && this.listState.isScrollInProgress()) {
                    // The fraction of a page by which the pager sits away from its current page.
                    // Below, a positive value steps the index forward and a negative value steps
                    // it back.
                    float offset = this.listState.getCurrentPageOffsetFraction();
                    // Past half a page, the neighbouring page is reported instead: current page 3
                    // with offset 0.6 reports 4, and with offset -0.7 reports 2. Because the
                    // absolute offset exceeds 0.5 here, offset is never 0, so one of the two steps
                    // always applies.
                    if (Math.abs(offset) > ((float) 0.5d)) {
                        int iCurrentIndex2 = this.listState.getCurrentPage();
                        if (offset > ((float) 0)) {
                            iCurrentIndex2++;
                        } else if (offset < ((float) 0)) {
                            iCurrentIndex2--;
                        }
                        // The stepped index is sent only if it lies inside
                        // ProductCatalog.products. Page 0 with offset -0.7 gives -1, so nothing is
                        // sent, and a step past the last product is dropped the same way.
                        if (iCurrentIndex2 >= 0 && iCurrentIndex2 < ProductCatalog.products.size()) {
                            this.onIndexChange.invoke(new Integer(iCurrentIndex2));
                        }
                    } else if (Math.abs(offset) < ((float) 0.1d)) {
                        int iCurrentIndex3 = this.listState.getCurrentPage();
                        this.onIndexChange.invoke(new Integer(iCurrentIndex3));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Unlike label 1, these branches do not check isScrollInProgress, so they report
                // even in the middle of a scroll.
                if (!this.isInstant) {
                    int iCurrentIndex4 = this.listState.getCurrentPage();
                    this.onIndexChange.invoke(new Integer(iCurrentIndex4));
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!this.isInstant) {
                    int iCurrentIndex5 = this.listState.getCurrentPage();
                    this.onIndexChange.invoke(new Integer(iCurrentIndex5));
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!this.isInstant) {
                    int iCurrentIndex6 = this.listState.getCurrentPage();
                    this.onIndexChange.invoke(new Integer(iCurrentIndex6));
                }
                return Unit.INSTANCE;
        }
    }
}
