/*
 * Injection entry point through which MainActivity receives its dependencies.
 */
package app.privacy

import com.fenvedor.autopartsmall.MainActivity

/** The activity component as MainActivity sees it: it hands the activity its singletons. */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
