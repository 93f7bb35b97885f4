// Kind 0 of app.inquiry.ui.LoginActionHandler, the restart lambda of ProductDetailScreen (the Compose compiler
// makes it for the source-form screen), moved unchanged with its constructor; out of the build.
package app.inquiry.ui

import app.search.ProductDetailViewModel

/**
 * Holds the kind chosen at construction and the view model the screen is drawn from; invoke
 * switches on that kind.
 */
private class LoginActionHandlerRestart(val kind: Int, val viewModel: ProductDetailViewModel) {
    // The two-argument form builds the screen content variant (kind 0).
    constructor(viewModel: ProductDetailViewModel, @Suppress("UNUSED_PARAMETER") marker: Int) : this(0, viewModel)

    /**
     * Any kind other than 0 draws nothing, and every call returns Unit.
     */
    fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as g1.s_2
                // The second argument is cast but its value is never used. The flags passed on are
                // computed from the constant 1 instead.
                p2 as Int
                val flags = g1.b_2.B(1)
                ProductScreens.ProductDetailScreen(this.viewModel, composer, flags)
            }
        }
        return Unit
    }
}
