/*
 * ServiceConnection whose mode picks one of three jobs when a bound service connects or
 * disconnects. Mode 0 sets up the SdkInitializer messenger link. It re-announces known observers,
 * registers optional observer modules found by reflection, then flushes queued messages to the
 * remote Messenger and sends follow-up codes. Mode 1 turns the binder into an OpenIdInterface,
 * stores it in an OpenIdHolder and wakes a waiting thread. Any other mode hands the raw binder to
 * another thread through a one-slot blocking queue.
 */
package app.remote;

import app.bridge.RemoteBridge;
import app.coroutines.ErrorLogger;
import app.dispatch.MessageDispatcher;
import app.logging.Logger;
import app.observer.Observer;
import app.observer.ObserverManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Messenger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.openid.binder.OpenIdInterface;
import app.openid.binder.OpenIdProxy;
import app.openid.binder.OpenIdStub;
import app.openid.client.OpenIdHolder;

public final class ServiceBinder implements ServiceConnection {
    /**
     * Target must match mode: a Context for 0, an OpenIdHolder for 1, a LinkedBlockingQueue
     * otherwise. The callbacks cast it without checking, so a mismatched pair throws
     * ClassCastException.
     */
    public final int mode;
    public final Object target;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (mode) {
            case 0: {
                SdkInitializer messenger = SdkInitializer.getInstance();
                Context context = (Context) this.target;
                Logger.debug("MTMessenger", "onServiceConnected");
                messenger.connected = true;
                if (RemoteBridge.instance == null) {
                    synchronized (RemoteBridge.class) {
                        RemoteBridge.instance = new RemoteBridge();
                    }
                }
                // Every observer name held by ObserverManager is sent again as what 101 under key
                // observer_name, so registrations made earlier in this process are announced again
                // on each new connection.
                for (String name : (ConcurrentLinkedQueue<String>) ObserverManager.getInstance().observerNames) {
                    Bundle bundle = new Bundle();
                    bundle.putString("observer_name", name);
                    SdkInitializer.getInstance().sendToRemote(context, 101, bundle);
                }
                // Optional modules are registered only when they are on the classpath.
                try {
                    // Each class is loaded by name and built with its no-arg constructor. If it is
                    // absent, fails to build or is not an Observer, it is silently skipped, and
                    // one failure does not stop the later attempts.
                    Object module = Class.forName("com.engagelab.privates.collect.MTCollect").newInstance();
                    if (module instanceof Observer) {
                        MessageDispatcher.registerObserver(context.getApplicationContext(), (Observer) module);
                    }
                } catch (Throwable e) {}
                try {
                    Object module = Class.forName("com.engagelab.privates.geofence.MTGeofence").newInstance();
                    if (module instanceof Observer) {
                        MessageDispatcher.registerObserver(context.getApplicationContext(), (Observer) module);
                    }
                } catch (Throwable e) {}
                try {
                    Object module = Class.forName("cn.jiguang.privates.wake.MTWake").newInstance();
                    if (module instanceof Observer) {
                        MessageDispatcher.registerObserver(context.getApplicationContext(), (Observer) module);
                    }
                } catch (Throwable e) {}
                // Assigned before the queue is drained, because the drain below sends through this
                // messenger.
                messenger.remoteMessenger = new Messenger(iBinder);
                try {
                    // Queued observer registrations (what 101) are delivered before the other queued messages.
                    Iterator iterator = messenger.pendingRemoteMessages.iterator();
                    // The first pass sends and removes only what-101 messages, and the second pass
                    // sends what remains in queue order. A message is removed only after its send
                    // returns, so if a send throws, that message and the later ones stay queued
                    // and the rest of the flush is abandoned.
                    while (iterator.hasNext()) {
                        Message message = (Message) iterator.next();
                        if (101 == message.what) {
                            messenger.remoteMessenger.send(message);
                            iterator.remove();
                        }
                    }
                    Iterator remaining = messenger.pendingRemoteMessages.iterator();
                    while (remaining.hasNext()) {
                        Message message = (Message) remaining.next();
                        messenger.remoteMessenger.send(message);
                        remaining.remove();
                    }
                } catch (Throwable e) {
                    ErrorLogger.logError(e, new StringBuilder("sendMessageToRemoteProcess failed "), "MTMessenger");
                }
                // After the flush, code 1001 goes to the main side, then 1999 and 1993 go to the
                // remote side, each with no Bundle.
                messenger.sendToMain(context, 1001, null);
                messenger.sendToRemote(context, 1999, null);
                messenger.sendToRemote(context, 1993, null);
                break;
            }
            case 1: {
                storeInterface(componentName, iBinder);
                break;
            }
            default:
                // The no-arg constructor makes this queue with capacity 1, so put hands over one
                // binder and blocks while an earlier binder is still untaken.
                try {
                    ((LinkedBlockingQueue) this.target).put(iBinder);
                } catch (Throwable e) {
                    ErrorLogger.logError(e, new StringBuilder("service is connect e: "), "GoogleSericeConnection");
                }
                break;
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Modes other than 0 and 1 have no case here, so a disconnect leaves the handoff queue as
        // it is.
        switch (mode) {
            case 0: {
                SdkInitializer messenger = SdkInitializer.getInstance();
                Context context = (Context) this.target;
                Logger.debug("MTMessenger", "onServiceDisconnected");
                // Both messengers are reset and every queued message is dropped, so nothing queued
                // before the disconnect is sent after a reconnect.
                messenger.connected = false;
                messenger.mainMessenger = null;
                messenger.remoteMessenger = null;
                messenger.pendingMainMessages.clear();
                messenger.pendingRemoteMessages.clear();
                // When retryOnDisconnect is set, code 1000 is posted under the common tag with a
                // 3000 ms delay to start initialization again.
                if (messenger.retryOnDisconnect) {
                    Logger.debug("MTMessenger", "onServiceDisconnected retry init");
                    MessageDispatcher.sendDelayed(context, "ENGAGELAB-PRIVATES-COMMON", 1000, null, 3000L);
                }
                break;
            }
            case 1: {
                clearInterface();
                break;
            }

        }

    }

    /**
     * Mode 2 constructor: the one-slot queue lets another thread wait for the binder that
     * onServiceConnected delivers.
     */
    public ServiceBinder() {
        this.mode = 2;
        this.target = new LinkedBlockingQueue<IBinder>(1);
    }

    public ServiceBinder(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    /**
     * After this, readers of holder.service see null until the next connect stores a new
     * interface.
     */
    private final void clearInterface() {
        ((OpenIdHolder)this.target).service = null;
    }

    /**
     * A null binder stores null. Otherwise queryLocalInterface returns the service object itself
     * when it lives in this process and implements OpenIdInterface; if not, calls go through an
     * OpenIdProxy wrapping the raw binder. The service field is written before notify, so a thread
     * woken from a wait on holder.lock finds it already set; notify wakes only one waiter.
     */
    private final void storeInterface(ComponentName name, IBinder iBinder) {
        OpenIdHolder holder = (OpenIdHolder)this.target;
        int code = OpenIdStub.code;
        OpenIdInterface instance;
        if (iBinder == null) {
            instance = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface != null && queryLocalInterface instanceof OpenIdInterface) {
                instance = (OpenIdInterface) queryLocalInterface;
            } else {
                OpenIdProxy proxy = new OpenIdProxy();
                proxy.remote = iBinder;
                instance = proxy;
            }
        }
        holder.service = instance;
        synchronized(((OpenIdHolder)this.target).lock){
            ((OpenIdHolder)this.target).lock.notify();
        }
        return;
    }
}
