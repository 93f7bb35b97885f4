/*
 * One method, suggest, returning Any?, so callers must check the result's type themselves.
 */
package app.suggest

/** What ViewModelActionRef's last case asks of its receiver: the suggestions for a typed keyword. */
interface SuggestionProvider {
    fun suggest(keyword: String): Any?
}
