/*
 * Lazily creates a single Handler bound to the main looper.
 */
package ui.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerProvider {
    val INSTANCE: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }


}
