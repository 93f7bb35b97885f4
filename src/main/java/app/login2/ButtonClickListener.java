/*
 * Handles a dialog button press in one of two ways, chosen by the type code: type 0 restarts a
 * login in the fragment, and any other type rejects a page's SSL error and closes its activity.
 */
package app.login2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.SslErrorHandler;

import app.h5.H5Session;
import app.task.AppEventLogger;
import app.web.SslErrorInfo;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public ButtonClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // For type 0 the target must be a LoginFragment, and for any other type an
                // SslErrorInfo, or the cast throws ClassCastException.
                LoginFragment loginFragment = (LoginFragment) obj;
                View view = loginFragment.createContentView(false);
                loginFragment.dialog.setContentView(view);
                loginFragment.startLogin(loginFragment.loginRequest);
                return;
            default:
                SslErrorInfo sslErrorInfo = (SslErrorInfo) obj;
                ((SslErrorHandler) sslErrorInfo.handler).cancel();
                AppEventLogger.recordEvent(((H5Session) sslErrorInfo.session).context, "net", "SSLDenied", "2");
                SessionManager.state = SessionManager.readState();
                ((Activity) sslErrorInfo.activity).finish();
                return;
        }
    }
}
