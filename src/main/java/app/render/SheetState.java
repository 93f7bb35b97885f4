/*
 * Sheet state built around a DraggableState that holds the current SheetValue and performs settle
 * animations. expand, hide, partialExpand and show each ask confirmValueChange about their target
 * first. If it returns false they return Unit without animating; otherwise they call animateTo,
 * which settles the draggable state at Default priority and passes COROUTINE_SUSPENDED back up so
 * the calling coroutine can suspend. skipPartiallyExpanded rules out PartiallyExpanded both as the
 * initial value and as the target of partialExpand.
 */
package app.render;

import anchoring.AnchorMap;
import app.coroutine.DispatchingThunk;
import app.coroutines.FocusCallbacks;
import coroutines.SuspendLambda;
import foundation.MutatePriority;
import functions.Action0;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import motion.AnchorSelector;
import motion.TargetHolder;
import motion.TargetStore;
import runtime.DensityProvider;
import runtime.ObservableState;
import support.DraggableState;

/**
 * Состояние шторки: текущее значение хранится в DraggableState, переходы
 * выполняются только если confirmValueChange их разрешает.
 */
public final class SheetState {

    public final boolean skipPartiallyExpanded;

    /**
     * Must return a Boolean for any SheetValue. It is consulted here before each animation and is
     * also given to DraggableState.
     */
    public final Function1 confirmValueChange;

    /**
     * Starts as SheetDefaults.defaultAnchors and is not final, so it can be replaced after
     * construction.
     */
    public AnchorSelector anchors;

    public final DraggableState draggableState;

    /**
     * Given to animateTo by expand and show.
     */
    public TargetHolder expandedTarget;

    /**
     * Given to animateTo by hide and by partialExpand.
     */
    public TargetHolder hiddenTarget;

    public SheetState(
            boolean skipPartiallyExpanded,
            Action0 positionalThreshold,
            Action0 velocityThreshold,
            SheetValue initialValue,
            Function1 confirmValueChange) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.confirmValueChange = confirmValueChange;
        SheetValue sheetValue = SheetValue.PartiallyExpanded;
        // The constructor fails with IllegalArgumentException before any state is built if the
        // initial value conflicts with skipPartiallyExpanded.
        if (skipPartiallyExpanded && initialValue == sheetValue) {
            throw new IllegalArgumentException("The initial value must not be set to PartiallyExpanded if skipPartiallyExpanded is set to true.");
        }
        anchors = SheetDefaults.defaultAnchors;
        // The positional threshold is wrapped in a FocusCallbacks, and the DispatchingThunk holds
        // this SheetState, so the draggable state can call back into the sheet.
        draggableState = new DraggableState(
                initialValue,
                new FocusCallbacks(5, positionalThreshold),
                velocityThreshold,
                new DispatchingThunk(7, this),
                confirmValueChange);
        // Each target starts as its own new TargetStore.
        expandedTarget = new TargetStore();
        hiddenTarget = new TargetStore();
    }

    public static Object animateTo(SheetState sheetState, SheetValue sheetValue, TargetHolder targetHolder, SuspendLambda suspendLambda) {
        // The density is read from the draggable state before settling and handed to
        // AnimateToLambda.
        float density = ((DensityProvider) sheetState.draggableState.density).density();
        Object settle = sheetState.draggableState.settle(sheetValue, MutatePriority.Default, new AnimateToLambda(sheetState, density, targetHolder, null), suspendLambda);
        // COROUTINE_SUSPENDED is returned as it is so the coroutine machinery can resume the
        // caller later; any other result becomes Unit.
        return settle == CoroutineSingletons.COROUTINE_SUSPENDED ? settle : Unit.INSTANCE;
    }

    public final Object expand(SuspendLambda suspendLambda) {
        SheetValue sheetValue = SheetValue.Expanded;
        // Short-circuit order: a refused target returns Unit at once, and otherwise animateTo runs
        // and only a suspension marker is passed on.
        return !((Boolean) confirmValueChange.invoke(sheetValue)).booleanValue() || animateTo(this, sheetValue, expandedTarget, suspendLambda) != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final SheetValue getCurrentValue() {
        return (SheetValue) ((ObservableState) draggableState.state).getValue();
    }

    public final Object hide(SuspendLambda suspendLambda) {
        SheetValue sheetValue = SheetValue.Hidden;
        return !((Boolean) confirmValueChange.invoke(sheetValue)).booleanValue() || animateTo(this, sheetValue, hiddenTarget, suspendLambda) != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final boolean isVisible() {
        // True for every value other than Hidden, read from the same state as getCurrentValue.
        return ((ObservableState) draggableState.state).getValue() != SheetValue.Hidden;
    }

    public final Object partialExpand(SuspendLambda suspendLambda) {
        // This throws IllegalStateException before confirmValueChange is called, so a refusal
        // cannot hide the misuse.
        if (skipPartiallyExpanded) {
            throw new IllegalStateException("Attempted to animate to partial expanded when skipPartiallyExpanded was enabled. Set skipPartiallyExpanded to false to use this function.");
        }
        SheetValue sheetValue = SheetValue.PartiallyExpanded;
        return !((Boolean) confirmValueChange.invoke(sheetValue)).booleanValue() || animateTo(this, sheetValue, hiddenTarget, suspendLambda) != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final Object show(SuspendLambda suspendLambda) {
        AnchorMap anchorMap = draggableState.anchors();
        SheetValue sheetValue = SheetValue.PartiallyExpanded;
        // show targets PartiallyExpanded only when the current anchor map has an anchor for it,
        // and falls back to Expanded otherwise.
        if (!anchorMap.anchors.containsKey(sheetValue)) {
            sheetValue = SheetValue.Expanded;
        }
        return !((Boolean) confirmValueChange.invoke(sheetValue)).booleanValue() || animateTo(this, sheetValue, expandedTarget, suspendLambda) != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
