/*
 * Redraws the multilingual text form as a two-argument Compose function: invoke passes the
 * I18nCfg, the zh, en, th and vi texts, their four change callbacks and the save callback, in
 * constructor order, to CommerceScreensKt.I18nForm.
 */
package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class I18nFormContent implements Function2 {
    public final I18nCfg i18nCfg;
    public final String zhText;
    public final String enText;
    public final String thText;
    public final String viText;
    public final Function1 onZhChange;
    public final Function1 onEnChange;
    public final Function1 onThChange;
    public final Function1 onViChange;
    public final Function1 onSave;


    /**
     * The trailing changed argument is ignored; only the ten values before it are stored.
     */
    public I18nFormContent(I18nCfg i18n, String zh, String en, String th, String vi, Function1 onZhChange, Function1 onEnChange, Function1 onThChange, Function1 onViChange, Function1 onSave, int changed) {

        this.i18nCfg = i18n;
        this.zhText = zh;
        this.enText = en;
        this.thText = th;
        this.viText = vi;
        this.onZhChange = onZhChange;
        this.onEnChange = onEnChange;
        this.onThChange = onThChange;
        this.onViChange = onViChange;
        this.onSave = onSave;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = ((Composer) p1);
        int i = (Integer) p2;
        // The composer always receives updateChangedFlags(1); the int unboxed from p2 is not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CommerceScreensKt.I18nForm(i18nCfg, zhText, enText, thText, viText, onZhChange, onEnChange, onThChange, onViChange, onSave, $composer, $changed);
        return Unit.INSTANCE;
    }

}
