package viewmodel;

import app.api.LoginApi;
import app.util.AppUtils;

/**
 * Holds the LoginApi passed at construction in a final field.
 */
public final class WrapperHolder extends AppUtils {
    public final LoginApi handler;

    public WrapperHolder(LoginApi handler) {
        this.handler = handler;
    }

}
