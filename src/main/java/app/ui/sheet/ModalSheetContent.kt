/*
 * Builds a sheet body as one Column: a small top spacer when the header is hidden, then either the
 * caller's content or a row with an optional close glyph and a title, then headerContent and a
 * footer spacer. All inputs are fixed constructor fields, and invoke takes the Composer and change
 * bits directly. Each conditional part sits in startReplaceGroup/endReplaceGroup with its own key,
 * so every branch taken must open and close exactly one group to keep the group structure
 * balanced.
 */
package app.ui.sheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle as TextStyleHolder
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.ApiBridge
import app.shop.ui.SafeListProvider
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import com.fenvedor.autopartsmall.R

/**
 * headerContent, despite its name, is emitted after the title row or content, directly above the
 * footer spacer.
 */
class ModalSheetContent(
    val horizontalPadding: Dp,
    val bottomPadding: Dp,
    val showHeader: Boolean,
    val content: (@Composable () -> Unit)?,
    val title: String?,
    val showCloseIcon: Boolean,
    val spacerHeight: Dp,
    val headerContent: @Composable ColumnScope.() -> Unit,
    val footerSpacing: Dp,
    val onClose: () -> Unit,
    val titleTextStyle: TextStyleHolder,
) {

    /**
     * The body runs unless intValue & 0x11 is exactly 16 and the composer allows skipping:
     * intValue 16 gives 16, so it may skip; 17 gives 17, so the body runs.
     */
    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(
        columnScope: Any?,
        composer: Composer,
        intValue: Int,
    ) {
        // Skips the body when the composer reports nothing changed.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            // Plain Modifier is the shared starting point, so each child builds its own chain
            // rather than inheriting another's padding or size.
            val modifier = Modifier
            // The sheet's column: side padding, full width, at most bottomPadding high.
            val outer = modifier.padding(horizontal = horizontalPadding).fillMaxWidth().heightIn(
                max = bottomPadding,
            ).animateContentSize()
            Column(outer) {
                // Each branch makes exactly one startReplaceGroup call, so the single endReplaceGroup after
                // the if/else pairs with either branch.
                if (!showHeader) {
                    composer.startReplaceGroup(-1355377302)
                    // Only a hidden header adds this extra-small spacer at the top.
                    SpacingTokens.SpacerXS()
                } else {
                    composer.startReplaceGroup(-1361332185)
                }
                composer.endReplaceGroup()
                val contentLambda = content
                // Non-null content replaces the whole title row and its spacer, so the close glyph
                // and title are then never shown.
                if (contentLambda == null) {
                    composer.startReplaceGroup(-1355211359)
                    val fill = modifier.fillMaxWidth(1f)
                    val showClose = showCloseIcon
                    val titleText = title
                    // When showClose is true, an empty 18.dp box leads the row, so with
                    // SpaceBetween the title sits between it and the close glyph at the far end;
                    // when false, the title is the row's only child.
                    Row(fill, Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        if (showClose) {
                            composer.startReplaceGroup(-391602872)
                            Box(
                                modifier.size(18.dp),
                            )
                        } else {
                            composer.startReplaceGroup(-398047183)
                        }
                        composer.endReplaceGroup()
                        // A null title still opens and closes an empty group, so the row's group
                        // sequence stays the same shape across recompositions.
                        if (titleText == null) {
                            composer.startReplaceGroup(-391460800)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-391460799)
                            Text(
                                titleText,
                                modifier,
                                textAlign = TextAlign.Center,
                                style = titleTextStyle,
                            )
                            composer.endReplaceGroup()
                        }
                        if (showClose) {
                            composer.startReplaceGroup(-391049181)
                            val z = 18.sp
                            val x1 = ColorPalette.paletteColor24
                            val s = onClose
                            // changed reports whether onClose differs from the value recorded at
                            // this slot in the previous composition.
                            val g = composer.changed(s)
                            // Reuses the remembered click handler unless onClose changed.
                            var o6 = composer.rememberedValue()
                            // Also builds the handler the first time, when the stored slot holds
                            // Composer.Empty, and stores it for later passes.
                            if (g || o6 == Composer.Empty) {
                                o6 = SafeListProvider(7, s)
                                composer.updateRememberedValue(o6)
                            }
                            // The remembered value is cast to () -> Unit and used as the click
                            // handler of the 18.sp close glyph.
                            @Suppress("UNCHECKED_CAST")
                            ApiBridge.IconGlyph(
                                R.string.icon_guanbi,
                                modifier.clickable(onClick = o6 as () -> Unit),
                                z,
                                x1,
                            )
                        } else {
                            composer.startReplaceGroup(-398047183)
                        }
                        composer.endReplaceGroup()
                    }
                    // The gap below the row appears only if the row shows something: no title and
                    // no close icon leaves neither spacer nor visible row content.
                    if (titleText != null || showClose) {
                        composer.startReplaceGroup(-1353903996)
                        val spacer = modifier.height(spacerHeight)
                        Spacer(spacer)
                    } else {
                        composer.startReplaceGroup(-1361332185)
                    }
                    composer.endReplaceGroup()
                    // Closes the group opened when content was null, after the inner row and
                    // spacer groups are closed.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1353783468)
                    contentLambda()
                    composer.endReplaceGroup()
                }
                // Runs for both branches, inside the Column's scope.
                headerContent()
                val footerSpacer = modifier.height(footerSpacing)
                Spacer(footerSpacer)
            }
        } else {
            // Leaves the previously composed output in place without re-running any child.
            composer.skipToGroupEnd()
        }
    }
}
