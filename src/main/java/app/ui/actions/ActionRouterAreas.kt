// App shapes of app.ui.actions.ActionRouter that wait (README, "Kept out of the build", profile), moved
// unchanged: 3 TokenViewModel, 5 ItemGroup/ListSingletons/FooterContent, 11 FunctionType, 15 DiscreteKVM,
// 16 RegionViewModel (SuspendTask kind 25 hands it shop's BankAccountViewModel), 23 RefreshViewModel and
// HandleResponseBlock: no file defines them. Out of the build.
package app.ui.actions

import app.coroutines.c1_2
import androidx.lifecycle.viewModelScope
import bank.DiscreteKVM
import catalog.ItemGroup
import com.fenvedor.autopartsmall.core.model.response.NetworkResponse
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import footer.FooterContent
import functions.FunctionType
import kotlinx.serialization.json.Json
import listui.ListSingletons
import refresh.HandleResponseBlock
import refresh.RefreshViewModel
import region.RegionViewModel
import token.TokenViewModel

/**
 * Each branch casts captured, target and input to the types its shape needs and performs one
 * action. An argument of the wrong type throws ClassCastException, and a shape with no branch
 * returns Unit without doing anything.
 */
@Suppress("UNCHECKED_CAST")
private fun actionRouterAreaShapes(shape: Int, captured: Any?, target: Any?, input: Any?): Any? {
        return when (shape) {
            3 -> {
                val viewModel = captured as TokenViewModel
                val title = target as String
                val response = input as NetworkResponse
                // A response without a token still launches the coroutine, with an empty token.
                val token = response.token ?: ""
                // Only the token and title from this response reach the coroutine, together with
                // the view model; the other fields of the response are not passed.
                dn.a0_2.w(viewModel.viewModelScope, null, c1_2(viewModel, token, title, null, 22), 3)
                Unit
            }
            5 -> {
                val groups = captured as List<*>
                val onClick = target as Function0<*>
                val scope = input as h0.i_2
                groups.forEachIndexed { index, element ->
                    val group = element as ItemGroup
                    // Separators go only between groups, so three groups get two separators.
                    if (index > 0) {
                        g8.a_2.f(scope, ListSingletons.separator)
                    }
                    val size = group.items.size
                    // The count passed is the group's item count, so a group with four items
                    // passes 4 together with one keyed content built from that group.
                    g8.a_2.h(scope, size, o1.b_2(161187935, j6.a_2(2, group), true))
                }
                // The footer is added once after all groups, even when there are no groups.
                g8.a_2.f(scope, o1.b_2(336807150, FooterContent(4, onClick), true))
                Unit
            }
            11 -> {
                val onSelect = captured as () -> Any?
                val onToggle = target as (Boolean) -> Any?
                val function = input as FunctionType
                // Only SUCCESS selects. Every other type calls onToggle(false).
                when (function) {
                    FunctionType.SUCCESS -> onSelect()
                    else -> onToggle(false)
                }
                Unit
            }
            15 -> {
                val account = captured as BankAccount
                val onAction = target as Function2<*, *, *>
                val scope = input as h0.i_2
                // The account and the action are bundled into one header object, which is added
                // once per call rather than once per item.
                val rowHeader = DiscreteKVM(account, 7, onAction)
                g8.a_2.f(scope, o1.b_2(-1289635551, rowHeader, true))
                Unit
            }
            16 -> {
                val viewModel = captured as RegionViewModel
                // selectedConfig is read before the null check, so it is evaluated even when no
                // JSON arrives.
                val selected = viewModel.selectedConfig
                val entry = target as r5.i_2
                val json = input as String?
                if (json != null) {
                    try {
                        // Decoding comes first. If it throws, none of the later steps run, so
                        // selected_region, the region step and selectRegion are left untouched.
                        selected.i(Json.decodeFromString(I18nCfg.serializer(), json))
                        entry.b().c(null, "selected_region")
                        val step = viewModel.regionStep
                        step.j(null, 1)
                        // selectRegion receives the code of the value stored in selected a few
                        // steps earlier. If that value is not an I18nCfg, the cast throws into the
                        // catch below.
                        viewModel.selectRegion((selected.value as I18nCfg).code)
                    } catch (e: Exception) {
                        // unreadable region data is ignored
                    }
                }
                Unit
            }
            23 -> {
                val vm = captured as RefreshViewModel
                val refresh = target as Function0<*>
                val resp = input as NetworkResponse
                // Unlike shape 3, the launch uses vm.scope, and the whole response goes to
                // HandleResponseBlock rather than a single field of it.
                dn.a0_2.w(vm.scope, null, HandleResponseBlock(vm, resp, refresh, null), 3)
                Unit
            }
            else -> Unit
        }
}
