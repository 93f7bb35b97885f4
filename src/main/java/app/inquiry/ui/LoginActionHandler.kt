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

    // The two-argument form builds the screen content variant (kind 0).
    constructor(viewModel: ProductDetailViewModel, @Suppress("UNUSED_PARAMETER") marker: Int) : this(0, viewModel)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as g1.s_2
                p2 as Int
                val flags = g1.b_2.B(1)
                ProductScreens.ProductDetailScreen(this.viewModel, composer, flags)
            }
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
