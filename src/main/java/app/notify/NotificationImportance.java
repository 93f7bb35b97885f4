/*
 * Looks up an integer notification importance for this device in a request's "n_importance"
 * object, keyed by a short code picked from the device manufacturer, and returns -1 when any step
 * finds nothing.
 */
package app.notify;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.log.Logger;

public abstract class NotificationImportance {

	/**
	 * Keys are lowercase manufacturer names, and several share a code, so oppo, realme and oneplus
	 * all read the "op" entry.
	 */
	public static final HashMap<String, String> CHANNEL_BY_MANUFACTURER = new HashMap<>();

	static {
		CHANNEL_BY_MANUFACTURER.put("google".toLowerCase(), "fc");
		CHANNEL_BY_MANUFACTURER.put("huawei".toLowerCase(), "hw");
		CHANNEL_BY_MANUFACTURER.put("honor".toLowerCase(), "hn");
		CHANNEL_BY_MANUFACTURER.put("meizu".toLowerCase(), "mz");
		CHANNEL_BY_MANUFACTURER.put("vivo".toLowerCase(), "vi");
		CHANNEL_BY_MANUFACTURER.put("oppo".toLowerCase(), "op");
		CHANNEL_BY_MANUFACTURER.put("realme".toLowerCase(), "op");
		CHANNEL_BY_MANUFACTURER.put("oneplus".toLowerCase(), "op");
		CHANNEL_BY_MANUFACTURER.put("xiaomi".toLowerCase(), "xm");
		CHANNEL_BY_MANUFACTURER.put("blackshark".toLowerCase(), "xm");
	}

	public static int getImportance(JSONObject request) {
		JSONObject importanceCfg = request.optJSONObject("n_importance");
		if (importanceCfg != null) {
			String manufacturer = Build.MANUFACTURER;
			if (manufacturer != null) {
				// Locale.ROOT keeps the lowercasing independent of the device locale, so that a
				// name matches its key.
				manufacturer = manufacturer.toLowerCase(Locale.ROOT);
				String channel = CHANNEL_BY_MANUFACTURER.get(manufacturer);
				if (channel != null) {
					// A missing or non-numeric entry also yields -1.
					int importance = importanceCfg.optInt(channel, -1);
					Logger.log("NotificationUtil", "im_v:" + importance);
					return importance;
				}
			}
		}
		return -1;
	}
}
