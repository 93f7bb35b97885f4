/*
 * Pointer-input blocks for text and press handling, chosen by kind. Kinds 0 to 3 run tap detection
 * whose tap callback is a PrivacyLinkHandler with the same kind. The stateHolder, annotated text
 * and link callback are passed straight through, so the handler can map the tap to a link. Kind 4
 * runs a coroutine scope that combines a press block, built from the coroutine scope and
 * stateHolder, with a tap block built from a second MutableState. Each branch returns the
 * suspension marker when the work suspends and Unit otherwise.
 */
package app.privacy;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.text.AnnotatedString;
import app.animation.ScopeWrapper;
import app.animation.SelectionWrapper;
import app.animation.SuspendBlock;
import app.editor.AwaitScrollCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object context;
    public final Object callback;
    public final MutableState stateHolder;

    /**
     * Kind 4 constructor: callback here holds a MutableState, not a Function1.
     */
    public PointerHandler(CoroutineScope context, MutableState stateHolder, MutableState callback) {
        this.kind = 4;
        this.stateHolder = stateHolder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        int i = this.kind;
        Object obj = this.callback;
        MutableState sel = this.stateHolder;
        Object obj2 = this.context;
        Object obj3 = Unit.INSTANCE;
        switch (i) {
            case 0:
                AnnotatedString res = (AnnotatedString) obj2;
                Function1 onLinkClick = (Function1) obj;
                // detectTapGestures runs for the whole pointer session. Returning
                // COROUTINE_SUSPENDED lets the caller resume it later. Any other result is
                // replaced by Unit.
                Object obj5 = TapGestureDetectorKt.detectTapGestures(scope, null, new PrivacyLinkHandler(sel, res, onLinkClick, 0), continuation, 7);
                return obj5 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj5 : obj3;
            case 1:
                // Cases 0 to 3 differ only in the kind passed on. That kind decides which
                // annotation tags PrivacyLinkHandler checks.
                res = (AnnotatedString) obj2;
                onLinkClick = (Function1) obj;
                Object obj6 = TapGestureDetectorKt.detectTapGestures(scope, null, new PrivacyLinkHandler(sel, res, onLinkClick, 1), continuation, 7);
                return obj6 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj6 : obj3;
            case 2:
                AnnotatedString res2 = (AnnotatedString) obj2;
                Function1 onLinkClick2 = (Function1) obj;
                Object obj7 = TapGestureDetectorKt.detectTapGestures(scope, null, new PrivacyLinkHandler(sel, res2, onLinkClick2, 2), continuation, 7);
                return obj7 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj7 : obj3;
            case 3:
                res = (AnnotatedString) obj2;
                onLinkClick = (Function1) obj;
                Object obj8 = TapGestureDetectorKt.detectTapGestures(scope, null, new PrivacyLinkHandler(sel, res, onLinkClick, 3), continuation, 7);
                return obj8 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj8 : obj3;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) obj2;
                MutableState pressedState = (MutableState) obj;
                // The press block gets the coroutine scope and stateHolder. The tap block gets the
                // pressedState taken from callback.
                AwaitScrollCoroutine pressBlock = new AwaitScrollCoroutine(coroutineScope, sel, null);
                SelectionWrapper tapBlock = new SelectionWrapper(pressedState, 15);
                // read but not passed on
                Object noPressGesture = TapGestureDetectorKt.NoPressGesture;
                // coroutineScope waits until SuspendBlock, which is given the pointer scope, both
                // blocks and a ScopeWrapper around the scope, has finished.
                Object obj9 = CoroutineScopeKt.coroutineScope(
                        new SuspendBlock(scope, pressBlock, tapBlock, new ScopeWrapper(scope), null),
                        continuation);
                // Any non-suspended result is mapped to Unit here, so the return below yields
                // either the marker or Unit.
                if (obj9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj9 = obj3;
                }
                return obj9 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj9 : obj3;
        }
    }

    /**
     * Constructor for kinds 0 to 3: text goes into context and onLinkClick into callback, and both
     * are read back by those cases.
     */
    public PointerHandler(MutableState stateHolder, AnnotatedString text, Function1 onLinkClick, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
        this.context = text;
        this.callback = onLinkClick;
    }
}
