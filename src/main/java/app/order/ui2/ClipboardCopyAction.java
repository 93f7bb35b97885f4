/*
 * Hands one text field of a BankAccount, together with a ClipboardManager, to a two-argument
 * callback when invoked with no arguments. The mode fixed at construction picks the field, the
 * callback receives the clipboard first and the text second, and invoke always returns
 * Unit.INSTANCE.
 */
package app.order.ui2;

import android.content.ClipboardManager;

import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClipboardCopyAction implements Function0<Unit> {
    public final int mode;
    public final Function2 callback;
    public final ClipboardManager clipboard;
    public final BankAccount account;

    public ClipboardCopyAction(Function2 callback, ClipboardManager clipboard, BankAccount account, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.clipboard = clipboard;
        this.account = account;
    }

    @Override
    public Unit invoke() {
        // the mode selects which account field is copied
        switch (this.mode) {
            // Modes 0 to 5 map to the name, account number, bank name, bank area, bank address and
            // SWIFT code. Any other value, including negatives and 6 or more, falls to the default
            // branch and passes the order number.
            case 0: {
                String name = this.account.getName();
                // The field value goes to the callback exactly as the getter returns it, with no
                // null check here.
                this.callback.invoke(this.clipboard, name);
                break;
            }
            case 1: {
                String accountNumber = this.account.getAccount();
                this.callback.invoke(this.clipboard, accountNumber);
                break;
            }
            case 2: {
                String bankName = this.account.getBankName();
                this.callback.invoke(this.clipboard, bankName);
                break;
            }
            case 3: {
                String bankArea = this.account.getBankArea();
                this.callback.invoke(this.clipboard, bankArea);
                break;
            }
            case 4: {
                String bankAddress = this.account.getBankAddress();
                this.callback.invoke(this.clipboard, bankAddress);
                break;
            }
            case 5: {
                String swiftCode = this.account.getSwiftCode();
                this.callback.invoke(this.clipboard, swiftCode);
                break;
            }
            default: {
                String orderNo = this.account.getOrderNo();
                this.callback.invoke(this.clipboard, orderNo);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
