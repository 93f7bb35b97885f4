/*
 * Pairs a URL string with a title string for a web view.
 */
package app.model.setting

data class WebViewData(
    val url: String,
    val title: String
)
