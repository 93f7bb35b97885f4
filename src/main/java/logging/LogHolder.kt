/*
 * Sends debug messages to Logcat with only the first "{}" filled in; a null argument prints as
 * "null".
 */
package logging

import android.util.Log

/** Debug log with one "{}" placeholder filled by [arg]. */
object LogHolder {
    fun debug(tag: String, format: String, arg: Any?) {
        Log.d(tag, format.replaceFirst("{}", arg.toString()))
    }
}
