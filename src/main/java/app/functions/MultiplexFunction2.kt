package app.functions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shared two-argument lambda: [variant] selects which body runs, [first] and [second]
 * hold the values captured for that body.
 */
class MultiplexFunction2 {
    /**
     * Values 0 to 28 select a body in invoke, and any other value runs the PageScreen body.
     * invoke is composable and runs with the composer it is handed (Java callers wrap it in a
     * composable lambda).
     */
    val variant: Int
    val first: Any?
    val second: Any?

    /**
     * In this form variant sits between the two values. In the four-argument form it comes last.
     */
    constructor(first: Any?, variant: Int, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    // flags is accepted but not stored
    constructor(first: Any?, second: Any?, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(arg1: Any?, arg2: Any?): Any? = when (variant) {
        5 -> {
            var text = first as String?
            val resId = second as Int?
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                // A given text wins over resId. With neither, text stays null and becomes empty
                // below, so nothing is drawn.
                if (text == null) {
                    composer.startReplaceGroup(-2070760711)
                    if (resId == null) {
                        composer.startReplaceGroup(-2070760712)
                        composer.endReplaceGroup()
                        text = null
                    } else {
                        composer.startReplaceGroup(-2070760711)
                        text = stringResource(resId)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(1734315965)
                }
                composer.endReplaceGroup()
                if (text == null) {
                    text = ""
                }
                // Empty or whitespace-only text draws nothing.
                if (!text.isBlank()) {
                    composer.startReplaceGroup(-2070665634)
                    Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis)
                } else {
                    composer.startReplaceGroup(-2072685005)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // The other kinds, the default one too (PageScreens.PageScreen), wait in
        // MultiplexFunction2Areas.kt.
        else -> Unit
    }
}
