/*
 * Completes a login when the user confirms the account in the dialog, passing on the values
 * captured when the dialog was built.
 */
package app.login2;

import android.content.DialogInterface;

import java.util.Date;

import app.auth.AccessToken;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final String userId;
    public final Date expirationDate;
    public final LoginFragment owner;
    public final String userName;
    public final Date refreshDate;
    public final AccessToken token;

    public ConfirmClickListener(LoginFragment owner, String userId, AccessToken token, String userName, Date expirationDate, Date refreshDate) {
        this.owner = owner;
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.expirationDate = expirationDate;
        this.refreshDate = refreshDate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Date date = this.expirationDate;
        Date date2 = this.refreshDate;
        LoginFragment.completeLogin(this.owner, this.userId, this.token, this.userName, date, date2);
    }
}
