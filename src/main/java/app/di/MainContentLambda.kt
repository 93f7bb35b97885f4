package app.di

import authresult.AuthResultHolder
import com.fenvedor.autopartsmall.MainActivity
import composelambda.ComposableLambdaFactory
import composeui.ComposeContext
import composeui.ComposeUtils
import function.Action0
import navhost.NavigationHost
import result.Completed
import compose.theme.ChipDefaults

/**
 * Content of [MainActivity]; [index] selects the nesting level, each level wrapping the next one.
 */
class MainContentLambda(
    val activity: MainActivity,
    val index: Int,
) : Action0 {

    /**
     * o is the composer and o2 the change bits, and the result is always Completed.INSTANCE. Level
     * 0 provides the activity launcher as the local auth result, level 1 wraps ChipContent, and
     * any other index draws NavigationHost.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        val result = Completed.INSTANCE
        val composer = o as ComposeContext
        val changed = o2 as Int
        when (index) {
            0 -> {
                val stableFlags = MainActivity.STABLE_FLAGS
                // The body runs unless the low two bits of changed equal 2. For example, changed =
                // 2 skips, while 0 or 3 runs. When skipped, skipToGroupEnd is called instead.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // localAuthResult is provided around level 1, so the chip content and the
                    // NavigationHost nested under it see the activity launcher.
                    ComposeUtils.provideLocal(
                        AuthResultHolder.localAuthResult.provides(activity.activityLauncher),
                        ComposableLambdaFactory.create(
                            1747691816,
                            MainContentLambda(activity, 1),
                            composer,
                        ),
                        composer,
                        56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }
            1 -> {
                val stableFlags = MainActivity.STABLE_FLAGS
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ChipDefaults.ChipContent(
                        false,
                        ComposableLambdaFactory.create(
                            1589036063,
                            MainContentLambda(activity, 2),
                            composer,
                        ),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }
            else -> {
                val stableFlags = MainActivity.STABLE_FLAGS
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Every index other than 0 and 1 lands here, so 2 or any higher value renders
                    // the navigation host.
                    NavigationHost.render(activity.navigator, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return result
            }
        }
    }
}
