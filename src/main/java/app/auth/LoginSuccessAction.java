/*
 * Runs one of several follow-up steps on a LoginViewModel each time invoke is called, chosen by
 * the variant given at construction. Variant 0 calls handleBack. Variants 1, 3 and 5 show a
 * success toast when a Context is available and then navigate with changeLanguage set to true.
 * Variants 2, 4 and any other value launch an AppStateWaitCoroutine in the view model's scope,
 * passing it 0, 1 or 2. Every path returns Unit.INSTANCE.
 */
package app.auth;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.account.AppStateWaitCoroutine;
import app.account.LoginViewModel;
import app.route.BaseViewModel;
import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.hjq.toast.style.CustomToastStyle;
import com.fenvedor.autopartsmall.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginSuccessAction implements Function0<Unit> {
    /**
     * Selects the branch in invoke. Values outside 0 to 5, including negatives, fall through to
     * the default branch.
     */
    public final int variant;
    public final LoginViewModel viewModel;

    public LoginSuccessAction(LoginViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.handleBack();
                break;
            case 1:
                BaseViewModel baseViewModel = this.viewModel;
                // The context is read from the view model's state at call time. When it is null
                // the toast is skipped, but the loading reset and navigation still run.
                Context context = (Context) baseViewModel.getContextState().getValue();
                if (context != null) {
                    String string = context.getString(R.string.login_success);
                    ToastParams createToastParams = new ToastParams();
                    createToastParams.text = string;
                    // The text is the login_success string resolved through the same Context,
                    // shown with the toast_success layout as its style.
                    createToastParams.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams);
                }
                // The loading slots are reset before navigation, so the next destination loads again
                // for the new user.
                baseViewModel.getAppState().markAllLoading();
                // The map holds a single entry, changeLanguage mapped to Boolean.TRUE, which
                // navigateWithParams receives as its parameters.
                baseViewModel.navigateWithParams(MapsKt.mapOf(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            case 2:
                LoginViewModel loginViewModel = this.viewModel;
                // launch starts the coroutine with the default start mode and returns without
                // waiting for it. Because the coroutine is tied to the view model's scope, it is
                // cancelled when that scope is.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStateWaitCoroutine(0, loginViewModel));
                break;
            case 3:
                BaseViewModel baseViewModel2 = this.viewModel;
                Context context2 = (Context) baseViewModel2.getContextState().getValue();
                if (context2 != null) {
                    String string2 = context2.getString(R.string.login_success);
                    ToastParams createToastParams2 = new ToastParams();
                    createToastParams2.text = string2;
                    createToastParams2.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams2);
                }
                // Same steps as variant 1, in the same order: toast, loading reset, then
                // navigation.
                baseViewModel2.getAppState().markAllLoading();
                baseViewModel2.navigateWithParams(MapsKt.mapOf(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            case 4:
                LoginViewModel loginViewModel2 = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStateWaitCoroutine(1, loginViewModel2));
                break;
            // Variant 5 repeats variant 1 but leaves the loading slots as they are before navigating.
            case 5:
                BaseViewModel baseViewModel3 = this.viewModel;
                Context context3 = (Context) baseViewModel3.getContextState().getValue();
                if (context3 != null) {
                    String string3 = context3.getString(R.string.login_success);
                    ToastParams createToastParams3 = new ToastParams();
                    createToastParams3.text = string3;
                    createToastParams3.style = new CustomToastStyle(R.layout.toast_success);
                    Toaster.show(createToastParams3);
                }
                baseViewModel3.navigateWithParams(MapsKt.mapOf(new Pair("changeLanguage", Boolean.TRUE)));
                break;
            default:
                LoginViewModel loginViewModel3 = this.viewModel;
                // Any variant not matched above, for example 6, lands here and passes 2 to
                // AppStateWaitCoroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStateWaitCoroutine(2, loginViewModel3));
                break;
        }
        return Unit.INSTANCE;
    }
}
