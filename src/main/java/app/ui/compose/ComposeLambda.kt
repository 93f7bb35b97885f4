package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * One Function3 serves many composable and measure lambdas, chosen by index. Each branch casts its
 * three arguments to fixed types, so a caller must pass the matching scope or measure types for
 * that index or the cast throws ClassCastException.
 */
class ComposeLambda(
    @JvmField val index: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any index not matched below, including negatives and anything above 28, runs the final else
     * branch. Every branch returns Unit except the two measure branches, which return the layout
     * result.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (index) {
            0 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                // The first argument is false only when bit 0 of changed is clear and bit 4 is
                // set. For example, changed = 16 gives false, while 17 or 0 give true. When
                // shouldExecute returns false, the group is skipped. Indices 0, 2, 15 and 23 emit
                // nothing in either case.
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                first as RowScope
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                first as LazyItemScope
                val composer = second as Composer
                val changed = third as Int
                if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The other indices, the final else branch too, wait in ComposeLambdaAreas.kt.
            else -> return Unit
        }
    }
}
