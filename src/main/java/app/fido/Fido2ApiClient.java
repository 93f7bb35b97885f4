/*
 * Client for the FIDO2 API that passes its context, hidden activity, descriptor, settings and
 * callback unchanged to ApiClientBase. fido2Api is the shared descriptor that names the API and
 * pairs it with a timeout policy and a callback factory.
 */
package app.fido;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import app.apiclient.ApiCallback;
import app.apiclient.ApiClientBase;
import app.apiclient.ApiSettings;
import app.apiclient.CallbackFactory;

import app.descriptor.ApiDescriptor;

import app.policy.TimeoutPolicy;

public final class Fido2ApiClient extends ApiClientBase {
    public static final ApiDescriptor fido2Api = new ApiDescriptor("Fido.FIDO2_API", new TimeoutPolicy(5), new CallbackFactory());

    public Fido2ApiClient(Context context, HiddenActivity hiddenActivity, ApiDescriptor apiDescriptor, ApiSettings apiSettings, ApiCallback apiCallback) {
        super(context, hiddenActivity, apiDescriptor, apiSettings, apiCallback);
    }
}
