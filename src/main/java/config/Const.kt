/*
 * Keeps one app-wide mutable flag that stays false until some code assigns it.
 */
package config

object Const {
    /** Whether the system is in dark mode (the toast style follows it). */
    var mode = false
}
