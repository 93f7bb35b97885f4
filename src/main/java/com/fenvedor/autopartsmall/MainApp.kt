/*
 * Builds the activity's whole root UI by handing the activity and 0 to MainContentLambda.
 */
package com.fenvedor.autopartsmall

import androidx.compose.runtime.Composable
import app.di.MainContentLambda

/**
 * The root composable of [MainActivity]: auth launcher and host activity locals, the app theme,
 * then the navigation host.
 */
@Composable
fun MainApp(activity: MainActivity) {
    MainContentLambda(activity, 0)
}
