// Kind 1 of ProductRowLambda (profile: a language option with SurfaceRenderer.Indicator, in no
// file), kept out of the build until that compiles; the other kinds are in ProductRowLambda.kt.
package app.ui.content

import androidx.compose.runtime.Composer
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import indicator.SurfaceRenderer
import typography.HeaderSpec
import widget.MaterialText

/**
 * Only kind 1 draws anything; every other kind returns Unit without touching the composer. For
 * kind 1, content must be an I18nCfg and changedArg an Int, or the casts throw. The receiver is
 * never read.
 */
private fun ProductRowLambda.areaKinds(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            1 -> {
                val cfg = this.content as I18nCfg
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The first argument asks whether bits 0 and 4 together differ from 16, and the
                // second is bit 0. For example, changed 16 gives false and 0, and changed 17 gives
                // true and 1.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The option's name is shown in the BODY_LARGE style. The zeros, nulls and
                    // falses fill the remaining text parameters by position.
                    MaterialText(cfg.name, null, null, HeaderSpec.BODY_LARGE, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097142)
                    // Only a selected option shows the indicator. The unselected branch opens an
                    // empty group so the endReplaceGroup below stays balanced.
                    if (this.flag) {
                        // Each branch opens its group with its own key, so a change of flag
                        // replaces the group instead of matching the old one.
                        composer.startReplaceGroup(-439504672)
                        SurfaceRenderer.Indicator(true, null, null, 18, 0, 0, composer, 3078, 54)
                    } else {
                        composer.startReplaceGroup(-442982035)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
}
