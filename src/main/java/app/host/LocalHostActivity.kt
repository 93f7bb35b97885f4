package app.host

import android.app.Activity
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The activity that hosts the screens, provided by MainApp.
 */
val LocalHostActivity = staticCompositionLocalOf<Activity?> { null }
