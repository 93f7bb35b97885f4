/*
 * Shows the bank-transfer details for a deposit and lets the user copy them, either one field at a
 * time or all at once. Kind 0 lays out a title, the amount and seven copyable rows, then puts a
 * kind 1 instance in a centered row. Kind 1 joins every field into one multi-line string and
 * copies it on click. Both modes copy through the same onCopy callback and ClipboardManager.
 */
package app.order.ui2

import android.content.ClipboardManager
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppColors as LocalAppColors
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import app.task.AppUtils.Companion.CenteredRow as CenterRow
import app.task.AppUtils.Companion.PaddedRow as DefaultContentPanel
import compose.theme.SpacingTokens.SpacerL as SpacerS
import compose.theme.SpacingTokens.SpacerM as SpacerXS
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight
import app.order.ui2.OrderScreenComposables.showTitleRow as showCopyableBankAccount
import rg.HeaderSpec
import text.AppText

/**
 * Only the two public constructors set kind, and they differ solely in parameter order, so that
 * order decides which mode is built.
 */
class BankAccountContent private constructor(
    private val account: BankAccount,
    private val onCopy: (ClipboardManager, String) -> Unit,
    private val clipboard: ClipboardManager,
    private val kind: Int,
) {
    /**
     * Taking the account first yields kind 0, the full detail panel.
     */
    constructor(account: BankAccount, onCopy: (ClipboardManager, String) -> Unit, clipboard: ClipboardManager) : this(account, onCopy, clipboard, 0)

    /**
     * Taking onCopy first yields kind 1, the copy-all link.
     */
    constructor(onCopy: (ClipboardManager, String) -> Unit, clipboard: ClipboardManager, account: BankAccount) : this(account, onCopy, clipboard, 1)

    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: Any?) {
        if (kind == 0) {
            CenterRow(content = bankAccountTitle)
            // The amount row passes enabled = false and no copy action, so only the seven rows
            // below it can be copied one by one. The symbol shown here is left out of the copy-all
            // text.
            showCopyableBankAccount(
                title = stringResource(R.string.payment_amount),
                amount = account.depositAmount,
                symbol = account.symbol,
                enabled = false,
            )
            SpacerXS()
            showCopyableBankAccount(
                title = stringResource(R.string.payee_name),
                note = account.name,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 0) },
            )
            showCopyableBankAccount(
                title = stringResource(R.string.payee_account_number),
                note = account.account,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 1) },
            )
            showCopyableBankAccount(
                title = stringResource(R.string.beneficiary_bank_name),
                note = account.bankName,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 2) },
            )
            // Only the bank country row overrides the text color, using the primary theme color.
            showCopyableBankAccount(
                title = stringResource(R.string.beneficiary_bank_country),
                note = account.bankArea,
                textColor = LocalAppColors.primary,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 3) },
            )
            showCopyableBankAccount(
                title = stringResource(R.string.beneficiary_bank_address),
                note = account.bankAddress,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 4) },
            )
            showCopyableBankAccount(
                title = stringResource(R.string.swift_code),
                note = account.swiftCode,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 5) },
            )
            showCopyableBankAccount(
                title = stringResource(R.string.remittance_ps),
                note = account.orderNo,
                onCopy = remember(onCopy, clipboard, account) { ClipboardCopyAction(onCopy, clipboard, account, 6) },
            )
            SpacerS()
            // The second constructor is used here so the copy-all link shares this instance's
            // callback, clipboard and account.
            CenterRow(content = { BankAccountContent(onCopy, clipboard, account)(this) })
        } else {
            // Each field becomes a "label: value" line ending in a newline, including the last
            // one. For example, a depositAmount of 250 gives the payment_amount string followed by
            // ": 250" as the first line. The text is rebuilt on every recomposition, so it
            // reflects the current account.
            val text = stringResource(R.string.payment_amount) + ": " + account.depositAmount + "\n" +
                stringResource(R.string.payee_name) + ": " + account.name + "\n" +
                stringResource(R.string.payee_account_number) + ": " + account.account + "\n" +
                stringResource(R.string.beneficiary_bank_name) + ": " + account.bankName + "\n" +
                stringResource(R.string.beneficiary_bank_country) + ": " + account.bankArea + "\n" +
                stringResource(R.string.beneficiary_bank_address) + ": " + account.bankAddress + "\n" +
                stringResource(R.string.swift_code) + ": " + account.swiftCode + "\n" +
                stringResource(R.string.remittance_ps) + ": " + account.orderNo + "\n"
            // The whole panel is clickable and hands the full text to onCopy together with the
            // clipboard.
            DefaultContentPanel(
                modifier = Modifier.clickable { onCopy(clipboard, text) },
                fillWidth = false,
                content = copyAllContent,
            )
        }
    }
}

/** The bank details' title (ComposeLambda kind 24). */
private val bankAccountTitle: @Composable RowScope.() -> Unit = {
    AppText(stringResource(R.string.payment_Information), style = HeaderSpec.TITLE_LARGE, fontWeight = FontWeight.Bold)
}

/** The copy-all link (ComposeLambda kind 25). */
private val copyAllContent: @Composable RowScope.() -> Unit = {
    AppText(stringResource(R.string.one_click_copy), style = HeaderSpec.BODY_LARGE, color = LocalAppColors.primary)
}
