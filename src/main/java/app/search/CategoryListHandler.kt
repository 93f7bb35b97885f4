/*
 * Writes a loaded list into the view model's category list state for mode 0, or into its brand
 * list state for any other mode.
 */
package app.search

class CategoryListHandler(
    private val viewModel: CategoryViewModel,
    private val mode: Int,
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        when (mode) {
            0 -> viewModel._categoryListState.value = list
            else -> viewModel._brandListState.value = list
        }
    }
}
