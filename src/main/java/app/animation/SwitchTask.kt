package app.animation

import android.content.ClipboardManager
import com.fenvedor.autopartsmall.core.model.v1.entity.SelectedProduct

/**
 * Each kind casts the three fields to its own types, so the fields must match the kind.
 */
@Suppress("UNCHECKED_CAST")
class SwitchTask(
    @JvmField val stateHolder: Any?,
    @JvmField val callback: Any?,
    @JvmField val action: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0-8 (Compose runtime, lazy-layout and text internals) and kind 3's constructor are in
            // SwitchTaskLibrary.kt, out of the build.
            9 -> {
                (stateHolder as (ClipboardManager, String) -> Any?).invoke(callback as ClipboardManager, action as String)
                return Unit
            }
            else -> {
                (stateHolder as (SelectedProduct) -> Any?).invoke(callback as SelectedProduct)
                (action as () -> Any?).invoke()
                return Unit
            }
        }
    }
}
