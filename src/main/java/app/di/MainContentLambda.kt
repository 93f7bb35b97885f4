package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.host.LocalHostActivity
import authresult.AuthResultHolder
import com.fenvedor.autopartsmall.MainActivity
import navhost.NavigationHost
import compose.theme.ChipDefaults

/**
 * Content of [MainActivity]; [index] selects the nesting level, each level wrapping the next one.
 * Level 0 provides the activity launcher as the local auth result, level 1 wraps ChipContent, and
 * any other index draws NavigationHost.
 */
@Composable
fun MainContentLambda(
    activity: MainActivity,
    index: Int,
) {
    when (index) {
        0 -> {
            // localAuthResult is provided around level 1, so the chip content and the
            // NavigationHost nested under it see the activity launcher.
            CompositionLocalProvider(
                AuthResultHolder.localAuthResult provides activity.activityLauncher,
                LocalHostActivity provides activity,
            ) {
                MainContentLambda(activity, 1)
            }
        }
        1 -> {
            ChipDefaults.ChipContent(false) {
                MainContentLambda(activity, 2)
            }
        }
        else -> {
            // Every index other than 0 and 1 lands here, so 2 or any higher value renders
            // the navigation host.
            NavigationHost.render(activity.navigator, null)
        }
    }
}
