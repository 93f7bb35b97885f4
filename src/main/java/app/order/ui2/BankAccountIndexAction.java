/*
 * Defers a call to OrderScreenComposables.showCopyAccountButton. The stored code, account and n_2
 * action are passed when this n_2 is invoked with an s_2 as its first argument.
 */
package app.order.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount;

import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class BankAccountIndexAction implements n_2 {
    public final int index;
    public final int code;
    public final BankAccount account;
    public final n_2 action;
    public final int offset;

    public BankAccountIndexAction(int code, BankAccount account, n_2 action, int offset, int index) {
        this.index = index;
        this.code = code;
        this.account = account;
        this.action = action;
        this.offset = offset;
    }

    @Override
    public Object invoke(Object a, Object b) {
        int i = this.index;
        s_2 composer = (s_2) a;
        // Both branches make the same call, so any index, 0 or otherwise, gives the same result.
        // The offset is ORed with 1 first, so an offset of 0 passes b_2.B(1) and an offset of 6
        // passes b_2.B(7).
        switch (i) {
            case 0:
                int n = b_2.B(this.offset | 1);
                OrderScreenComposables.showCopyAccountButton(this.code, this.account, this.action, composer, n);
                break;
            default:
                n = b_2.B(this.offset | 1);
                OrderScreenComposables.showCopyAccountButton(this.code, this.account, this.action, composer, n);
                break;
        }

        return g0_2.a;
    }

}
