/*
 * Android Handler that receives Messages on the given Looper and forwards each message's what code
 * and data Bundle to the shared ObserverManager. Mode 0 only dispatches. Any other mode first
 * records the sender's replyTo Messenger with SdkInitializer and treats what 101 as an observer
 * registration rather than an event. Failures are caught and logged under a tag naming the branch,
 * so an exception never leaves handleMessage.
 */
package app.remote;

import app.coroutines.ErrorLogger;
import app.observer.ObserverManager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    /**
     * Chooses the branch in handleMessage: 0 for plain dispatch, any other value for the branch
     * that records replyTo and handles registrations.
     */
    public final int mode;
    public final Context context;

    public MessageHandler(int mode, Context context, Looper looper) {
        super(looper);
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        switch (mode){
            default: {
                try {
                    // Runs for every message in this branch, so SdkInitializer always holds the
                    // replyTo of the latest message; Android leaves replyTo null when the sender
                    // set none.
                    SdkInitializer.getInstance().setMainMessenger(message.replyTo);
                    int what = message.what;
                    Bundle bundle = message.getData();
                    Context context = this.context;
                    // What 101 carries a registration: its Bundle goes to addObserver and is never
                    // dispatched as an event.
                    if (what == 101) {
                        ObserverManager.getInstance().addObserver(context, bundle);
                        return;
                    }
                    ObserverManager.getInstance().dispatch(context, what, bundle);
                    return;
                }
                catch (Throwable throwable) {
                    ErrorLogger.logError(throwable, new StringBuilder("handleMessage failed "), "RemoteMessengerHandler");
                    return;
                }
            }
            case 0: {
                try {
                    int what = message.what;
                    Bundle bundle = message.getData();
                    ObserverManager.getInstance().dispatch(this.context, what, bundle);
                    return;
                } catch (Throwable throwable) {
                    ErrorLogger.logError(throwable, new StringBuilder("handleMessage failed "), "MainMessengerHandler");
                    return;
                }
            }
        }

    }
}
