/*
 * Zero-argument click action that passes its captured I18nCfg to the Function1 callback and
 * returns Unit.
 */
package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class I18nCfgAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final I18nCfg i18nCfg;

    public I18nCfgAction(Function1 callback, I18nCfg i18nCfg, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.i18nCfg = i18nCfg;
    }

    @Override
    public final Object invoke() {

        // All three branches make the same call, so kind does not change the result; any value
        // other than 0 and 1 falls to the default branch.
        switch (kind) {
            case 0: {
                this.callback.invoke(i18nCfg);
                break;
            }
            case 1: {
                this.callback.invoke(i18nCfg);
                break;
            }
            default: {
                this.callback.invoke(i18nCfg);
                break;
            }


        }
        return Unit.INSTANCE;
    }

}
