package app.inquiry.ui

import android.net.Uri
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenvedor.autopartsmall.R
import rg.HeaderSpec
import compose.theme.ColorPalette.paletteColor37 as highlight
import text.AppText

/**
 * Chooses what to draw or return from kind. The marker byte is ignored. Any kind outside 0 to 12
 * only checks that both arguments are Int and then returns false. Kind 5 (library) and kind 6
 * (inquiry's cart footer) wait in ContentBlockLibrary.kt and ContentBlockAreas.kt.
 */
class ContentBlock(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) {

    // The single-argument form always builds kind 3, whatever value is passed.
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this(3, 0)

    @OptIn(InternalComposeApi::class)
    @Composable
    operator fun invoke(first: Any?, second: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val composer = first as Composer
                val value = second as Int
                // Two values are passed to shouldExecute: bit 0 of value, and whether bits 0-1 differ from 2.
                // For example, 2 gives (0, false) and 3 gives (1, true).
                if (composer.shouldExecute((value and 3) != 2, value and 1)) {
                    val text = stringResource(R.string.search_ranking)
                    val style = HeaderSpec.TITLE_LARGE
                    val fontWeight = FontWeight.Medium
                    // This differs from kinds 1 and 2 in two places: it passes
                    // highlight where they pass no colour.
                    AppText(
                        text, style = style, color = highlight, fontWeight = fontWeight
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = first as Composer
                val value = second as Int
                if (composer.shouldExecute((value and 3) != 2, value and 1)) {
                    AppText(
                        stringResource(R.string.historical_searches), style = HeaderSpec.TITLE_LARGE,
                        fontWeight = FontWeight.Medium
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer2 = first as Composer
                val value2 = second as Int
                if (composer2.shouldExecute((value2 and 3) != 2, value2 and 1)) {
                    AppText(
                        stringResource(R.string.search_recommendations), style = HeaderSpec.TITLE_LARGE,
                        fontWeight = FontWeight.Medium
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = first as Composer
                second as Int
                // Kind 3 has no bit test, so the header is drawn on every call. The second
                // argument is only type-checked.
                CommentTitle()
                Unit
            }
            4 -> {
                // Only the argument types are checked here. A wrong type throws
                // ClassCastException, and nothing else happens.
                first as String
                second as Boolean
                Unit
            }
            7 -> {
                val composer2 = first as Composer
                val value4 = second as Int
                if (composer2.shouldExecute((value4 and 3) != 2, value4 and 1)) {
                    CircularProgressIndicator()
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // Kinds 8 to 12 only check their argument types. Each expects a Long first, then a
                // String, String, String, Uri or Int.
                first as Long
                second as String
                Unit
            }
            9 -> {
                first as Long
                second as String
                Unit
            }
            10 -> {
                first as Long
                second as String
                Unit
            }
            11 -> {
                first as Long
                second as Uri
                Unit
            }
            12 -> {
                first as Long
                second as Int
                Unit
            }
            else -> {
                first as Int
                second as Int
                false
            }
        }
    }
}
