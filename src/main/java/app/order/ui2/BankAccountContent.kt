package app.order.ui2

import android.content.ClipboardManager
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import colors.LocalAppColors
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import layout.CenterRow
import layout.DefaultContentPanel
import spacing.SpacerS
import spacing.SpacerXS

/**
 * One class serves two layouts. The private kind is set only through the public constructors,
 * which differ only in parameter order.
 */
class BankAccountContent private constructor(
    private val account: BankAccount,
    private val onCopy: (Any?, Any?) -> Unit,
    private val clipboard: ClipboardManager,
    private val kind: Int,
) {
    /**
     * Passing the account first selects kind 0, the full list of copyable rows.
     */
    constructor(account: BankAccount, onCopy: (Any?, Any?) -> Unit, clipboard: ClipboardManager) : this(account, onCopy, clipboard, 0)

    /**
     * Passing onCopy first selects kind 1, the single copy-all control.
     */
    constructor(onCopy: (Any?, Any?) -> Unit, clipboard: ClipboardManager, account: BankAccount) : this(account, onCopy, clipboard, 1)

    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: Any?) {
        if (kind == 0) {
            CenterRow(content = bankAccountTitle)
            // The amount row shows the symbol but has no copy action, and it is never marked
            // selected.
            showCopyableBankAccount(
                label = stringResource(R.string.payment_amount),
                amount = account.depositAmount,
                symbol = account.symbol,
                isSelected = false,
            )
            SpacerXS()
            // Each copy action is remembered on onCopy, clipboard and account. The last argument,
            // 0 to 6, is different for every row.
            showCopyableBankAccount(
                label = stringResource(R.string.payee_name),
                code = account.name,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 0) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.payee_account_number),
                code = account.account,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 1) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.beneficiary_bank_name),
                code = account.bankName,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 2) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.beneficiary_bank_country),
                code = account.bankArea,
                color = LocalAppColors.current.highlight,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 3) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.beneficiary_bank_address),
                code = account.bankAddress,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 4) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.swift_code),
                code = account.swiftCode,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 5) },
            )
            showCopyableBankAccount(
                label = stringResource(R.string.remittance_ps),
                code = account.orderNo,
                onClick = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 6) },
            )
            SpacerS()
            // The copy-all control is this same class built through the kind 1 constructor and
            // centered below the rows.
            CenterRow(content = { BankAccountContent(onCopy, clipboard, account)(this) })
        } else {
            // Uses the same labels in the same order as the rows. Each field becomes a "label:
            // value" line ending in a newline, so the text also ends with one. The amount is added
            // without its symbol.
            val text = stringResource(R.string.payment_amount) + ": " + account.depositAmount + "\n" +
                stringResource(R.string.payee_name) + ": " + account.name + "\n" +
                stringResource(R.string.payee_account_number) + ": " + account.account + "\n" +
                stringResource(R.string.beneficiary_bank_name) + ": " + account.bankName + "\n" +
                stringResource(R.string.beneficiary_bank_country) + ": " + account.bankArea + "\n" +
                stringResource(R.string.beneficiary_bank_address) + ": " + account.bankAddress + "\n" +
                stringResource(R.string.swift_code) + ": " + account.swiftCode + "\n" +
                stringResource(R.string.remittance_ps) + ": " + account.orderNo + "\n"
            // A click passes the clipboard and the whole text to onCopy, which does the copying.
            DefaultContentPanel(
                modifier = Modifier.clickable { onCopy(clipboard, text) },
                fillMaxWidth = false,
                content = copyAllContent,
            )
        }
    }
}
