/*
 * Decides whether the "gaid" collection type is enabled by reading a shared settings object,
 * falling back to built-in defaults and logging the result.
 */
package app.collect;

import org.json.JSONObject;

import app.log.Logger;

public final class CollectControlHelper {
    public static final CollectControlHelper INSTANCE;
    public static final JSONObject DEFAULTS = new JSONObject();
    public JSONObject settings;

    static {
        try {
            DEFAULTS.put("gaid", true);
        } catch (Throwable th) {
        }
        CollectControlHelper helper = new CollectControlHelper();
        helper.settings = new JSONObject();
        INSTANCE = helper;
    }

    /**
     * A "gaid" key in settings wins, so {"gaid":false} gives false; settings starts empty, so the
     * default of true applies until something adds the key.
     */
    public final boolean isGaidEnabled() {
        JSONObject current = this.settings;
        boolean z;
        if (current.has("gaid")) {
            z = current.optBoolean("gaid");
        } else {
            z = DEFAULTS.optBoolean("gaid");
            Logger.log("CollectControlHelper", "collect type:gaid default is " + z);
        }
        Logger.log("CollectControlHelper", "collect type:gaid is " + z);
        return z;
    }
}
