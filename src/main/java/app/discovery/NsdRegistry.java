/*
 * Keeps a static map from key to NSD registration listener and unregisters services by key. It
 * also builds a small JSON string holding the device and model names.
 */
package app.discovery;

import android.net.nsd.NsdManager;
import android.os.Build;

import app.anim.ApiBridge;

import com.facebook.q_2;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NsdRegistry {
    public static final HashMap listeners = new HashMap();

    /**
     * An unknown key is ignored. The entry is removed even when unregisterService throws
     * IllegalArgumentException, which is caught, so a second call with the same key does nothing.
     */
    public static void unregisterService(String str) {
        NsdManager.RegistrationListener registrationListener = (NsdManager.RegistrationListener) listeners.get(str);
        if (registrationListener != null) {
            HashSet settings = q_2.a;
            ApiBridge.initialize();
            NsdManager nsdManagerNsdManager = (NsdManager) q_2.h.getSystemService("servicediscovery");
            try {
                nsdManagerNsdManager.unregisterService(registrationListener);
            } catch (IllegalArgumentException unused) {
                HashSet failureSettings = q_2.a;
            }
            listeners.remove(str);
        }
    }

    /**
     * A JSONException leaves the object partly filled. Otherwise the result has the form
     * {"device":…,"model":…}.
     */
    public static String deviceInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("device", Build.DEVICE);
            jSONObject.put("model", Build.MODEL);
        } catch (JSONException unused) {
        }
        String string = jSONObject.toString();
        return string;
    }
}
