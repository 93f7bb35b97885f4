package app.inquiry.ui

import app.route.BaseViewModel
import app.search.ProductDetailViewModel

/**
 * The primary constructor is private, so kind is only ever 0 or 1.
 */
class LoginActionHandler private constructor(
    val kind: Int,
    val viewModel: ProductDetailViewModel
) : (Any?, Any?) -> Any? {

    constructor(viewModel: ProductDetailViewModel) : this(1, viewModel)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 0, the restart of ProductDetailScreen (the Compose compiler makes it), and its
            // constructor are in LoginActionHandlerRestart.kt, out of the build.
            else -> {
                p1 as String
                p2 as Throwable?
                val baseViewModel: BaseViewModel = this.viewModel
                baseViewModel.navigateTo("auth/account-login")
            }
        }
        return Unit
    }
}
