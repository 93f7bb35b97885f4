package app.ui.content

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.anim.ApiBridge
import com.fenvedor.autopartsmall.R

/**
 * Each kind is a separate function behind one two-argument invoke. Kinds 2 and up save a value for the
 * given SaverScope. Kinds 0 and 1 are not savers. A wrong argument type fails with
 * ClassCastException.
 */
class ButtonRenderer(
    @JvmField val kind: Int,
) {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                p1 as String
                p2 as Boolean
                Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two change bits equal 2, which means unchanged. The
                // low bit is passed along as the force flag.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The replace group wraps the composition-local read, and start and end must
                    // stay paired.
                    composer.startReplaceGroup(335111217)
                    val contentColor = composer.consume(LocalContentColor)
                    composer.endReplaceGroup()
                    ApiBridge.IconGlyph(R.string.icon_fanhui, color = contentColor)
                } else {
                    // With nothing to redo, the composer skips this group and keeps what was
                    // emitted last time.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Kinds 2-28 (savers) are in TextAnnotationSaverLibrary.kt.
            else -> Unit
        }
    }
}
