/*
 * Holds a composition local through which composables reach the Google sign-in launcher, read as
 * null where none is provided.
 */
package authresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static composition local suits a rarely changing value; a new value recomposes the whole
 * provided subtree.
 */
object AuthResultHolder {
    /**
     * The activity's launcher for the Google sign-in intent (LocalGoogleSignInLauncher), provided
     * by MainApp.
     */
    @JvmField
    val localAuthResult = staticCompositionLocalOf<ActivityResultLauncher<Intent>?> { null }
}
