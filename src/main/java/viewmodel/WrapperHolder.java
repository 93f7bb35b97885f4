/*
 * Holds a single LoginApi reference, fixed at construction.
 */
package viewmodel;

import app.api.LoginApi;

public final class WrapperHolder {
    public final LoginApi handler;

    public WrapperHolder(LoginApi handler) {
        this.handler = handler;
    }

}
