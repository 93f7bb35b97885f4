/*
 * Semantics block for a sheet: when expanded it sets a dismiss action plus at most one of expand
 * or collapse, picked from the sheet's current value and its anchors, each labelled with one of
 * the stored strings; when not expanded it sets nothing. The actions capture the SheetState and
 * CoroutineScope given at construction.
 */
package app.render;

import app.animation.SwitchTask;
import app.coroutines.ActionRunner;
import app.functions.ContextMenuAction;
import scopes.CoroutineScope;

public final class SheetStateAction implements lambdas.Function1 {
    public final boolean expanded;
    public final SheetState sheetState;
    public final String title;
    public final String subtitle;
    public final String label;
    public final lambdas.Action0 onDismiss;
    public final CoroutineScope scope;

    public SheetStateAction(boolean expanded, SheetState sheetState, String title,
                     String subtitle, String label, lambdas.Action0 onDismiss,
                     CoroutineScope scope) {
        this.expanded = expanded;
        this.sheetState = sheetState;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg) {
        accessibility.SemanticsReceiver semantics = (accessibility.SemanticsReceiver) arg;
        if (expanded) {
            // The dismiss action, labelled with title, wraps onDismiss in a ContextMenuAction of
            // kind 2.
            ContextMenuAction clickAction = new ContextMenuAction(2, onDismiss);
            reflect.PropertyRef[] propertiesToCopy = accessibility.SemanticsProperties.PROPERTIES;
            semantics.set(accessibility.SemanticsActions.DISMISS, new accessibility.AccessibilityAction(title, clickAction));
            SheetState state = sheetState;
            SheetValue currentValue = state.getCurrentValue();
            SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
            CoroutineScope scope = this.scope;
            // A partially expanded sheet gets an expand action labelled with subtitle, run through
            // a SwitchTask.
            if (currentValue == partiallyExpanded) {
                SwitchTask animationTask = new SwitchTask(state, scope, state, 1);
                semantics.set(accessibility.SemanticsActions.EXPAND, new accessibility.AccessibilityAction(subtitle, animationTask));
            } else if (state.draggableState.getAnchors().anchorMap.containsKey(partiallyExpanded)) {
                // Collapse, labelled with label, is offered only when the draggable anchors
                // include PartiallyExpanded; without that anchor no third action is set.
                ActionRunner dismissAnimTask = new ActionRunner(state, scope);
                semantics.set(accessibility.SemanticsActions.COLLAPSE, new accessibility.AccessibilityAction(label, dismissAnimTask));
            }
        }
        return base.Unit.INSTANCE;
    }
}
