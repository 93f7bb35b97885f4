/*
 * Replays one of two composables with a captured object and float: mode 0 treats the object as a
 * Modifier3 and renders it at size with flags from 49, and any other mode treats it as an Action0
 * click handler for ScreenControls.ActionButton with flags from 1. The constructor ignores its
 * flags argument.
 */
package compose.theme;

import app.screen.ScreenControls;

import fk.Action0;
import fk.Function2;

import g1.Composer;

import rj.Unit;

import runtime.ComposeUtils;

import surface.SurfaceRenderer;

import app.product.Modifier3;

public final class FloatInvoker implements Function2 {
    public final int mode;
    public final Object state;
    public final float size;

    public FloatInvoker(Object state, float size, int flags, int mode) {
        this.mode = mode;
        this.state = state;
        this.size = size;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        switch (mode) {
            case 0: {
                Modifier3 modifier = (Modifier3) state;
                SurfaceRenderer.renderWithSize(size, ComposeUtils.updateChangedFlags(49), composer, modifier);
                break;
            }
            default: {
                Action0 onClick = (Action0) state;
                ScreenControls.ActionButton(onClick, size, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
        }
        return Unit.a;
    }
}
