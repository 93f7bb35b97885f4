/*
 * Routes numbered SDK actions, each an int code plus a Bundle, either to core logic or to push
 * logic, depending on the channel given at construction. Channel 0 covers app lifecycle, network
 * state, log settings and SDK start-up. Every other channel value covers notifications, tags,
 * aliases, vendor tokens, mobile numbers and notification settings. handleEvent processes events
 * and server replies, handleRequestFailed turns failed requests into error results, and
 * handleMainEvent hands results to the app's ConnectListener. Results move between these paths
 * through CoroutineUtils.sendToMain, sendToRemote and sendToThread, often coming back into this
 * class under a new code, and shared state lives in AppInfo statics, business singletons and
 * SharedPreferences.
 */
package app.anim;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import badge.BadgeUtils;
import codec.ByteCodec;
import core.AppInfo;
import core.ConnectListener;
import app.coroutines.ErrorLogger;
import app.handler.CoroutineUtils;
import lifecycle.LifecycleTracker;
import logging.LogConfig;
import logging.Logger;
import app.login2.NotificationPermission;
import message.AliasMessage;
import message.CustomMessage;
import message.MobileNumberMessage;
import message.NotificationMessage;
import message.PlatformMessage;
import message.TagMessage;
import app.network.NetworkMonitor;
import protocol.BinaryParcel;
import receiver.BaseSdkReceiver;
import app.remote.SdkInitializer;
import sound.OtherSoundImpl;
import text.StringFormatter;

import com.fenvedor.autopartsmall.component.UserService;

import j$.util.concurrent.ConcurrentHashMap;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every overridden method switches on channel before anything else, so an instance only ever runs
 * one side of each method. The channel 0 branches and the push branches share no local state; they
 * meet only through AppInfo, the singletons and the codes they post to each other.
 */
public final class PushEventHandler extends BaseSdkReceiver {
    /**
     * Selects the role. 0 is the core channel, and any other value falls into the push branches of
     * the three handle methods. The metadata getters and isSdkEnabled override only for exactly 1,
     * so a value such as 2 gets push handling but base-class metadata.
     */
    public final int channel;

    /**
     * The channel is stored once in a final field, so every later branch on it gives the same
     * answer for the life of the instance.
     */
    public PushEventHandler(int channel) {
        super();
        this.channel = channel;
    }

    /**
     * Handles core-channel events. 1000 starts SdkInitializer, 1013 records the current activity
     * name, 1019 applies log cache settings, 1008 counts activity transitions, 1007 classifies
     * network changes, and 1994–1997 copy lifecycle and network state received from the other
     * process. Because the checks are nested inequalities, the final SdkInitializer start runs
     * only for action 1000; every other code returns inside its own block. The 1007, 1008, 1013
     * and 1019 paths read the bundle without a null check, so callers must always supply one.
     */
    private final void handleCoreEvent(Context context, int action, Bundle bundle) {
        if (action != 1000) {
            if (action != 1013) {
                if (action == 1019) {
                    // Capacity and enable are applied only as a pair. A bundle with just one of
                    // the two keys skips this whole block and leaves LogConfig as it was, while
                    // key_enable_all is still checked on its own below.
                    if (bundle.containsKey("key_capacity") && bundle.containsKey("key_enable")) {
                        long capacity = bundle.getLong("key_capacity");
                        boolean enable = bundle.getBoolean("key_enable");
                        Logger.debug("MTLogConfigHelper", "updateLogCacheConfigMain enable: " + enable);
                        Logger.debug("MTLogConfigHelper", "updateLogCacheConfigMain maxTotalSize: " + capacity);
                        LogConfig config = LogConfig.getInstance();
                        // capacity is given in megabytes and converted to bytes, so 5 becomes 5 *
                        // 1024 * 1024 = 5242880. The arithmetic is done in long, so 4096 gives
                        // 4294967296 without int overflow. A value of 0 or below keeps the
                        // previous maxTotalSize but still updates the enabled flag below.
                        if (capacity >= 1) {
                            config.maxTotalSize = capacity * 1024 * 1024;
                        }
                        // enabled and configured are both written before apply(), so apply() reads
                        // the new flag together with any new size. configured is set to true on
                        // every paired update, whether or not the size changed.
                        LogConfig updatedConfig = LogConfig.getInstance();
                        updatedConfig.enabled = enable;
                        updatedConfig.configured = true;
                        updatedConfig.apply();
                    }
                    // key_enable_all is separate from the pair above. It only sets the flag and is
                    // not followed by an apply() call. Both exits of this 1019 block return
                    // without reaching the start-up call at the end.
                    if (bundle.containsKey("key_enable_all")) {
                        boolean enableAll = bundle.getBoolean("key_enable_all");
                        Logger.debug("MTLogConfigHelper", "updateLogCacheConfigMain enableAll: " + enableAll);
                        LogConfig.getInstance().enableAll = enableAll;
                        return;
                    }
                    return;
                }
                if (action != 1007) {
                    if (action != 1008) {
                        switch (action) {
                            // 1994 and 1995 come from the other process with its lifecycle state.
                            // The activity name and foreground flag are copied into AppInfo
                            // without touching the local activity counter, so that counter
                            // reflects only this process's own 1008 events. The getInstance result
                            // is discarded.
                            case 1994:
                            case 1995:
                                LifecycleTracker.getInstance();
                                if (bundle == null) {
                                    return;
                                }
                                String activity = bundle.getString("activity");
                                boolean foreground = bundle.getBoolean("state");
                                AppInfo.currentActivity = activity;
                                AppInfo.isForeground = foreground;
                                Logger.debug("MTLifecycleBusiness", (AppInfo.isForeground ? "toForeground" : "toBackground") + " currentActivity:" + AppInfo.currentActivity);
                                return;
                            // 1996 and 1997 carry the other process's network snapshot, built by
                            // the 1007 branch below. Empty name or radio strings fall back to
                            // "unknown", so this path never leaves an empty network label in
                            // AppInfo. A missing type key reads as 0.
                            case 1996:
                            case 1997:
                                NetworkMonitor.getInstance();
                                if (bundle == null) {
                                    return;
                                }
                                boolean remoteConnected = bundle.getBoolean("state");
                                int remoteType = bundle.getInt("type");
                                String remoteName = bundle.getString("name");
                                String remoteRadio = bundle.getString("radio");
                                AppInfo.networkConnected = remoteConnected;
                                AppInfo.networkType = remoteType;
                                AppInfo.networkName = TextUtils.isEmpty(remoteName) ? "unknown" : remoteName;
                                AppInfo.networkRadio = TextUtils.isEmpty(remoteRadio) ? "unknown" : remoteRadio;
                                Logger.debug("MTNetworkBusiness", "onRemoteNetworkState " + (remoteConnected ? "connected" : "disConnected") + " currentNetwork:" + AppInfo.networkName);
                                return;
                            default:
                                return;
                        }
                    }
                    // 1008 is a per-activity transition: state true when an activity becomes
                    // visible, false when one leaves. The tracker counts visible activities, so
                    // app-wide foreground and background events fire only when the count goes from
                    // 0 to 1 or from 1 to 0. Example: two activities start (0→1 fires foreground,
                    // 1→2 fires nothing), then both stop (2→1 fires nothing, 1→0 fires
                    // background).
                    LifecycleTracker tracker = LifecycleTracker.getInstance();
                    AppInfo.isForeground = bundle.getBoolean("state");
                    // The decrement is clamped at zero. A background event that arrives while the
                    // count is already 0 leaves it at 0, and the background dispatch below fires
                    // again because the zero check still passes.
                    if (!AppInfo.isForeground) {
                        int activityCount = tracker.activityCount;
                        if (activityCount > 0) {
                            tracker.activityCount = activityCount - 1;
                        }
                        if (tracker.activityCount == 0) {
                            Logger.debug("MTLifecycleBusiness", "toBackground currentActivity:" + AppInfo.currentActivity);
                            // Main-side listeners receive 1006. When the app runs in several
                            // processes, the same bundle also goes to the remote side as 1994.
                            // There the core channel copies it into AppInfo and the push channel's
                            // handleEvent calls LifecycleBusiness.onBackground.
                            CoroutineUtils.sendToMain(context, 1006, bundle);
                            if (AppInfo.isMultiProcess) {
                                CoroutineUtils.sendToRemote(context, 1994, bundle);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // This runs only on the foreground edge. The count is still 0 here because the
                    // increment comes after this block, so it runs once per move away from having
                    // no visible activity.
                    if (tracker.activityCount == 0) {
                        // On API 26 and later, in multi-process mode, the user service is started
                        // at most once per tracker. serviceStarted is set before the lookup, so a
                        // null service or a start that throws is not attempted again on later
                        // foreground edges.
                        if (Build.VERSION.SDK_INT >= 26 && !tracker.serviceStarted && AppInfo.isMultiProcess) {
                            tracker.serviceStarted = true;
                            UserService userService = AppInfo.getUserService(context);
                            if (userService != null) {
                                Intent intent = new Intent();
                                intent.setClass(context, userService.getClass());
                                context.startService(intent);
                            }
                        }
                        Logger.debug("MTLifecycleBusiness", "toForeground currentActivity:" + AppInfo.currentActivity);
                        // Foreground goes to main as 1005 and, in multi-process mode, to the
                        // remote side as 1995. There handleEvent calls onForeground and reports
                        // notification state 1.
                        CoroutineUtils.sendToMain(context, 1005, bundle);
                        if (AppInfo.isMultiProcess) {
                            CoroutineUtils.sendToRemote(context, 1995, bundle);
                        }
                    }
                    // The increment runs for every foreground event, including the first one that
                    // passed the zero check above. The count is therefore foreground events minus
                    // the background events that were actually decremented.
                    tracker.activityCount++;
                    return;
                }
                // 1007 carries a platform NetworkInfo and may also carry an explicit state flag.
                // An explicit state wins. Otherwise connected means the NetworkInfo reports
                // CONNECTED, and an absent NetworkInfo counts as disconnected.
                NetworkMonitor monitor = NetworkMonitor.getInstance();
                NetworkInfo networkInfo = (NetworkInfo) bundle.getParcelable("networkInfo");
                boolean connected;
                if (bundle.containsKey("state")) {
                    connected = bundle.getBoolean("state");
                } else {
                    connected = networkInfo != null ? networkInfo.getState() == NetworkInfo.State.CONNECTED : false;
                }
                Bundle stateBundle = new Bundle();
                // The connected branch reads networkInfo's type and subtype, so a bundle with
                // state true must also carry networkInfo.
                if (connected) {
                    AppInfo.networkConnected = true;
                    stateBundle.putBoolean("state", true);
                    // Type 1 is ConnectivityManager.TYPE_WIFI. Wi-Fi gets fixed "wifi" labels and
                    // type 1, and any other transport is classified by its subtype below.
                    if (networkInfo.getType() == 1) {
                        AppInfo.networkType = 1;
                        AppInfo.networkName = "wifi";
                        AppInfo.networkRadio = "wifi";
                        stateBundle.putInt("type", 1);
                        stateBundle.putString("name", "wifi");
                        stateBundle.putString("radio", "wifi");
                    } else {
                        // Subtypes are TelephonyManager NETWORK_TYPE codes grouped into
                        // generations. For example, 13 (LTE) maps to type 4 with "4g"/"lte", and
                        // 20 (NR) maps to type 5 with "5g"/"nr". Unlisted subtypes, including 0,
                        // become type 0 "unknown". Each case writes the same three values to both
                        // AppInfo and stateBundle, so the local and remote views agree.
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                AppInfo.networkType = 2;
                                AppInfo.networkName = "2g";
                                AppInfo.networkRadio = "cdma";
                                stateBundle.putInt("type", 2);
                                stateBundle.putString("name", "2g");
                                stateBundle.putString("radio", "cdma");
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                AppInfo.networkType = 3;
                                AppInfo.networkName = "3g";
                                AppInfo.networkRadio = "gsm";
                                stateBundle.putInt("type", 3);
                                stateBundle.putString("name", "3g");
                                stateBundle.putString("radio", "gsm");
                                break;
                            case 13:
                            case 18:
                            case 19:
                                AppInfo.networkType = 4;
                                AppInfo.networkName = "4g";
                                AppInfo.networkRadio = "lte";
                                stateBundle.putInt("type", 4);
                                stateBundle.putString("name", "4g");
                                stateBundle.putString("radio", "lte");
                                break;
                            case 20:
                                AppInfo.networkType = 5;
                                AppInfo.networkName = "5g";
                                AppInfo.networkRadio = "nr";
                                stateBundle.putInt("type", 5);
                                stateBundle.putString("name", "5g");
                                stateBundle.putString("radio", "nr");
                                break;
                            default:
                                AppInfo.networkType = 0;
                                AppInfo.networkName = "unknown";
                                AppInfo.networkRadio = "unknown";
                                stateBundle.putInt("type", 0);
                                stateBundle.putString("name", "unknown");
                                stateBundle.putString("radio", "unknown");
                                break;
                        }
                    }
                } else {
                    // Disconnected always resets to type 0 with "unknown" labels, whatever the
                    // NetworkInfo said.
                    AppInfo.networkConnected = false;
                    AppInfo.networkType = 0;
                    AppInfo.networkName = "unknown";
                    AppInfo.networkRadio = "unknown";
                    stateBundle.putBoolean("state", false);
                    stateBundle.putInt("type", 0);
                    stateBundle.putString("name", "unknown");
                    stateBundle.putString("radio", "unknown");
                }
                // A connected event while lastState is already 1 means the network switched with
                // no disconnect in between, for example from Wi-Fi to mobile. A synthetic
                // disconnected bundle goes out first (1004 to main, 1996 to the remote side), so
                // receivers always see a drop before the new connection.
                if (connected && monitor.lastState == 1) {
                    Bundle disconnectBundle = new Bundle();
                    disconnectBundle.putBoolean("state", false);
                    disconnectBundle.putInt("type", 0);
                    disconnectBundle.putString("name", "unknown");
                    disconnectBundle.putString("radio", "unknown");
                    Logger.debug("MTNetworkBusiness", "onMainNetworkState network is connecting, new network connected");
                    CoroutineUtils.sendToMain(context, 1004, disconnectBundle);
                    if (AppInfo.isMultiProcess) {
                        CoroutineUtils.sendToRemote(context, 1996, disconnectBundle);
                    }
                }
                Logger.debug("MTNetworkBusiness", "onMainNetworkState " + (connected ? "connected" : "disConnected") + " currentNetwork:" + AppInfo.networkName);
                // lastState is written only here: 1 for connected and 0 otherwise. It is updated
                // before dispatch so the next 1007 event sees this one. Main receives 1003 or
                // 1004, and in multi-process mode the remote side receives 1997 or 1996 with the
                // same bundle.
                monitor.lastState = connected ? 1 : 0;
                CoroutineUtils.sendToMain(context, connected ? 1003 : 1004, stateBundle);
                if (AppInfo.isMultiProcess) {
                    CoroutineUtils.sendToRemote(context, connected ? 1997 : 1996, stateBundle);
                    return;
                }
                return;
            }
            // 1013 only records the activity name. Unlike 1008, it changes neither the counter nor
            // the foreground flag.
            LifecycleTracker.getInstance();
            AppInfo.currentActivity = bundle.getString("activity");
            return;
        }
        // Reached only for action 1000, the one code that fails every inequality check above. The
        // same start is repeated by handleRequestFailed when a 1000 request fails on channel 0.
        SdkInitializer.getInstance().start(context);
    }

    /**
     * Delivers results to the app. Channel 0 forwards every code unchanged to its worker thread.
     * On the push channel, 3303 and 3002–3005 unpack a NotificationMessage, and 3304 reports event
     * matches. 3001, 3006, 3011–3019 and 3023 call the matching ConnectListener method, 3021, 3022
     * and 3024 update vendor token state, and any other code is forwarded to the push worker
     * thread. A listener call happens only when AppInfo.getListener returns non-null; otherwise
     * the result is dropped without a log. Throwables inside each try are logged through
     * ErrorLogger and never propagate.
     */
    @Override
    public final void handleMainEvent(Context context, int action, Bundle bundle) {
        switch (this.channel) {
            case 0:
                // Nothing is handled inline on channel 0. The same action and bundle are posted by
                // thread name, and that name matches the one getThreadNames returns for channel 0.
                CoroutineUtils.sendToThread(context, "ENGAGELAB-PRIVATES-COMMON", action, bundle);
                return;
            default:
                // 3303 skips the whole switch and goes to the NotificationMessage block at the
                // end. The same block also handles 3002–3005 through the break in the switch
                // below.
                if (action != 3303) {
                    if (action == 3304) {
                        PushBusiness.getInstance();
                        try {
                            if (bundle == null) {
                                Logger.info("MTPushBusiness", "handleEventMatchNotification: bundle is null");
                                return;
                            }
                            // event_match_data holds a JSON object whose match_results array has
                            // one object per match. An empty string or an empty or absent array
                            // ends processing after a log line. Invalid JSON throws and is caught
                            // below.
                            String matchData = bundle.getString("event_match_data");
                            if (TextUtils.isEmpty(matchData)) {
                                Logger.info("MTPushBusiness", "handleEventMatchNotification: event_match_data is empty");
                                return;
                            }
                            JSONArray matchResults = new JSONObject(matchData).optJSONArray("match_results");
                            if (matchResults == null || matchResults.length() == 0) {
                                Logger.info("MTPushBusiness", "handleEventMatchNotification: no match results");
                                return;
                            }
                            for (int index = 0; index < matchResults.length(); index++) {
                                JSONObject matchResult = matchResults.optJSONObject(index);
                                if (matchResult != null) {
                                    // Absent fields become "" or 0 through the opt getters, and
                                    // those defaults are passed to reportEventMatch unchanged.
                                    // Non-object entries come back as null and are skipped.
                                    String msgId = matchResult.optString("msgid");
                                    String eventName = matchResult.optString("event_name");
                                    long timestamp = matchResult.optLong("timestamp");
                                    String platform = matchResult.optString("platform");
                                    String msgType = matchResult.optString("msgtype");
                                    String appKey = matchResult.optString("appkey");
                                    // Only entries whose msgtype is "1" are reported. optString
                                    // turns a JSON number 1 into "1", so both the number and the
                                    // string match. An absent msgtype gives "" and is skipped with
                                    // a debug log.
                                    if ("1".equals(msgType)) {
                                        PushBusiness.reportEventMatch(context, msgId, eventName, timestamp, platform, appKey);
                                    } else {
                                        Logger.debug("MTPushBusiness", "handleEventMatchNotification: skip reporting for msgtype: " + msgType + ", msgid: " + msgId + " (only process Notification messages)");
                                    }
                                }
                            }
                            // The logged count is the full array length, including skipped and
                            // null entries, not the number of reports sent.
                            Logger.debug("MTPushBusiness", "handleEventMatchNotification: processed " + matchResults.length() + " match results");
                            return;
                        } catch (Exception e) {
                            Logger.warn("MTPushBusiness", "handleEventMatchNotification: error: " + e.getMessage());
                            return;
                        }
                    }
                    switch (action) {
                        case 3001:
                            MessageBusiness.getInstance();
                            try {
                                // The class loader is set before getParcelable so the Bundle can
                                // unmarshal the CustomMessage class. The same step comes before
                                // the other custom Parcelable reads in the listener paths below.
                                bundle.setClassLoader(CustomMessage.class.getClassLoader());
                                CustomMessage customMessage = (CustomMessage) bundle.getParcelable("message");
                                if (customMessage == null) {
                                    return;
                                }
                                ConnectListener listener = AppInfo.getListener(context);
                                if (listener == null) {
                                    return;
                                }
                                listener.onCustomMessage(context, customMessage);
                                // After the app's callback, the same bundle is echoed to the
                                // remote side as 3999, where handleEvent passes it to
                                // MessageBusiness.onMessageProcessed. Nothing is echoed when the
                                // message or the listener is absent.
                                CoroutineUtils.sendToRemote(context, 3999, bundle);
                                return;
                            } catch (Throwable e) {
                                ErrorLogger.logFailure(e, new StringBuilder("processMainMessage failed "), "MTCustomBusiness");
                                return;
                            }
                        // These four codes break out of the switch and reach the
                        // NotificationMessage block after the if, together with 3303.
                        case 3002:
                        case 3003:
                        case 3004:
                        case 3005:
                            break;
                        case 3006:
                            PushBusiness.getInstance();
                            try {
                                ConnectListener listener = AppInfo.getListener(context);
                                if (listener == null) {
                                    return;
                                }
                                // getBoolean returns false when notification_state is absent, so a
                                // bundle without the key reports notifications as disabled.
                                listener.onNotificationStateChanged(context, bundle.getBoolean("notification_state"));
                                return;
                            } catch (Throwable e) {
                                ErrorLogger.logFailure(e, new StringBuilder("processMainNotificationState failed "), "MTPushBusiness");
                                return;
                            }
                        default:
                            switch (action) {
                                case 3011:
                                case 3012:
                                case 3013:
                                case 3014:
                                case 3015:
                                case 3016:
                                    // The inner switch repeats the outer case list, so every code
                                    // from 3011 to 3016 reaches onTagMessage. The listener
                                    // receives only the TagMessage, not the code, so the operation
                                    // has to be read from the message itself.
                                    TagBusiness.getInstance();
                                    try {
                                        bundle.setClassLoader(TagMessage.class.getClassLoader());
                                        TagMessage tagMessage = (TagMessage) bundle.getParcelable("tag");
                                        if (tagMessage == null) {
                                            return;
                                        }
                                        ConnectListener listener = AppInfo.getListener(context);
                                        if (listener == null) {
                                            return;
                                        }
                                        switch (action) {
                                            case 3011:
                                            case 3012:
                                            case 3013:
                                            case 3014:
                                            case 3015:
                                            case 3016:
                                                listener.onTagMessage(context, tagMessage);
                                                return;
                                            default:
                                                return;
                                        }
                                    } catch (Throwable e) {
                                        ErrorLogger.logFailure(e, new StringBuilder("processMainMessage failed "), "MTTagBusiness");
                                        return;
                                    }
                                case 3017:
                                case 3018:
                                case 3019:
                                    // Same shape as tags: 3017–3019 all end in onAliasMessage. An
                                    // absent alias parcel or listener ends the call quietly, and
                                    // an unmarshalling failure is logged.
                                    AliasBusiness.getInstance();
                                    try {
                                        bundle.setClassLoader(AliasMessage.class.getClassLoader());
                                        AliasMessage aliasMessage = (AliasMessage) bundle.getParcelable("alias");
                                        if (aliasMessage == null) {
                                            return;
                                        }
                                        ConnectListener listener = AppInfo.getListener(context);
                                        if (listener == null) {
                                            return;
                                        }
                                        switch (action) {
                                            case 3017:
                                            case 3018:
                                            case 3019:
                                                listener.onAliasMessage(context, aliasMessage);
                                                return;
                                            default:
                                                return;
                                        }
                                    } catch (Throwable e) {
                                        ErrorLogger.logFailure(e, new StringBuilder("processMainMessage failed "), "MTAliasBusiness");
                                        return;
                                    }
                                default:
                                    switch (action) {
                                        case 3021:
                                            PlatformBusiness.getInstance();
                                            // 3021 arrives with a new vendor token. It is saved
                                            // per platform before notifyToken runs. The bundle is
                                            // then forwarded to the remote side as 3979, where
                                            // handleEvent passes its message to uploadToken. An
                                            // absent message ends the call before anything is
                                            // saved.
                                            PlatformMessage platformMessage = (PlatformMessage) bundle.getParcelable("message");
                                            if (platformMessage == null) {
                                                return;
                                            }
                                            String token = platformMessage.token;
                                            PlatformTokenUtil.saveToken(context, platformMessage.platform, token);
                                            Logger.debug("MTPlatformBusiness", "processMainToken:" + token);
                                            PlatformBusiness.notifyToken(context, bundle);
                                            CoroutineUtils.sendToRemote(context, 3979, bundle);
                                            return;
                                        case 3022:
                                            PlatformBusiness.getInstance();
                                            try {
                                                // 3022 reports a vendor token node. Every type
                                                // except 3900 is reported straight away, and 3901
                                                // also clears the stored fail source and fail info.
                                                // Absent int keys read as 0 and an absent platform
                                                // byte as 0.
                                                byte platform = bundle.getByte("platform");
                                                int code = bundle.getInt("code");
                                                int mCode = bundle.getInt("mCode");
                                                int type = bundle.getInt("type");
                                                int currentFrom = bundle.getInt("from");
                                                String platformToken = PlatformTokenUtil.getToken(context, platform);
                                                Logger.debug("MTPlatformBusiness", "onPlatformNode platform=" + ((int) platform) + " code=" + code + " m_code=" + mCode + " mToken=" + platformToken + " type=" + type + " currentFrom=" + currentFrom);
                                                if (3900 != type) {
                                                    PlatformBusiness.reportPlatformNode(context, platform, code, mCode, platformToken);
                                                    if (3901 == type) {
                                                        TokenStore.getPreferences(context).edit().putInt("platform_token_fail_from", 0).commit();
                                                        TokenStore.saveFailInfo(context, "");
                                                        return;
                                                    }
                                                    return;
                                                }
                                                // For type 3900, the failing source is combined with
                                                // the last stored source by XOR, and a result of 3
                                                // is treated as every source having failed. Example:
                                                // lastFrom 1 and currentFrom 2 give 1 ^ 2 = 3, so
                                                // one failure with code 3005 is reported and the
                                                // record is cleared. lastFrom 0 and currentFrom 1
                                                // give 1, so source 1 is stored and nothing is
                                                // reported yet. A repeat from the same source gives
                                                // 0 and just rewrites the record; currentFrom 3
                                                // after a cleared record also gives 3.
                                                int lastFrom = TokenStore.getPreferences(context).getInt("platform_token_fail_from", 0);
                                                int orFrom = currentFrom ^ lastFrom;
                                                if (orFrom != 3) {
                                                    TokenStore.getPreferences(context).edit().putInt("platform_token_fail_from", currentFrom).commit();
                                                    // Fail info is stored as platform_code_mCode, so
                                                    // platform 2, code 7 and mCode 0 give "2_7_0". It is
                                                    // cleared to "" when a 3901 arrives or when every
                                                    // source has failed.
                                                    TokenStore.saveFailInfo(context, ((int) platform) + "_" + code + "_" + mCode);
                                                    Logger.debug("MTPlatformBusiness", "oneTokenFailed, one method obtain, orFrom=" + orFrom + " lastFrom=" + lastFrom + " currentFrom=" + currentFrom);
                                                    return;
                                                }
                                                Logger.debug("MTPlatformBusiness", "onTokenFailed, all method obtain orFrom=" + orFrom + " lastFrom=" + lastFrom + " currentFrom=" + currentFrom);
                                                // The combined failure keeps this event's mCode and
                                                // the currently saved token, but reports code 3005
                                                // in place of the event's own code.
                                                PlatformBusiness.reportPlatformNode(context, platform, 3005, mCode, platformToken);
                                                TokenStore.getPreferences(context).edit().putInt("platform_token_fail_from", 0).commit();
                                                TokenStore.saveFailInfo(context, "");
                                                return;
                                            } catch (Throwable e) {
                                                ErrorLogger.logFailure(e, new StringBuilder("reportPlatformNode failed "), "MTPlatformBusiness");
                                                return;
                                            }
                                        case 3023:
                                            // 3023 results come from two places: handleEvent for
                                            // server replies, carrying the reply's code, and
                                            // handleRequestFailed for failed requests, carrying
                                            // code 6002. Both put a MobileNumberMessage under
                                            // "message", which is unpacked here.
                                            LayoutCallback.getInstance();
                                            try {
                                                bundle.setClassLoader(MobileNumberMessage.class.getClassLoader());
                                                MobileNumberMessage mobileNumberMessage = (MobileNumberMessage) bundle.getParcelable("message");
                                                if (mobileNumberMessage == null) {
                                                    return;
                                                }
                                                ConnectListener listener = AppInfo.getListener(context);
                                                if (listener == null) {
                                                    return;
                                                }
                                                listener.onMobileNumber(context, mobileNumberMessage);
                                                return;
                                            } catch (Throwable e) {
                                                ErrorLogger.logFailure(e, new StringBuilder("processMainMessage failed "), "MTMobileNumberBusiness");
                                                return;
                                            }
                                        // 3024 only notifies. Unlike 3021, it saves no token and
                                        // sends nothing to the remote side.
                                        case 3024:
                                            PlatformBusiness.getInstance();
                                            PlatformBusiness.notifyToken(context, bundle);
                                            return;
                                        default:
                                            // Any other push code is passed on with the same
                                            // action and bundle to the push worker thread, the
                                            // name getThreadNames returns for non-zero channels.
                                            CoroutineUtils.sendToThread(context, "ENGAGELAB-PRIVATES-PUSH", action, bundle);
                                            return;
                                    }
                            }
                    }
                }
                // Shared handler for 3303 and 3002–3005. The NotificationMessage and the listener
                // are read once for all of these codes, and either one being absent ends the call.
                NotificationBusiness notificationBusiness = NotificationBusiness.getInstance();
                try {
                    bundle.setClassLoader(NotificationMessage.class.getClassLoader());
                    NotificationMessage notificationMessage = (NotificationMessage) bundle.getParcelable("message");
                    if (notificationMessage == null) {
                        return;
                    }
                    ConnectListener listener = AppInfo.getListener(context);
                    if (listener == null) {
                        return;
                    }
                    // 3303 goes only to onNotificationMessage. The other codes call their own
                    // listener method and echo the bundle to the remote side: 3002 as 3998, 3003
                    // as 3997, 3004 as 3996. 3005 makes no listener call and only echoes as 3995,
                    // but it still needs a listener because of the check above. On the remote side
                    // handleEvent sends these echoes to NotificationBusiness.handleEvent.
                    if (action != 3303) {
                        switch (action) {
                            case 3002:
                                listener.onNotificationArrived(context, notificationMessage);
                                CoroutineUtils.sendToRemote(context, 3998, bundle);
                                return;
                            case 3003:
                                Logger.info("MTNotificationBusiness", "on_notification_clicked");
                                String target = notificationMessage.target;
                                // The click target is checked by NotificationPermission before
                                // transferTo runs. onNotificationClicked is called in both cases,
                                // after the transfer decision, and the echo to the remote side
                                // follows it.
                                if (NotificationPermission.isTransferAllowed(context, target, notificationMessage.targetType)) {
                                    Logger.debug("MTNotificationBusiness", "allow transfer to " + target);
                                    notificationBusiness.transferTo(context, notificationMessage);
                                } else {
                                    Logger.debug("MTNotificationBusiness", "prevent transfer to " + target);
                                }
                                listener.onNotificationClicked(context, notificationMessage);
                                CoroutineUtils.sendToRemote(context, 3997, bundle);
                                return;
                            case 3004:
                                listener.onNotificationDeleted(context, notificationMessage);
                                CoroutineUtils.sendToRemote(context, 3996, bundle);
                                return;
                            case 3005:
                                CoroutineUtils.sendToRemote(context, 3995, bundle);
                                return;
                            default:
                                return;
                        }
                    }
                    listener.onNotificationMessage(context, notificationMessage);
                    return;
                } catch (Throwable e) {
                    ErrorLogger.logFailure(e, new StringBuilder("processMainMessage failed "), "MTNotificationBusiness");
                    return;
                }
        }
    }

    /**
     * Only channel 1 returns its own SDK type, 1. Channel 0 and any other value use the base
     * class.
     */
    @Override
    public short getSdkType() {
        switch (this.channel) {
            case 1:
                return (short) 1;
            default:
                return super.getSdkType();
        }
    }

    /**
     * Channel 1 uses the key "sdk_ver"; every other channel uses the base-class key.
     */
    @Override
    public String getVersionKey() {
        switch (this.channel) {
            case 1:
                return "sdk_ver";
            default:
                return super.getVersionKey();
        }
    }

    /**
     * Channel 1 reports index 2; every other channel uses the base-class index.
     */
    @Override
    public int getSdkIndex() {
        switch (this.channel) {
            case 1:
                return 2;
            default:
                return super.getSdkIndex();
        }
    }

    /**
     * Channel 1 reports the fixed string "5.2.3"; every other channel uses the base-class value.
     */
    @Override
    public String getSdkVersion() {
        switch (this.channel) {
            case 1:
                return "5.2.3";
            default:
                return super.getSdkVersion();
        }
    }

    /**
     * A fresh one-element array is returned on each call. The names are the same ones
     * handleMainEvent passes to sendToThread: the common name for channel 0 and the push name for
     * everything else.
     */
    @Override
    public final String[] getThreadNames() {
        switch (this.channel) {
            case 0:
                return new String[]{"ENGAGELAB-PRIVATES-COMMON"};
            default:
                return new String[]{"ENGAGELAB-PRIVATES-PUSH"};
        }
    }

    /**
     * Turns failed requests into results. Channel 0 only restarts SdkInitializer when the request
     * was 1000. On the push channel, 26, 28 and 29 build a message with code 6002 from the
     * request's pending entry and send it to main as 3023, 3011 or 3017, where handleMainEvent
     * hands it to the listener. 27 updates the token state bits and retries the upload. Other
     * codes are ignored.
     */
    @Override
    public final void handleRequestFailed(Context context, int action, Bundle bundle) {
        switch (this.channel) {
            case 0:
                if (action == 1000) {
                    SdkInitializer.getInstance().start(context);
                }
                return;
            default:
                if (action == 26) {
                    // Pending mobile-number requests are keyed by the protocol rid cast to int and
                    // boxed as Integer. A Long key would never match, so lookups must keep this
                    // boxing. For example, rid 4294967301 truncates to 5. The entry is removed
                    // whether or not a result is sent.
                    ConcurrentHashMap pendingNumbers = LayoutCallback.getInstance().pendingRequests;
                    try {
                        BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                        if (parcel == null) {
                            return;
                        }
                        int sequence = (int) parcel.rid;
                        String mobileNumber = (String) pendingNumbers.get(Integer.valueOf(sequence));
                        pendingNumbers.remove(Integer.valueOf(sequence));
                        // A request with no stored number, because the rid is unknown or the entry
                        // is empty, produces no failure result at all.
                        if (TextUtils.isEmpty(mobileNumber)) {
                            return;
                        }
                        MobileNumberMessage mobileNumberMessage = new MobileNumberMessage();
                        mobileNumberMessage.sequence = sequence;
                        mobileNumberMessage.code = 6002;
                        mobileNumberMessage.mobileNumber = mobileNumber;
                        Logger.debug("MTMobileNumberBusiness", "onMobileNumberFailed mobileNumberMessage:" + mobileNumberMessage.toString());
                        Bundle resultBundle = new Bundle();
                        resultBundle.putParcelable("message", mobileNumberMessage);
                        CoroutineUtils.sendToMain(context, 3023, resultBundle);
                        return;
                    } catch (Throwable e) {
                        ErrorLogger.logFailure(e, new StringBuilder("onMobileNumberFailed failed "), "MTMobileNumberBusiness");
                        return;
                    }
                } else if (action == 27) {
                    // Token requests use Long keys, unlike the Integer keys of the other pending
                    // maps. An unknown rid returns without reporting.
                    PlatformBusiness platformBusiness = PlatformBusiness.getInstance();
                    long rid = ((BinaryParcel) bundle.getParcelable("protocol")).rid;
                    ConcurrentHashMap pendingTokens = platformBusiness.pendingRequests;
                    if (!pendingTokens.containsKey(Long.valueOf(rid))) {
                        return;
                    }
                    PlatformMessage platformMessage = (PlatformMessage) pendingTokens.get(Long.valueOf(rid));
                    pendingTokens.remove(Long.valueOf(rid));
                    byte platform = platformMessage.platform;
                    String token = platformMessage.token;
                    Logger.debug("MTPlatformBusiness", StringFormatter.buildMessage(rid, "onPlatformTokenFailed, rid:", ", platformToken:").append(platformMessage.toString()).toString());
                    // If the failed token matches the saved one, the state bits are left alone.
                    // Either way, 3006 is reported with mCode 0 and retryUpload runs with true,
                    // while the reply path in handleEvent passes false.
                    if (TextUtils.equals(token, PlatformTokenUtil.getToken(context, platform))) {
                        Logger.debug("MTPlatformBusiness", "no need update platform state");
                        PlatformBusiness.reportPlatformNode(context, platform, 3006, 0, token);
                        platformBusiness.retryUpload(context, platformMessage, true);
                        return;
                    }
                    // The platform byte is ORed into the stored state. Platform 8 then clears bit
                    // 0x20, and every other platform sets bit 0x80; the success path in
                    // handleEvent does the reverse. Example: stored 0x00 with platform 2 gives
                    // 0x02 | 0x80 = 0x82, a signed byte of -126, which putInt stores as -126.
                    // Stored 0x20 with platform 8 gives 0x28 & 0xdf = 0x08.
                    byte mergedState = (byte) (PreferenceStore.getPlatformState(context) | platform);
                    byte platformState = (byte) (platform == 8 ? mergedState & 0xdf : mergedState | 0x80);
                    Logger.debug("MTPlatformBusiness", "set platform state:" + ((int) platformState));
                    PreferenceStore.getPreferences(context).edit().putInt("platform_state", platformState).commit();
                    PlatformBusiness.reportPlatformNode(context, platform, 3006, 0, token);
                    platformBusiness.retryUpload(context, platformMessage, true);
                    return;
                } else if (action == 28) {
                    // Tag failures always go to main as 3011, whatever operation was requested.
                    // The tags come from the pending entry and are null if the rid is unknown;
                    // unlike mobile numbers, a result is still sent in that case.
                    ConcurrentHashMap pendingTags = TagBusiness.getInstance().pendingRequests;
                    try {
                        BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                        if (parcel == null) {
                            return;
                        }
                        int sequence = (int) parcel.rid;
                        String[] tags = (String[]) pendingTags.get(Integer.valueOf(sequence));
                        pendingTags.remove(Integer.valueOf(sequence));
                        TagMessage tagMessage = new TagMessage();
                        tagMessage.sequence = sequence;
                        tagMessage.code = 6002;
                        tagMessage.tags = tags;
                        Logger.verbose("MTTagBusiness", "onAliasOperationFailed sequence:" + sequence + ", tagMessage:" + tagMessage.toString());
                        Logger.debug("MTTagBusiness", "onAliasOperationFailed sequence:" + sequence + ", tagMessage code:" + tagMessage.code);
                        Bundle resultBundle = new Bundle();
                        resultBundle.putParcelable("tag", tagMessage);
                        CoroutineUtils.sendToMain(context, 3011, resultBundle);
                        return;
                    } catch (Throwable e) {
                        ErrorLogger.logFailure(e, new StringBuilder("onAliasOperationFailed failed "), "MTTagBusiness");
                        return;
                    }
                } else if (action != 29) {
                    return;
                } else {
                    // Alias failures always go to main as 3017. The alias comes from the pending
                    // entry, or is null for an unknown rid, and a result is sent either way.
                    ConcurrentHashMap pendingAliases = AliasBusiness.getInstance().pendingRequests;
                    try {
                        BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                        if (parcel == null) {
                            return;
                        }
                        int sequence = (int) parcel.rid;
                        String alias = (String) pendingAliases.get(Integer.valueOf(sequence));
                        pendingAliases.remove(Integer.valueOf(sequence));
                        AliasMessage aliasMessage = new AliasMessage();
                        aliasMessage.sequence = sequence;
                        aliasMessage.code = 6002;
                        aliasMessage.alias = alias;
                        Logger.verbose("MTAliasBusiness", "onAliasOperationFailed sequence:" + sequence + ", aliasMessage:" + aliasMessage.toString());
                        Logger.debug("MTAliasBusiness", "onAliasOperationFailed sequence:" + sequence + ", code:" + aliasMessage.code);
                        Bundle resultBundle = new Bundle();
                        resultBundle.putParcelable("alias", aliasMessage);
                        CoroutineUtils.sendToMain(context, 3017, resultBundle);
                        return;
                    } catch (Throwable e) {
                        ErrorLogger.logFailure(e, new StringBuilder("onAliasOperationFailed failed "), "MTAliasBusiness");
                        return;
                    }
                }
        }
    }

    /**
     * Channel 0 hands everything to handleCoreEvent. The push channel handles commands and server
     * replies: 3 goes to ReportBusiness, 59 revokes notifications, 2001 reacts to a new
     * connection, 2997 and 2999 report notification state, and 3500 and 3995–3998 go to
     * NotificationBusiness.handleEvent. 3796 stores the language, 26–29 turn server replies into
     * results for handleMainEvent, and 1994–1997, 3884–3899 and 3977–3989 apply settings or pass
     * commands to the business singletons. Each special code's handler sits just after its
     * inequality block, so the blocks are read from the inside out.
     */
    @Override
    public final void handleEvent(Context context, int action, Bundle bundle) {
        switch (this.channel) {
            case 0:
                handleCoreEvent(context, action, bundle);
                return;
            default:
                if (action != 3) {
                    if (action != 59) {
                        if (action != 2001) {
                            if (action != 2997) {
                                if (action != 2999) {
                                    if (action != 3500) {
                                        // The language is compared with the stored user_language
                                        // ("" if unset) and written and synced only when it
                                        // differs. An absent set_user_language key gives null,
                                        // which TextUtils.equals treats as different from "", so
                                        // it is written and synced too.
                                        if (action == 3796) {
                                            if (bundle != null) {
                                                String language = bundle.getString("set_user_language");
                                                if (!TextUtils.equals(language, PreferenceStore.getPreferences(context).getString("user_language", ""))) {
                                                    PreferenceStore.getPreferences(context).edit().putString("user_language", language).commit();
                                                    PushBusiness.getInstance();
                                                    PushBusiness.syncUserInfo(context);
                                                    return;
                                                }
                                                return;
                                            }
                                            return;
                                        }
                                        switch (action) {
                                            // Reply to a mobile-number request. Unknown sequences
                                            // are dropped after a log line. A null parcel or a
                                            // short body throws and is caught below.
                                            case 26:
                                                ConcurrentHashMap pendingNumbers = LayoutCallback.getInstance().pendingRequests;
                                                try {
                                                    BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                                                    int sequence = (int) parcel.rid;
                                                    if (!pendingNumbers.containsKey(Integer.valueOf(sequence))) {
                                                        Logger.debug("MTMobileNumberBusiness", "failed ");
                                                        return;
                                                    }
                                                    String mobileNumber = (String) pendingNumbers.get(Integer.valueOf(sequence));
                                                    pendingNumbers.remove(Integer.valueOf(sequence));
                                                    // The first two body bytes are read big-endian by
                                                    // ByteBuffer as the result code, so a body starting
                                                    // with 0x17 0x72 gives 6002. A body shorter than two
                                                    // bytes throws BufferUnderflowException, which is
                                                    // caught below.
                                                    short resultCode = ByteBuffer.wrap(parcel.body).getShort();
                                                    MobileNumberMessage mobileNumberMessage = new MobileNumberMessage();
                                                    mobileNumberMessage.sequence = sequence;
                                                    mobileNumberMessage.code = resultCode;
                                                    mobileNumberMessage.mobileNumber = mobileNumber;
                                                    Logger.debug("MTMobileNumberBusiness", "onMobileNumberSuccess mobileNumberMessage:" + mobileNumberMessage.toString());
                                                    Bundle resultBundle = new Bundle();
                                                    resultBundle.putParcelable("message", mobileNumberMessage);
                                                    CoroutineUtils.sendToMain(context, 3023, resultBundle);
                                                    return;
                                                } catch (Throwable e) {
                                                    ErrorLogger.logFailure(e, new StringBuilder("onMobileNumberSuccess failed "), "MTMobileNumberBusiness");
                                                    return;
                                                }
                                            // Reply to a token upload; the first two body bytes
                                            // are the status. A non-zero status reports 3006 with
                                            // that status as mCode and retries with false. Zero
                                            // reports 3007 and calls onTokenUploaded; if the token
                                            // differs from the saved one, it is first saved and
                                            // the state bits updated.
                                            case 27:
                                                PlatformBusiness platformBusiness = PlatformBusiness.getInstance();
                                                BinaryParcel platformParcel = (BinaryParcel) bundle.getParcelable("protocol");
                                                long rid = platformParcel.rid;
                                                short platformCode = ByteBuffer.wrap(platformParcel.body).getShort();
                                                ConcurrentHashMap pendingTokens = platformBusiness.pendingRequests;
                                                if (!pendingTokens.containsKey(Long.valueOf(rid))) {
                                                    Logger.debug("MTPlatformBusiness", "onPlatformTokenFailed, rid:" + rid + ", internal error");
                                                    return;
                                                }
                                                PlatformMessage platformMessage = (PlatformMessage) pendingTokens.get(Long.valueOf(rid));
                                                pendingTokens.remove(Long.valueOf(rid));
                                                byte platform = platformMessage.platform;
                                                String token = platformMessage.token;
                                                if (platformCode != 0) {
                                                    Logger.debug("MTPlatformBusiness", "onPlatformTokenFailed, rid:" + rid + ", code:" + ((int) platformCode));
                                                    PlatformBusiness.reportPlatformNode(context, platform, 3006, platformCode, token);
                                                    platformBusiness.retryUpload(context, platformMessage, false);
                                                    return;
                                                }
                                                Logger.debug("MTPlatformBusiness", StringFormatter.buildMessage(rid, "onPlatformTokenSuccess, rid:", ", platformToken:").append(platformMessage.toString()).toString());
                                                if (TextUtils.equals(token, PlatformTokenUtil.getToken(context, platform))) {
                                                    Logger.debug("MTPlatformBusiness", "no need update platform state");
                                                    PlatformBusiness.reportPlatformNode(context, platform, 3007, 0, token);
                                                    platformBusiness.onTokenUploaded(context);
                                                    return;
                                                }
                                                PlatformTokenUtil.saveToken(context, platform, token);
                                                // Success-side bit update: platform 8 sets 0x20 and
                                                // other platforms clear 0x80. Example: a stored
                                                // state of 0x82 from an earlier failure with
                                                // platform 2 gives 0x82 | 0x02 = 0x82, then & 0x7f =
                                                // 0x02.
                                                byte mergedState = (byte) (PreferenceStore.getPlatformState(context) | platform);
                                                byte platformState = (byte) (platform == 8 ? mergedState | 0x20 : mergedState & 0x7f);
                                                Logger.debug("MTPlatformBusiness", "set platform state:" + ((int) platformState));
                                                PreferenceStore.getPreferences(context).edit().putInt("platform_state", platformState).commit();
                                                PlatformBusiness.reportPlatformNode(context, platform, 3007, 0, token);
                                                platformBusiness.onTokenUploaded(context);
                                                return;
                                            case 28:
                                                TagBusiness tagBusiness = TagBusiness.getInstance();
                                                ConcurrentHashMap pendingTags = tagBusiness.pendingRequests;
                                                try {
                                                    BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                                                    if (parcel == null) {
                                                        return;
                                                    }
                                                    int sequence = (int) parcel.rid;
                                                    // The body holds a string decoded by
                                                    // ByteCodec.readString and parsed as JSON carrying
                                                    // code and op. Parsing failures are caught below and
                                                    // no result is sent.
                                                    String content = ByteCodec.readString(ByteBuffer.wrap(parcel.body));
                                                    JSONObject json = new JSONObject(content);
                                                    Logger.verbose("MTTagBusiness", "onTagOperationSuccess sequence:" + sequence + ", content:" + Logger.formatJson(json));
                                                    int code = json.optInt("code");
                                                    TagMessage tagMessage = new TagMessage();
                                                    tagMessage.sequence = sequence;
                                                    tagMessage.code = code;
                                                    String op = json.optString("op");
                                                    Logger.debug("MTTagBusiness", "onTagOperationSuccess sequence:" + sequence + ", code:" + code + ", op:" + op);
                                                    int resultAction;
                                                    // op picks the action sent to main: set 3013, add
                                                    // 3011, del 3012, valid 3014, get 3016, clean 3015.
                                                    // Any other op, including an absent one read as "",
                                                    // gives 0.
                                                    switch (op) {
                                                        case "set":
                                                            resultAction = 3013;
                                                            break;
                                                        case "add":
                                                            resultAction = 3011;
                                                            break;
                                                        case "del":
                                                            resultAction = 3012;
                                                            break;
                                                        case "valid":
                                                            resultAction = 3014;
                                                            break;
                                                        case "get":
                                                            resultAction = 3016;
                                                            break;
                                                        case "clean":
                                                            resultAction = 3015;
                                                            break;
                                                        default:
                                                            resultAction = 0;
                                                            break;
                                                    }
                                                    // Second dispatch on op, keyed by String.hashCode of
                                                    // each literal and confirmed with equals ("add"
                                                    // hashes to 96417). add, del and set take their tags
                                                    // from the pending request and remove it. valid
                                                    // takes the first pending tag plus the server's
                                                    // validated flag. get builds the message through
                                                    // mergeTagPage.
                                                    switch (op.hashCode()) {
                                                        case 96417:
                                                            if (op.equals("add")) {
                                                                String[] addedTags = (String[]) pendingTags.get(Integer.valueOf(sequence));
                                                                pendingTags.remove(Integer.valueOf(sequence));
                                                                tagMessage.tags = addedTags;
                                                                break;
                                                            }
                                                            break;
                                                        case 99339:
                                                            if (op.equals("del")) {
                                                                String[] deletedTags = (String[]) pendingTags.get(Integer.valueOf(sequence));
                                                                pendingTags.remove(Integer.valueOf(sequence));
                                                                tagMessage.tags = deletedTags;
                                                                break;
                                                            }
                                                            break;
                                                        case 113762:
                                                            if (op.equals("set")) {
                                                                String[] setTags = (String[]) pendingTags.get(Integer.valueOf(sequence));
                                                                pendingTags.remove(Integer.valueOf(sequence));
                                                                tagMessage.tags = setTags;
                                                                break;
                                                            }
                                                            break;
                                                        case 111972348:
                                                            if (op.equals("valid")) {
                                                                // If valid has no pending entry, the cast array is
                                                                // null and indexing it throws. The throw is caught
                                                                // below, so no result is sent and the entry stays
                                                                // absent.
                                                                String checkedTag = ((String[]) pendingTags.get(Integer.valueOf(sequence)))[0];
                                                                pendingTags.remove(Integer.valueOf(sequence));
                                                                boolean validated = json.optBoolean("validated");
                                                                tagMessage.tag = checkedTag;
                                                                tagMessage.valid = validated;
                                                                break;
                                                            }
                                                            break;
                                                        case 102230:
                                                            if (op.equals("get")) {
                                                                JSONArray tagArray = json.optJSONArray("tags");
                                                                String[] receivedTags = null;
                                                                if (tagArray != null) {
                                                                    receivedTags = new String[tagArray.length()];
                                                                    for (int index = 0; index < tagArray.length(); index++) {
                                                                        receivedTags[index] = tagArray.optString(index);
                                                                    }
                                                                }
                                                                // curr and total are passed through to mergeTagPage
                                                                // together with the tags parsed here, which are null
                                                                // when the reply has no tags array. Its return value
                                                                // replaces the message built above, and a null
                                                                // return stops the send below.
                                                                tagMessage = tagBusiness.mergeTagPage(context, code, sequence, json.optInt("curr"), json.optInt("total"), receivedTags);
                                                                break;
                                                            }
                                                            break;
                                                        case 94746185:
                                                            // clean adds nothing beyond sequence and code, and
                                                            // its pending entry, if any, stays in the map.
                                                            op.equals("clean");
                                                            break;
                                                    }
                                                    // Only the get path can leave tagMessage null here.
                                                    if (tagMessage == null) {
                                                        return;
                                                    }
                                                    Logger.verbose("MTTagBusiness", "onTagOperationSuccess tagMessage:" + tagMessage.toString());
                                                    Bundle resultBundle = new Bundle();
                                                    resultBundle.putParcelable("tag", tagMessage);
                                                    // The result is posted even when an unrecognised op
                                                    // left resultAction at 0.
                                                    CoroutineUtils.sendToMain(context, resultAction, resultBundle);
                                                    return;
                                                } catch (Throwable e) {
                                                    ErrorLogger.logFailure(e, new StringBuilder("onTagOperationSuccess failed "), "MTTagBusiness");
                                                    return;
                                                }
                                            // Alias reply. get takes the alias from the JSON and
                                            // sends 3018. del sends 3019 with an empty alias. set
                                            // sends 3017 with the pending alias and removes it
                                            // from the map. Any other op sends 3017 with an empty
                                            // alias. Only set removes a pending entry.
                                            case 29:
                                                ConcurrentHashMap pendingAliases = AliasBusiness.getInstance().pendingRequests;
                                                try {
                                                    BinaryParcel parcel = (BinaryParcel) bundle.getParcelable("protocol");
                                                    if (parcel == null) {
                                                        return;
                                                    }
                                                    int sequence = (int) parcel.rid;
                                                    String content = ByteCodec.readString(ByteBuffer.wrap(parcel.body));
                                                    JSONObject json = new JSONObject(content);
                                                    Logger.verbose("MTAliasBusiness", "onAliasOperationSuccess sequence:" + sequence + ", content:" + Logger.formatJson(json));
                                                    int code = json.optInt("code");
                                                    String op = json.optString("op");
                                                    Logger.debug("MTAliasBusiness", "onAliasOperationSuccess sequence:" + sequence + ", op:" + op);
                                                    String alias = "";
                                                    int resultAction;
                                                    switch (op.hashCode()) {
                                                        case 102230:
                                                            if (op.equals("get")) {
                                                                alias = json.optString("alias");
                                                                resultAction = 3018;
                                                                break;
                                                            }
                                                            resultAction = 3017;
                                                            break;
                                                        case 99339:
                                                            if (op.equals("del")) {
                                                                resultAction = 3019;
                                                                break;
                                                            }
                                                            resultAction = 3017;
                                                            break;
                                                        case 113762:
                                                            if (op.equals("set")) {
                                                                alias = (String) pendingAliases.get(Integer.valueOf(sequence));
                                                                pendingAliases.remove(Integer.valueOf(sequence));
                                                            }
                                                            resultAction = 3017;
                                                            break;
                                                        default:
                                                            resultAction = 3017;
                                                            break;
                                                    }
                                                    AliasMessage aliasMessage = new AliasMessage();
                                                    aliasMessage.sequence = sequence;
                                                    aliasMessage.code = code;
                                                    aliasMessage.alias = alias;
                                                    Logger.verbose("MTAliasBusiness", "onAliasOperationSuccess aliasMessage:" + aliasMessage.toString());
                                                    Bundle resultBundle = new Bundle();
                                                    resultBundle.putParcelable("alias", aliasMessage);
                                                    CoroutineUtils.sendToMain(context, resultAction, resultBundle);
                                                    return;
                                                } catch (Throwable e) {
                                                    ErrorLogger.logFailure(e, new StringBuilder("onAliasOperationSuccess failed "), "MTAliasBusiness");
                                                    return;
                                                }
                                            default:
                                                switch (action) {
                                                    // These lifecycle and network codes come from the
                                                    // remote side's handleCoreEvent. 1994 and 1995 drive
                                                    // LifecycleBusiness, and foreground also reports
                                                    // notification state 1. 1996 and 1997 are sent on to
                                                    // the remote side as 2993 and 2994 without a bundle.
                                                    case 1994:
                                                        LifecycleBusiness.INSTANCE.onBackground(context);
                                                        return;
                                                    case 1995:
                                                        LifecycleBusiness.INSTANCE.onForeground(context);
                                                        PushBusiness.getInstance().reportNotificationState(context, 1);
                                                        return;
                                                    case 1996:
                                                        CoroutineUtils.sendToRemote(context, 2993, null);
                                                        return;
                                                    case 1997:
                                                        CoroutineUtils.sendToRemote(context, 2994, null);
                                                        return;
                                                    default:
                                                        switch (action) {
                                                            case 3884:
                                                                PushBusiness.getInstance();
                                                                PushBusiness.resetNotificationBadge(context);
                                                                return;
                                                            case 3885:
                                                                PushBusiness.getInstance();
                                                                // Negative badge counts are rejected before anything
                                                                // is stored, and 0 is accepted. The count is saved,
                                                                // then applied only for the two manufacturers
                                                                // BadgeUtils has setters for; other devices just
                                                                // log. The manufacturer is lowercased with Locale.US
                                                                // so the comparison does not depend on the device
                                                                // language.
                                                                int badgeNumber = bundle.getInt("notification_badge");
                                                                if (badgeNumber < 0) {
                                                                    Logger.warn("MTPushBusiness", "setNotificationBadge error: number count must >= 0");
                                                                    return;
                                                                }
                                                                PlatformTokenUtil.getPreferences(context).edit().putInt("notification_badge", badgeNumber).commit();
                                                                Locale locale = Locale.US;
                                                                String manufacturer = Build.MANUFACTURER.toLowerCase(locale);
                                                                String brand = Build.MANUFACTURER.toLowerCase(locale);
                                                                if (brand.equals("huawei")) {
                                                                    BadgeUtils.setHuaweiBadge(context, badgeNumber);
                                                                    return;
                                                                } else if (brand.equals("honor")) {
                                                                    BadgeUtils.setHonorBadge(context, badgeNumber);
                                                                    return;
                                                                } else {
                                                                    Logger.debug("MTPushBusiness", "setNotificationBadge not support " + manufacturer);
                                                                    return;
                                                                }
                                                            case 3886:
                                                                PushBusiness.getInstance();
                                                                Logger.debug("MTPushBusiness", "resetNotificationCount");
                                                                // Reset stores 5 as the notification count. 3887
                                                                // accepts only counts above 0, so 0, negatives and
                                                                // an absent key are rejected with a warning and
                                                                // leave the stored value as it was.
                                                                PlatformTokenUtil.getPreferences(context).edit().putInt("notification_count", 5).commit();
                                                                return;
                                                            case 3887:
                                                                PushBusiness.getInstance();
                                                                if (bundle == null) {
                                                                    return;
                                                                }
                                                                int notificationCount = bundle.getInt("notification_count");
                                                                if (notificationCount <= 0) {
                                                                    Logger.warn("MTPushBusiness", "setNotificationCount error: count must > 0");
                                                                    return;
                                                                }
                                                                Logger.warn("MTPushBusiness", "setNotificationCount " + notificationCount);
                                                                PlatformTokenUtil.getPreferences(context).edit().putInt("notification_count", notificationCount).commit();
                                                                return;
                                                            case 3888:
                                                                PushBusiness.getInstance();
                                                                int builderId = bundle.getInt("id");
                                                                Logger.debug("MTPushBusiness", "resetNotificationLayout builderId:" + builderId);
                                                                // Layouts are stored per builder id under
                                                                // notification_layout_<id>, and reset writes an
                                                                // empty string; id 2 clears notification_layout_2.
                                                                // An absent id reads as 0.
                                                                PlatformTokenUtil.getPreferences(context).edit().putString("notification_layout_" + builderId, "").commit();
                                                                return;
                                                            case 3889:
                                                                PushBusiness.getInstance();
                                                                PushBusiness.setNotificationLayout(context, bundle);
                                                                return;
                                                            case 3890:
                                                                PushBusiness.getInstance();
                                                                Logger.debug("MTPushBusiness", "resetNotificationSilenceTime");
                                                                // Both time resets write "" rather than removing the
                                                                // key, which is the same value the show-time path
                                                                // writes for an empty day list.
                                                                PlatformTokenUtil.getPreferences(context).edit().putString("notification_silence_time", "").commit();
                                                                return;
                                                            case 3891:
                                                                PushBusiness.getInstance();
                                                                PushBusiness.setNotificationSilenceTime(context, bundle);
                                                                return;
                                                            case 3892:
                                                                PushBusiness.getInstance();
                                                                Logger.debug("MTPushBusiness", "resetNotificationShowTime");
                                                                PlatformTokenUtil.getPreferences(context).edit().putString("notification_show_time", "").commit();
                                                                return;
                                                            case 3893:
                                                                PushBusiness.getInstance();
                                                                try {
                                                                    Logger.debug("MTPushBusiness", "setNotificationShowTime:" + Logger.formatBundle(bundle));
                                                                    // A null day array throws and is caught below, and
                                                                    // an empty one clears the setting. Otherwise the
                                                                    // days are appended as digits, followed by
                                                                    // "_begin^end". Days {1,2,3} from 8 to 20 give
                                                                    // "123_8^20", which is accepted. Days {7} give
                                                                    // "7_8^20", which is rejected, as are an hour of 24
                                                                    // and more than seven days.
                                                                    int[] weekDays = bundle.getIntArray("day");
                                                                    if (weekDays.length != 0) {
                                                                        int beginHour = bundle.getInt("begin_hour");
                                                                        int endHour = bundle.getInt("end_hour");
                                                                        Logger.debug("MTPushBusiness", "setNotificationShowTime startHour:" + beginHour + ",endHour:" + endHour + ",weekDays:" + Arrays.toString(weekDays));
                                                                        StringBuilder sb = new StringBuilder();
                                                                        for (int day : weekDays) {
                                                                            sb.append(Integer.valueOf(day));
                                                                        }
                                                                        sb.append("_");
                                                                        sb.append(beginHour);
                                                                        sb.append("^");
                                                                        sb.append(endHour);
                                                                        // Stored as "<week days>_<begin>^<end>"
                                                                        if (Pattern.compile("([0-6]{0,7})_((([0-9]|1[0-9]|2[0-3])\\^([0-9]|1[0-9]|2[0-3]))|(([0-9]|1[0-9]|2[0-3])\\^([0-9]|1[0-9]|2[0-3])-)+(([0-9]|1[0-9]|2[0-3])\\^([0-9]|1[0-9]|2[0-3])))").matcher(sb).matches()) {
                                                                            // The pattern allows zero to seven day digits from 0
                                                                            // to 6, then either one begin^end pair of hours 0–23
                                                                            // or several pairs joined by "-". Only a matching
                                                                            // string is saved; anything else is logged and the
                                                                            // stored value is kept.
                                                                            PlatformTokenUtil.getPreferences(context).edit().putString("notification_show_time", sb.toString()).commit();
                                                                            return;
                                                                        }
                                                                        Logger.warn("MTPushBusiness", "setNotificationShowTime invalid time format - ".concat(sb.toString()));
                                                                        return;
                                                                    }
                                                                    Logger.debug("MTPushBusiness", "setNotificationShowTime weekDays.length is 0, can't show notification everyTime");
                                                                    PlatformTokenUtil.getPreferences(context).edit().putString("notification_show_time", "").commit();
                                                                    return;
                                                                } catch (Throwable e) {
                                                                    ErrorLogger.logFailure(e, new StringBuilder("setNotificationPushTime failed "), "MTPushBusiness");
                                                                    return;
                                                                }
                                                            case 3894:
                                                                NotificationBusiness.getInstance();
                                                                // With notify_id, one notification is cancelled
                                                                // through NotificationBusiness. Without it, every id
                                                                // queued in NotificationQueue.ids is polled and
                                                                // cancelled through NotificationManager until the
                                                                // queue is empty.
                                                                if (bundle != null && bundle.containsKey("notify_id")) {
                                                                    NotificationBusiness.cancelNotification(context, bundle.getInt("notify_id"));
                                                                    return;
                                                                }
                                                                if (NotificationQueue.ids.isEmpty()) {
                                                                    return;
                                                                }
                                                                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                                                                ConcurrentLinkedQueue queue;
                                                                while (true) {
                                                                    queue = NotificationQueue.ids;
                                                                    if (queue.isEmpty()) {
                                                                        break;
                                                                    }
                                                                    // size() is checked before poll, and 0 is used when
                                                                    // the size reads zero. The final log then reports
                                                                    // the queue size after draining.
                                                                    int notificationId = queue.size() > 0 ? (Integer) queue.poll() : 0;
                                                                    notificationManager.cancel(notificationId);
                                                                    Logger.debug("MTNotificationBusiness", "clear notification which notificationId:" + notificationId);
                                                                }
                                                                Logger.debug("MTNotificationBusiness", "current queue size " + queue.size());
                                                                return;
                                                            case 3895:
                                                                NotificationBusiness.getInstance();
                                                                try {
                                                                    bundle.setClassLoader(NotificationMessage.class.getClassLoader());
                                                                    NotificationMessage notificationMessage = (NotificationMessage) bundle.getParcelable("message");
                                                                    if (notificationMessage == null) {
                                                                        return;
                                                                    }
                                                                    // message_limit defaults to true when the key is
                                                                    // absent, and the full bundle is passed along with
                                                                    // the message.
                                                                    NotificationBusiness.showNotification(context, notificationMessage, bundle.getBoolean("message_limit", true), bundle);
                                                                    return;
                                                                } catch (Throwable e) {
                                                                    ErrorLogger.logFailure(e, new StringBuilder("showNotification failed "), "MTNotificationBusiness");
                                                                    return;
                                                                }
                                                            case 3896:
                                                                NotificationBusiness.getInstance().handleCommand(context, bundle);
                                                                return;
                                                            case 3897:
                                                                MessageBusiness.getInstance().handleCommand(context, bundle);
                                                                return;
                                                            case 3898:
                                                                // 3898 and 3899 each fan out without a bundle: 3898
                                                                // sends 2995 to the remote side and 3103 to main,
                                                                // and 3899 sends 2996 to the remote side and 3102 to
                                                                // main.
                                                                CoroutineUtils.sendToRemote(context, 2995, null);
                                                                CoroutineUtils.sendToMain(context, 3103, null);
                                                                return;
                                                            case 3899:
                                                                CoroutineUtils.sendToRemote(context, 2996, null);
                                                                CoroutineUtils.sendToMain(context, 3102, null);
                                                                return;
                                                            default:
                                                                switch (action) {
                                                                    case 3977:
                                                                        PlatformBusiness.getInstance().requestTokens(context);
                                                                        return;
                                                                    case 3978:
                                                                        LayoutCallback.getInstance().handleCommand(context, action, bundle);
                                                                        return;
                                                                    case 3979:
                                                                        PlatformBusiness tokenUploader = PlatformBusiness.getInstance();
                                                                        bundle.setClassLoader(PlatformMessage.class.getClassLoader());
                                                                        // 3979 comes from handleMainEvent's 3021 case.
                                                                        // is_repetition_send defaults to false, and the
                                                                        // message is passed to uploadToken as read, even if
                                                                        // it is null.
                                                                        tokenUploader.uploadToken(context, (PlatformMessage) bundle.getParcelable("message"), bundle.getBoolean("is_repetition_send", false));
                                                                        return;
                                                                    default:
                                                                        switch (action) {
                                                                            case 3981:
                                                                            case 3982:
                                                                            case 3983:
                                                                                // The action is passed along so each business object
                                                                                // can tell which operation was requested: 3981–3983
                                                                                // are alias commands and 3984–3989 are tag commands.
                                                                                AliasBusiness.getInstance().handleCommand(context, action, bundle);
                                                                                return;
                                                                            case 3984:
                                                                            case 3985:
                                                                            case 3986:
                                                                            case 3987:
                                                                            case 3988:
                                                                            case 3989:
                                                                                TagBusiness.getInstance().handleCommand(context, action, bundle);
                                                                                return;
                                                                            default:
                                                                                switch (action) {
                                                                                    // 3995–3997 break to the
                                                                                    // NotificationBusiness.handleEvent call after the
                                                                                    // switches. 3998 first reports notification state 3
                                                                                    // and then takes the same path. 3999 goes only to
                                                                                    // MessageBusiness, and other codes end here.
                                                                                    case 3995:
                                                                                    case 3996:
                                                                                    case 3997:
                                                                                        break;
                                                                                    case 3998:
                                                                                        PushBusiness.getInstance().reportNotificationState(context, 3);
                                                                                        break;
                                                                                    case 3999:
                                                                                        MessageBusiness.getInstance().onMessageProcessed(context, action, bundle);
                                                                                        return;
                                                                                    default:
                                                                                        return;
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                    }
                                    // Reached for 3500 and for 3995–3998 through the breaks above.
                                    NotificationBusiness.getInstance().handleEvent(context, action, bundle);
                                    return;
                                }
                                // 2999 marks PlatformBusiness ready, syncs user info and reports
                                // notification state 2. Across this method the states are 0 for
                                // 2997, 1 for 1995, 2 here and 3 for 3998.
                                PlatformBusiness.getInstance().ready = true;
                                PushBusiness pushBusiness = PushBusiness.getInstance();
                                PushBusiness.syncUserInfo(context);
                                pushBusiness.reportNotificationState(context, 2);
                                return;
                            }
                            PushBusiness.getInstance().reportNotificationState(context, 0);
                            return;
                        }
                        // 2001 calls PlatformBusiness.onConnected first, then initialises sound
                        // under the SoundBusiness lock so concurrent connects run the init block
                        // once, and finally sends 3879 to the remote side.
                        PlatformBusiness.getInstance().onConnected(context);
                        SoundBusiness soundBusiness = SoundBusiness.getInstance();
                        synchronized (soundBusiness) {
                            Logger.debug("MTSoundBusiness", "on_tcp_connected init:" + soundBusiness.initialized);
                            String appKey = AppInfo.getAppKey(context);
                            // appKey is recorded only the first time. A later, different key
                            // clears initialized, but the stored key is not replaced, so every
                            // connect with that new key runs the init block again.
                            String lastAppKey = soundBusiness.appKey;
                            if (lastAppKey == null) {
                                soundBusiness.appKey = appKey;
                            } else if (!lastAppKey.equals(appKey)) {
                                soundBusiness.initialized = false;
                            }
                            if (!soundBusiness.initialized) {
                                // If the sound class cannot be created, the Throwable is caught
                                // and logged. 3400 is still sent to main and initialized is still
                                // set, so creation is not attempted again until the key check
                                // above clears the flag.
                                try {
                                    CoroutineUtils.registerModule(context, (BaseSdkReceiver) OtherSoundImpl.class.newInstance());
                                } catch (Throwable e) {
                                    Logger.debug("MTSoundBusiness", "not integrated OTHSound.aar");
                                }
                                CoroutineUtils.sendToMain(context, 3400, bundle);
                                soundBusiness.initialized = true;
                            }
                        }
                        CoroutineUtils.sendToRemote(context, 3879, null);
                        return;
                    }
                    NotificationBusiness.getInstance();
                    try {
                        // Revoke takes a protocol JSON with an ids string. "a" revokes with a as
                        // both arguments, "a,b" revokes with a then b, and three or more ids do
                        // nothing. An empty protocol or ids string ends quietly, and bad JSON is
                        // logged.
                        String protocol = bundle.getString("protocol");
                        if (TextUtils.isEmpty(protocol)) {
                            return;
                        }
                        JSONObject revokeJson = new JSONObject(protocol);
                        Logger.debug("MTNotificationBusiness", "revokeMessage:" + Logger.formatJson(revokeJson));
                        String ids = revokeJson.optString("ids");
                        if (TextUtils.isEmpty(ids)) {
                            return;
                        }
                        String[] split = ids.split(",");
                        if (split.length == 1) {
                            NotificationBusiness.revokeNotification(context, split[0], split[0]);
                            return;
                        } else if (split.length != 2) {
                            return;
                        } else {
                            NotificationBusiness.revokeNotification(context, split[0], split[1]);
                            return;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logFailure(e, new StringBuilder("revokeMessage failed "), "MTNotificationBusiness");
                        return;
                    }
                }
                // Action 3 hands its whole bundle to ReportBusiness.
                ReportBusiness.getInstance().handleCommand(context, bundle);
                return;
        }
    }

    /**
     * Only channel 1 forces the SDK on; every other channel uses the base-class answer.
     */
    @Override
    public boolean isSdkEnabled() {
        switch (this.channel) {
            case 1:
                return true;
            default:
                return super.isSdkEnabled();
        }
    }

    /**
     * Lists the codes accepted per channel, covering codes from all three handle methods. Channel
     * 0 accepts exactly the codes handleCoreEvent branches on. The push channel accepts the listed
     * codes, some of which reach no branch in handleEvent and end at its default return: 3102,
     * 3103, 3880–3883, 3994, 3797 and 3798.
     */
    @Override
    public final boolean isSupported(int action) {
        switch (this.channel) {
            case 0:
                // Codes that fail every inequality are accepted directly. The others are accepted
                // only if they fall in 1994–1997, and all other codes return false.
                if (action != 1000 && action != 1013 && action != 1019 && action != 1007 && action != 1008) {
                    switch (action) {
                        case 1994:
                        case 1995:
                        case 1996:
                        case 1997:
                            break;
                        default:
                            return false;
                    }
                }
                return true;
            default:
                // Codes matching the first list skip the switches and return true. Any case in the
                // nested switches breaks out to the same true return, and only the innermost
                // default returns false.
                if (action != 3102 && action != 3103 && action != 3303 && action != 3304 && action != 3 && action != 59 && action != 2001 && action != 2999 && action != 3500) {
                    switch (action) {
                        case 3880:
                        case 3881:
                        case 3882:
                        case 3883:
                        case 3884:
                        case 3885:
                        case 3886:
                        case 3887:
                        case 3888:
                        case 3889:
                        case 3890:
                        case 3891:
                        case 3892:
                        case 3893:
                        case 3894:
                        case 3895:
                        case 3896:
                        case 3897:
                        case 3898:
                        case 3899:
                            break;
                        default:
                            switch (action) {
                                case 3981:
                                case 3982:
                                case 3983:
                                case 3984:
                                case 3985:
                                case 3986:
                                case 3987:
                                case 3988:
                                case 3989:
                                    break;
                                default:
                                    switch (action) {
                                        case 3994:
                                        case 3995:
                                        case 3996:
                                        case 3997:
                                        case 3998:
                                        case 3999:
                                            break;
                                        default:
                                            switch (action) {
                                                case 26:
                                                case 27:
                                                case 28:
                                                case 29:
                                                    break;
                                                default:
                                                    switch (action) {
                                                        case 1994:
                                                        case 1995:
                                                        case 1996:
                                                        case 1997:
                                                            break;
                                                        default:
                                                            switch (action) {
                                                                case 3001:
                                                                case 3002:
                                                                case 3003:
                                                                case 3004:
                                                                case 3005:
                                                                case 3006:
                                                                    break;
                                                                default:
                                                                    switch (action) {
                                                                        case 3011:
                                                                        case 3012:
                                                                        case 3013:
                                                                        case 3014:
                                                                        case 3015:
                                                                        case 3016:
                                                                        case 3017:
                                                                        case 3018:
                                                                        case 3019:
                                                                            break;
                                                                        default:
                                                                            switch (action) {
                                                                                case 3021:
                                                                                case 3022:
                                                                                case 3023:
                                                                                case 3024:
                                                                                    break;
                                                                                default:
                                                                                    switch (action) {
                                                                                        case 3796:
                                                                                        case 3797:
                                                                                        case 3798:
                                                                                            break;
                                                                                        default:
                                                                                            switch (action) {
                                                                                                case 3977:
                                                                                                case 3978:
                                                                                                case 3979:
                                                                                                break;
                                                                                                default:
                                                                                                return false;
                                                                                            }
                                                                                    }
                                                                            }
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                            // Every nested case that breaks ends here and falls through to the
                            // true return below.
                            break;
                    }
                }
                return true;
        }
    }
}
