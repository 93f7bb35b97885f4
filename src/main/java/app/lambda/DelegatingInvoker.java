/*
 * Compose lambda of (Composer, Integer) that calls AppEventLogger.logEvent in mode 0 or
 * ShopUiUtils.PageLoadingIndicator in any other mode, and returns Unit. Both calls receive the
 * stored Modifier3, the composer and a key from ComposeUtils.createKey(1).
 */
package app.lambda;

import app.task.AppEventLogger;

import app.functions.Function2;

import app.compose.Composer;
import app.compose.ComposeUtils;

import app.ui.shop.ShopUiUtils;

import app.lang.Unit;

import app.modifier.Modifier3;

public final class DelegatingInvoker implements Function2 {
    public final Modifier3 state;

    public final int mode;

    public DelegatingInvoker(Modifier3 modifier3, int i, int v) {
        this.mode = v;
        this.state = modifier3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int v = mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (v) {
            case 0:
                // The key comes from the constant 1, not from the passed Integer.
                int iCreateKey = ComposeUtils.createKey(1);
                AppEventLogger.logEvent(state, composer, iCreateKey);
                break;
            default:
                int iCreateKey1 = ComposeUtils.createKey(1);
                ShopUiUtils.PageLoadingIndicator(state, composer, iCreateKey1);
                break;

        }
        return Unit.INSTANCE;
    }
}
