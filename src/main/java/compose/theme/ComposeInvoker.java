/*
 * Replays one of three composables later: invoke casts its first argument to Composer, ignores the
 * second, and calls the target chosen by mode with arguments captured at construction. Each
 * constructor fixes mode and decides which captured object lands in state and which in value.
 */
package compose.theme;

import app.coroutines.ContentState;

import app.core.AppHelper;

import app.editor.EditorPanels;

import fk.Function1;
import fk.Function2;

import g1.Composer;

import java.util.List;

import painting.RenderStyle;

import rj.Unit;

import runtime.ComposeUtils;

import surface.SurfaceRenderer;

import app.product.Modifier3;

public final class ComposeInvoker implements Function2 {
    public final int mode;
    public final Object state;
    public final Object value;
    public final long time;

    /**
     * Mode 2 stores the list in value and the Function1 in state, the reverse of the other
     * constructors; flags is ignored by all three.
     */
    public ComposeInvoker(List states, long time, Function1 value, int flags) {
        this.mode = 2;
        this.value = states;
        this.time = time;
        this.state = value;
    }

    public ComposeInvoker(ContentState state, Modifier3 value, long time, int flags) {
        this.mode = 1;
        this.state = state;
        this.value = value;
        this.time = time;
    }

    public ComposeInvoker(Modifier3 modifier, RenderStyle style, long availableWidth, int flags) {
        this.mode = 0;
        this.value = modifier;
        this.state = style;
        this.time = availableWidth;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        Unit unit = Unit.a;
        switch (mode) {
            case 0: {
                Modifier3 modifier = (Modifier3) value;
                RenderStyle style = (RenderStyle) state;
                // Mode 0 passes 49 to updateChangedFlags, while the other modes pass 1.
                SurfaceRenderer.renderStyled(modifier, style, time, composer, ComposeUtils.updateChangedFlags(49));
                break;
            }
            case 1: {
                ContentState state = (ContentState) this.state;
                Modifier3 value = (Modifier3) this.value;
                EditorPanels.StatePanel(state, value, time, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
            // Every mode besides 0 and 1 lands here, and only mode 2 is ever set, so this path
            // always gets the list and callback.
            default: {
                List items = (List) value;
                Function1 onFilterChanged = (Function1) state;
                AppHelper.ItemList(items, time, onFilterChanged, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
        }
        return unit;
    }
}
