/*
 * Handles the response to a profile request made during login. It turns the response into either
 * an error or a user id, access token and name. It then finishes the login, or first asks the user
 * to confirm when the config requires it. Confirmation is asked at most once per fragment, tracked
 * by its confirmationShown flag; the continue button completes through ConfirmClickListener and
 * the other button restarts through ButtonClickListener.
 */
package app.login2;

import android.app.AlertDialog;

import app.anim.ApiBridge;
import app.auth.AccessToken;
import app.auth.AccessTokenHelper;
import app.auth.AccessTokenPermission;
import app.discovery.NsdRegistry;
import app.profile.ProfileParser;

import com.facebook.c0_2;
import com.facebook.q_2;
import com.fenvedor.autopartsmall.R;

import java.util.Date;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback implements com.facebook.v_2 {
    public final Date expirationDate;
    public final LoginFragment owner;
    public final String userName;
    public final Date refreshDate;

    public LoginCallback(LoginFragment owner, String userName, Date expirationDate, Date refreshDate) {
        this.owner = owner;
        this.userName = userName;
        this.expirationDate = expirationDate;
        this.refreshDate = refreshDate;
    }

    @Override // com.facebook.v_2
    public final void a(c0_2 response) {
        if (this.owner.completed.get()) {
            return;
        }
        com.facebook.m_2 responseError = response.c;
        if (responseError != null) {
            this.owner.onError(responseError.r);
            return;
        }
        String userId;
        AccessToken token;
        String name;
        // A missing "id" or "name" throws JSONException, which is wrapped and reported to the
        // fragment as an error, ending this callback.
        try {
            JSONObject jSONObject = response.b;
            userId = jSONObject.getString("id");
            token = ProfileParser.parse(jSONObject);
            name = jSONObject.getString("name");
        } catch (JSONException e) {
            this.owner.onError(new com.facebook.j(e));
            return;
        }
        // The discovery service registered for this request is unregistered once a valid profile
        // arrives, before the confirmation check.
        NsdRegistry.unregisterService(this.owner.requestState.serviceName);
        HashSet permissions = q_2.a;
        ApiBridge.ensureInitialized();
        // Ask the user to confirm the account once before completing the login.
        if (AccessTokenHelper.getConfig(q_2.c).flags.contains(AccessTokenPermission.RequireConfirm) && !this.owner.confirmationShown) {
            LoginFragment fragment = this.owner;
            fragment.confirmationShown = true;
            String str = this.userName;
            Date date = this.expirationDate;
            Date date2 = this.refreshDate;
            String string = fragment.getResources().getString(R.string.com_facebook_smart_login_confirmation_title);
            String string2 = fragment.getResources().getString(R.string.com_facebook_smart_login_confirmation_continue_as);
            String string3 = fragment.getResources().getString(R.string.com_facebook_smart_login_confirmation_cancel);
            // The account name from the response fills the continue-as text, while completeLogin
            // later receives the userName captured by this callback.
            String format = String.format(string2, name);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(string);
            builder.setCancelable(true);
            // Continue-as is on the negative button and cancel is on the positive one; continuing
            // completes the login, and cancelling reloads the login view and starts again.
            builder.setNegativeButton(format, new ConfirmClickListener(fragment, userId, token, str, date, date2));
            builder.setPositiveButton(string3, new ButtonClickListener(0, fragment));
            builder.create().show();
            return;
        }
        LoginFragment.completeLogin(this.owner, userId, token, this.userName, this.expirationDate, this.refreshDate);
    }
}
