/*
 * Captures eleven values for a bank-account section and replays them when this n_2 is invoked.
 * Invoke casts its first argument to s_2 and passes the stored values to
 * OrderScreenComposables.showBankAccountSection in constructor order, followed by that s_2 and
 * b_2.B(1).
 */
package app.order.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount;
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;

import fk.k_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import java.util.List;

import rj.g0_2;

public final class BankAccountAction implements n_2 {
    public final BankAccount account;
    public final int width;
    public final int height;
    public final n_2 action;
    public final int level;
    public final k_2 title;
    public final I18nCfg i18n;
    public final n_2 afterAction;
    public final List items;
    public final k_2 onClick;
    public final k_2 onDismiss;

    public BankAccountAction(BankAccount account, int width, int height, n_2 action, int level, k_2 title, I18nCfg i18n, n_2 action2, List items, k_2 onClick, k_2 onDismiss, int depth) {
        this.account = account;
        this.width = width;
        this.height = height;
        this.action = action;
        this.level = level;
        this.title = title;
        this.i18n = i18n;
        // The eighth constructor argument, named action2, is stored as afterAction, and invoke
        // passes it right after i18n.
        this.afterAction = action2;
        this.items = items;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object a, Object b) {
        s_2 composer = (s_2) a;
        int n = b_2.B(1);
        OrderScreenComposables.showBankAccountSection(this.account, this.width, this.height, this.action, this.level, this.title, this.i18n, this.afterAction, this.items, this.onClick, this.onDismiss, composer, n);
        // The second invoke argument is never read, and the result is always the shared g0_2.a
        // value.
        return g0_2.a;
    }

}
