package app.ui.sheet

import fk.Action0
import fk.ComposableFunction3
import fk.Function2
import f0.BoxBuilder
import f0.BoxSpec
import f0.ButtonRenderer
import f0.ColumnScope
import f0.LoginFragment
import f0.MeasurePolicies
import f0.RowFactory
import g1.ComposeEmpty
import g1.ComposeUtils
import g1.Composer
import app.anim.ApiBridge
import app.render.TextRenderer
import app.shop.ui.SafeListProvider
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import c3.TextStyleHolder
import n3.TextTransform
import o1.ComposableLambda
import r2.ComposeLayoutBlock
import r2.ComposeNodeFactory
import r2.ComposeNodeSlots
import r2.ThemeAccess
import s1.AlignmentCompanion
import s1.Modifier2
import w.ComposeLayoutNode
import inapp.text.InAppHelperBase
import com.fenvedor.autopartsmall.R

/**
 * When content is null, lays out a built-in row with an optional close icon, an optional title and
 * a spacer. A non-null content replaces that row. headerContent and the footer spacer follow in
 * both cases.
 */
class ModalSheetContent(
    val horizontalPadding: Float,
    val bottomPadding: Float,
    val showHeader: Boolean,
    val content: Function2<Composer, Int, Unit>?,
    val title: String?,
    val showCloseIcon: Boolean,
    val spacerHeight: Float,
    val headerContent: ComposableLambda,
    val footerSpacing: Float,
    val onClose: Action0,
    val titleTextStyle: TextStyleHolder,
) : ComposableFunction3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        intValue: Int,
    ) {
        // Skips the body when the composer reports nothing changed.
        if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
            val modifier = Modifier2.a
            val outer = androidx.compose.animation.c_2.a(
                androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.l(
                        androidx.compose.foundation.layout.a_2.l(
                            modifier,
                            horizontalPadding,
                            0f,
                            2,
                        )
                    ),
                    0f,
                    bottomPadding,
                    1,
                ),
            )
            val rowRenderer: ButtonRenderer = RowFactory.a(
                BoxSpec.c,
                AlignmentCompanion.v,
                composer,
                0,
            )
            val l = composer.T
            // Same 64-bit to 32-bit fold as below, so each nested node gets a hash from the
            // current composer.T.
            val compositeKeyHash = (l xor (l ushr 32)).toInt()
            val locals = composer.m()
            val resolved = s1.ModifierUtils.c(composer, outer)
            ThemeAccess.i.javaClass
            val factory: ComposeNodeFactory = ComposeNodeSlots.b
            composer.b0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.l0()
            }
            val setPolicy: ComposeLayoutBlock = ComposeNodeSlots.f
            ComposeUtils.y(setPolicy, composer, rowRenderer)
            val setLocals = ComposeNodeSlots.e
            ComposeUtils.y(setLocals, composer, locals)
            val setHash: ComposeLayoutBlock = ComposeNodeSlots.g
            if (composer.S || composer.L() != compositeKeyHash) {
                ComposeLayoutNode.p(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            val setModifier = ComposeNodeSlots.d
            ComposeUtils.y(setModifier, composer, resolved)
            // Each branch makes exactly one composer.X call, so the single composer.q(false) after
            // the if/else pairs with either branch.
            if (!showHeader) {
                composer.X(-1355377302)
                SpacingTokens.SpacerXS(0, composer)
            } else {
                composer.X(-1361332185)
            }
            composer.q(false)
            // Read once into a local so the null check and the call use the same value.
            val contentLambda = content
            if (contentLambda == null) {
                composer.X(-1355211359)
                val fill = androidx.compose.foundation.layout.d_2.b(modifier, 1f)
                val boxState = BoxBuilder.a(BoxSpec.f, AlignmentCompanion.t, composer, 54)
                val l1 = composer.T
                val compositeKeyHash2 = (l1 xor (l1 ushr 32)).toInt()
                val locals2 = composer.m()
                val boxModifier = s1.ModifierUtils.c(composer, fill)
                composer.b0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                ComposeUtils.y(setPolicy, composer, boxState)
                ComposeUtils.y(setLocals, composer, locals2)
                if (composer.S || composer.L() != compositeKeyHash2) {
                    ComposeLayoutNode.p(compositeKeyHash2, composer, compositeKeyHash2, setHash)
                }
                ComposeUtils.y(setModifier, composer, boxModifier)
                val showClose = showCloseIcon
                if (showClose) {
                    composer.X(-391602872)
                    // Uses the same 18 as the close icon size below. Keep the two in step when
                    // either one changes.
                    MeasurePolicies.a(
                        androidx.compose.foundation.layout.d_2.g(modifier, 18),
                        composer,
                        6,
                    )
                } else {
                    composer.X(-398047183)
                }
                composer.q(false)
                // A null title still opens and closes its own group, with a key one below the
                // non-null key, so the group structure matches in both cases.
                val titleText = title
                if (titleText == null) {
                    composer.X(-391460800)
                    composer.q(false)
                } else {
                    composer.X(-391460799)
                    TextRenderer.b(
                        titleText,
                        modifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        TextTransform(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleTextStyle,
                        composer,
                        48,
                        0,
                        130044,
                    )
                    composer.q(false)
                }
                if (showClose) {
                    composer.X(-391049181)
                    val z = InAppHelperBase.packIntIntoLong(18)
                    val x1 = ColorPalette.paletteColor24
                    val s = onClose
                    val g = composer.g(s)
                    // Reuses the remembered click handler unless onClose changed.
                    var o6 = composer.L()
                    // Also builds the handler the first time, when the stored slot holds
                    // ComposeEmpty.a, and stores it for later passes.
                    if (g || o6 == ComposeEmpty.a) {
                        o6 = SafeListProvider(7, s)
                        composer.i0(o6)
                    }
                    ApiBridge.b(
                        R.string.icon_guanbi,
                        3072,
                        0,
                        z,
                        x1,
                        composer,
                        androidx.compose.foundation.a_2.d(modifier, false, null, o6 as Action0, 15),
                    )
                } else {
                    composer.X(-398047183)
                }
                composer.q(false)
                composer.q(true)
                // The spacer is added only if something was drawn in the row. With no title and no
                // close icon, the content starts right after the row.
                if (titleText != null || showClose) {
                    composer.X(-1353903996)
                    val spacer = androidx.compose.foundation.layout.d_2.c(modifier, spacerHeight)
                    LoginFragment.d(composer, spacer)
                } else {
                    composer.X(-1361332185)
                }
                composer.q(false)
                composer.q(false)
            } else {
                composer.X(-1353783468)
                contentLambda.invoke(composer, 0)
                composer.q(false)
            }
            // Runs whether content was null or not, so it always comes after either the built-in
            // row or the caller's content.
            headerContent.invoke(
                ColumnScope.a,
                composer,
                6,
            )
            val footerSpacer = androidx.compose.foundation.layout.d_2.c(modifier, footerSpacing)
            LoginFragment.d(composer, footerSpacer)
            composer.q(true)
        } else {
            com.fenvedor.autopartsmall.R()
        }
    }
}
