package app.ui.sheet

import fk.Function2
import g1.ComposeUtils
import g1.Composer
import app.task.ModifierChain
import compose.theme.SpacingTokens
import f0.MeasurePolicies
import o0.PaddingFactory
import r2.ComposeLayoutBlock
import r2.ComposeNodeFactory
import r2.ComposeNodeSlots
import r2.ThemeAccess
import s1.AlignmentCompanion
import s1.Modifier2
import s1.ModifierUtils
import w.ComposeLayoutNode
import z1.BrushDefaults
import z1.BrushHolder

/**
 * Draws a bar in backgroundColor only when visible is true; otherwise it only records a group key
 * and emits nothing.
 */
class ProgressBarSlot(
    val backgroundColor: Long,
    val visible: Boolean,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        // Skips the body when the composer reports nothing changed.
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
            if (visible) {
                composer.X(593844142)
                val modifier = Modifier2.a
                val padded = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.b(modifier, 1.0f),
                    0f,
                    SpacingTokens.spaceL,
                    1,
                )
                val measurePolicy = MeasurePolicies.d(AlignmentCompanion.n, false)
                val l = composer.T
                // Folds the 64-bit key into 32 bits. For example, 0x0000000100000002 becomes
                // 0x0000000100000003, and toInt keeps 3.
                val compositeKeyHash = (l xor (l ushr 32)).toInt()
                val locals = composer.m()
                val resolved = ModifierUtils.c(composer, padded)
                ThemeAccess.i.javaClass
                val factory: ComposeNodeFactory = ComposeNodeSlots.b
                composer.b0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                ComposeUtils.y(ComposeNodeSlots.f, composer, measurePolicy)
                ComposeUtils.y(ComposeNodeSlots.e, composer, locals)
                val setHash: ComposeLayoutBlock = ComposeNodeSlots.g
                // The hash is written only when composer.S is set or the stored value differs, so
                // an unchanged hash is not rewritten.
                if (composer.S || composer.L() != compositeKeyHash) {
                    ComposeLayoutNode.p(compositeKeyHash, composer, compositeKeyHash, setHash)
                }
                ComposeUtils.y(ComposeNodeSlots.d, composer, resolved)
                val sized = ModifierChain.f(
                    androidx.compose.foundation.layout.d_2.h(modifier, 40, 4),
                    PaddingFactory.a(2),
                )
                val brush: BrushHolder = BrushDefaults.a
                MeasurePolicies.a(
                    androidx.compose.foundation.a_2.b(sized, this@ProgressBarSlot.backgroundColor, brush),
                    composer,
                    0,
                )
                // Only the visible branch calls composer.q(true) before the shared
                // composer.q(false), so keep that extra call inside this branch.
                composer.q(true)
            } else {
                composer.X(588814826)
            }
            composer.q(false)
        } else {
            com.fenvedor.autopartsmall.R()
        }
    }
}
