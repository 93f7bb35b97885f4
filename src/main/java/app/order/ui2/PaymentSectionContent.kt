/*
 * Holds the bank account, labels, index and callbacks for the payment section. When composed with
 * the scaffold padding, it passes all of them, in constructor order, to `showBankAccountSection`.
 */
package app.order.ui2

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import android.content.ClipboardManager
import androidx.compose.runtime.Composable
import app.order.ui2.OrderScreenComposables.showBankAccountSection
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg

class PaymentSectionContent(
    val bankAccount: BankAccount,
    val labelRes: Int,
    val flags: Int,
    val onAction: (Int, I18nCfg?) -> Unit,
    val position: Int,
    val callback: (Int) -> Unit,
    val i18nCfg: I18nCfg,
    val onSelect: (ClipboardManager, String) -> Unit,
    val items: List<Uri>,
    val onConfirm: (Uri) -> Unit,
    val onCancel: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        showBankAccountSection(
            bankAccount,
            labelRes,
            flags,
            onAction,
            position,
            callback,
            i18nCfg,
            onSelect,
            items,
            onConfirm,
            onCancel,
        )
    }
}
