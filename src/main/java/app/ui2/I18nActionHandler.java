/*
 * Redraws one of three I18nCfg widgets as a two-argument Compose function, each given the same
 * config, enabled flag and action: kind 0 draws I18nCfgRow, kind 1 I18nCfgCard, and any other kind
 * I18nCfgEntry.
 */
package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class I18nActionHandler implements Function2 {

    public final int kind;
    public final I18nCfg i18nCfg;
    public final boolean enabled;
    public final Function0 onAction;

    /**
     * kind comes from the last argument i3; the changed argument is not stored.
     */
    public I18nActionHandler(I18nCfg cfg, boolean b, Function0 action0, int changed, int i3) {
        this.kind = i3;
        this.i18nCfg = cfg;
        this.enabled = b;
        this.onAction = action0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = (Integer) p2;
        // Flags are always updateChangedFlags(1); the value unboxed from p2 is not used, so all
        // three widgets receive identical flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (this.kind) {
            case 0: {
                Composer $composer = ((Composer) p1);
                CommerceScreensKt.I18nCfgRow(i18nCfg, enabled, onAction, $composer, changedFlags);
                break;
            }
            case 1: {
                Composer $composer = ((Composer) p1);
                CommerceScreensKt.I18nCfgCard(i18nCfg, enabled, onAction, $composer, changedFlags);
                break;
            }
            default: {
                Composer $composer = ((Composer) p1);
                CommerceScreensKt.I18nCfgEntry(i18nCfg, enabled, onAction, $composer, changedFlags);
                break;
            }
        }

        return Unit.INSTANCE;
    }

}
