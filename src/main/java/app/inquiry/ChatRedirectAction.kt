/*
 * Opens the customer-service chat for an inquiry: it is cached under the user and form id first,
 * then the cs/chat route opens for that form.
 */
package app.inquiry

import base.ApiViewModel
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry

class ChatRedirectAction(
    val owner: ApiViewModel,
    val userId: Long,
    val formId: Long,
    val inquiry: Inquiry,
    val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 expects the detail view model and any other kind the list one; a
                // mismatched owner fails the cast.
                val viewModel: InquiryDetailViewModel = owner as InquiryDetailViewModel;
                viewModel.apiService.cache.saveInfo(userId, formId, inquiry);
                viewModel.navigateTo("cs/chat?bussType=6&formId=$formId");
            }
            else -> {
                val viewModel: InquiryListViewModel = owner as InquiryListViewModel;
                viewModel.apiService.cache.saveInfo(userId, formId, inquiry);
                viewModel.navigateTo(
                    "cs/chat?bussType=6&formId=$formId"
                )
            }
        }
    }
}
