// App kinds of app.ui2.DispatchFunction that wait for their areas (README, "Kept out of the build",
// profile), moved unchanged: 11 shop (BankAccountViewModel's region choice: regionNameState,
// regionTypeState, selectModeState, selectBankAccount), 13 shop (VoucherViewModel), 17 catalog
// (ProductDetailViewModel.selectedProductState), 24-25 inquiry (AppSuspendLambda on CoroutineLauncher). Each goes back into the dispatch when what it names compiles. Out of the build.
package app.ui2

import launcher.CoroutineLauncher
import app.coroutines.AppSuspendLambda
import app.inquiry.LoadUriCoroutine
import app.order.VoucherViewModel

/**
 * Routes kinds 11, 13, 17, 24 and 25 to the receiver, casting the receiver, p1 and p2 for each
 * kind. Kind 13 returns shouldLoadMore's result and the others return Unit. Any other kind returns
 * Unit without touching its arguments.
 */
@Suppress("UNCHECKED_CAST")
private fun DispatchFunction.areaKinds(kind: Int, p1: Any?, p2: Any?): Any? = when (kind) {
        11 -> {
            // which is stored as the region name before it picks the action, so every choice is
            // recorded even when nothing else happens.
            val which = (p1 as Number).toInt()
            val cfg = p2 as I18nCfg?
            val optionSelect = 1
            val context = receiver as BankAccountViewModel
            context.regionNameState.value = which
            // The region type is always set to 1, whatever the choice.
            context.regionTypeState.value = optionSelect
            // 1 opens region selection, 2 submits "US", any other value only updates the region
            // state.
            if (which != 1) {
                if (which == 2) context.submitBankAccount("US")
            } else {
                context.selectModeState.value = optionSelect
                // When cfg is null, the template writes the text null into region_name, because
                // cfg?.name becomes null in the string.
                context.navigateTo("user/region?region_name=${cfg?.name}&is_select_mode=true")
                context.selectBankAccount(false)
            }
            Unit
        }
        13 -> (receiver as VoucherViewModel).shouldLoadMore(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
        17 -> {
            val nextOeCode = p1 as String
            val allProductsSelected = p2 as Boolean
            val viewModel = receiver as ProductDetailViewModel
            val d = viewModel.selectedProductState
            val state = d.value
            // Unless all products are selected, the quantity is the OE code parsed as an Int. For
            // example, "12" gives 12, and a non-numeric code throws NumberFormatException before
            // the state is written.
            d.value = state.copy(
                oeCode = nextOeCode,
                quantity = if (allProductsSelected) d.value.quantity else nextOeCode.toInt()
            )
            Unit
        }
        24 -> {
            val pid = (p1 as Number).toLong()
            val uri = p2 as Uri
            val vm = receiver as InquiryViewModel
            // Kinds 24 and 25 both launch on the view model's viewModelScope with the same null
            // and 3 arguments. They differ only in the coroutine body: kind 24 loads a Uri, and
            // kind 25 runs AppSuspendLambda with an Int id.
            CoroutineLauncher.launch(
                vm.viewModelScope,
                null,
                LoadUriCoroutine(vm, uri, pid, null),
                3
            )
            Unit
        }
        25 -> {
            val pid = (p1 as Number).toLong()
            val aid = (p2 as Number).toInt()
            val vm = receiver as InquiryViewModel
            CoroutineLauncher.launch(
                vm.viewModelScope,
                null,
                AppSuspendLambda(vm, pid, aid, null),
                3
            )
            Unit
        }
    else -> Unit
}
