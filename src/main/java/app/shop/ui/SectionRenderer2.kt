/*
 * Renders the action area of a section as a Compose lambda chosen by selector. Selector 4 lays out
 * an end-aligned Column whose body is another SectionRenderer2 with selector 5. Selector 5 draws a
 * close icon button, a spacer and a send button wired to primaryAction and secondaryAction. Each
 * branch runs only when the composer does not skip it.
 */
package app.shop.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anim.ApiBridge.IconFontButton
import app.ui.util.LayoutHelper.Companion.appButton
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens

class SectionRenderer2(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val selector: Int,
) {
  // The selector picks which piece of composable content this lambda renders.
  @OptIn(InternalComposeApi::class)
  @Composable
  operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val empty = Composer.Empty
    val composer = p2 as Composer
    val changed = p3 as Int
    when (this.selector) {
      4 -> {
        // With (changed and 0x11) equal to 16 and skipping allowed, the group is skipped rather
        // than recomposed.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Passing 0 as changed makes the nested check at selector 5 true, since 0 and 0x11 is 0,
          // not 16.
          Column(horizontalAlignment = Alignment.End) { SectionRenderer2(primaryAction, secondaryAction, 5).invoke(this, currentComposer, 0) }
        } else {
          composer.skipToGroupEnd()
        }
      }
      5 -> {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val size = 20.sp
          val padding = 25f
          val primaryChanged = composer.changed(this.primaryAction)
          var onClose = composer.rememberedValue()
          // The click lambda is rebuilt only when primaryAction is a different instance or nothing
          // has been remembered yet, so recomposition otherwise reuses the same lambda.
          if (primaryChanged || onClose === empty) {
            onClose = { this.primaryAction() }
            composer.updateRememberedValue(onClose)
          }
          IconFontButton(R.string.icon_guanbi, onClose as () -> Unit, size = padding.dp, fontSize = size)
          SpacingTokens.SpacerL()
          val text = stringResource(R.string.send_product)
          val secondaryChanged = composer.changed(this.secondaryAction)
          var onSend = composer.rememberedValue()
          if (secondaryChanged || onSend === empty) {
            onSend = { this.secondaryAction() }
            composer.updateRememberedValue(onSend)
          }
          appButton(text, onSend as () -> Unit)
        } else {
          composer.skipToGroupEnd()
        }
      }
      // Kinds 0-3, 6, 7 and the last wait unchanged in SectionRenderer2Areas.kt.
    }
    return Unit
  }
}
