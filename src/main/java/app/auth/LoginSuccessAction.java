package app.auth;

import android.content.Context;

import androidx.lifecycle.w0_2;

import app.account.AppStateWaitCoroutine;
import app.account.LoginViewModel;
import app.route.BaseViewModel;
import app.util3.AppUtils;

import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.CustomToastStyle;
import com.fenvedor.autopartsmall.R;

import dn.a0_2;

import fk.Function0;

import rj.Pair;
import rj.Unit;

import sj.b0_2;

/**
 * One action class serves several callbacks, and variant picks which one. Values 0 to 5 are
 * matched explicitly and any other value takes the default branch.
 */
public final class LoginSuccessAction implements Function0 {
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginSuccessAction(LoginViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 only delegates to handleBack and does nothing else.
            case 0:
                this.viewModel.handleBack();
                break;
            case 1:
                BaseViewModel baseViewModel = this.viewModel;
                // A null context skips only the toast. The state reset and the navigation still
                // run.
                Context context = (Context) baseViewModel.contextState.getValue();
                if (context != null) {
                    String string = context.getString(R.string.login_success);
                    ToastParams createToastParams = AppUtils.createToastParams(string, "getString(...)");
                    createToastParams.text = string;
                    createToastParams.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams);
                }
                // The reset runs before navigation, so the next destination starts from a reset
                // appState.
                baseViewModel.appState.reset();
                baseViewModel.navigateWithParams(b0_2.L(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            case 2:
                LoginViewModel loginViewModel = this.viewModel;
                // Variants 2, 4 and default differ only in the last AppStateWaitCoroutine
                // argument: 0, 1 and 2.
                a0_2.w(w0_2.g(loginViewModel), null, new AppStateWaitCoroutine(loginViewModel, null, 0), 3);
                break;
            case 3:
                BaseViewModel baseViewModel2 = this.viewModel;
                Context context2 = (Context) baseViewModel2.contextState.getValue();
                if (context2 != null) {
                    String string2 = context2.getString(R.string.login_success);
                    ToastParams createToastParams2 = AppUtils.createToastParams(string2, "getString(...)");
                    createToastParams2.text = string2;
                    createToastParams2.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams2);
                }
                baseViewModel2.appState.reset();
                baseViewModel2.navigateWithParams(b0_2.L(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            case 4:
                LoginViewModel loginViewModel2 = this.viewModel;
                a0_2.w(w0_2.g(loginViewModel2), null, new AppStateWaitCoroutine(loginViewModel2, null, 1), 3);
                break;
            // Variant 5 repeats variant 1 but leaves appState as it is before navigating.
            case 5:
                BaseViewModel baseViewModel3 = this.viewModel;
                Context context3 = (Context) baseViewModel3.contextState.getValue();
                if (context3 != null) {
                    String string3 = context3.getString(R.string.login_success);
                    ToastParams createToastParams3 = AppUtils.createToastParams(string3, "getString(...)");
                    createToastParams3.text = string3;
                    createToastParams3.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams3);
                }
                baseViewModel3.navigateWithParams(b0_2.L(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            default:
                LoginViewModel loginViewModel3 = this.viewModel;
                a0_2.w(w0_2.g(loginViewModel3), null, new AppStateWaitCoroutine(loginViewModel3, null, 2), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
