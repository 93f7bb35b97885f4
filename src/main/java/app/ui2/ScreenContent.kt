package app.ui2

import components.AppComponents
import lambdas.ComposableLambdas
import page.ListConfig
import page.PageHeader
import runtime.Composer

/**
 * Builds a selectable-list screen. All fields except header and onBack go into the list body,
 * which appScaffold hosts as a lambda.
 */
class ScreenContent(
    val header: PageHeader,
    val onBack: () -> Any?,
    val items: List<*>,
    val enabled: Boolean,
    val config: ListConfig,
    val onRefresh: () -> Any?,
    val onRetry: () -> Any?,
    val onSelect: (Any?, Any?) -> Any?,
    val itemContent: (Any?) -> Any?,
    val footerContent: (Any?) -> Any?,
    val isEmpty: Boolean,
    val bottomContent: (Any?) -> Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Mask 0x11 keeps bits 1 and 16. The body is skipped only when the result is 16 and the
        // composer allows skipping.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val body = ComposableLambdas.create(
                -1833754013,
                SelectableListContent(
                    items, enabled, config, onRefresh, onRetry, onSelect,
                    itemContent, footerContent, isEmpty, bottomContent
                ),
                composer
            )
            AppComponents.appScaffold(header, null, null, onBack, false, body, composer, 100663296, 246)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
