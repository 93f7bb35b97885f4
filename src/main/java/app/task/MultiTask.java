/*
 * Runnable carrying one of four small jobs, chosen by kind, with its inputs held in four untyped
 * fields that run casts back to the types each job needs. Kind 0 resolves a string and appends a
 * stat. Kind 1 closes an open submenu and acts on the selected entry. Kind 2 starts an effect and
 * then its animator, and kind 3 writes or caches a log record. The typed constructors fix kind and
 * field order, while the general one leaves both to the caller.
 */
package app.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.holder.HandlerHolder;
import app.logging.LogConfig;
import app.logging.LogRecord;
import app.lookup.LookupSource;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.SubmenuInfo;
import app.menu.SubmenuPopup;
import app.platform.EffectLambda;
import app.platform.PlatformBusiness;
import app.typing.TypeSystemHolder;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object last;
    /**
     * The only constructor that can build kinds 0 and 2. Each field must hold the type run casts
     * for that kind, or run throws ClassCastException.
     */
    public MultiTask(Object first, Object second, Object third, Object last, int kind) {
        this.kind=kind;
        this.first =first;
        this.second =second;
        this.third =third;
        this.last =last;
    }

    @Override
    public void run() {
            switch(kind){
                case 0:
                    try {
                        // Any failure while resolving or appending is caught and passed to the
                        // handler below, so kind 0 never throws out of run.
                        AppUtils.appendStat((Context) this.first, ((LookupSource)this.second).resolver.resolve(((String)(this.third))), ((String)(this.last)));
                    }
                    catch(Throwable e) {
                        android.support.v4.media.session.a_2.o(e);
                    }
                    break;
                case 1:
                    SubmenuPopup popup = (SubmenuPopup)((HandlerHolder)this.last).owner;
                    MenuEntry item = (MenuEntry)this.second;
                    SubmenuInfo info = (SubmenuInfo)this.first;
                    if(info != null) {
                        // closingImmediately is true only while the previous submenu closes and is
                        // reset straight after.
                        popup.closingImmediately = true;
                        info.menu.close(false);
                        popup.closingImmediately = false;
                    }

                    // The action runs only for an entry that is both enabled and has a submenu;
                    // other entries are left alone.
                    if(item.isEnabled() && item.hasSubMenu()) {
                        ((MenuModel)this.third).performItemAction(item, null, 4);
                    }
                    break;
                case 2:
                    PlatformBusiness.dispatchStart((View)this.first, (EffectLambda)this.second, (TypeSystemHolder)this.third);
                    ((ValueAnimator)this.last).start();
                    return;
                default:
                    LogRecord record = (LogRecord)this.first;
                    LogConfig config = (LogConfig)this.second;
                    // The record is written only when processType is set and configured, started
                    // and enabled all hold. If any one fails, the record is cached in memory
                    // instead.
                    if(config.processType == null || !config.configured || !config.started || !config.enabled) {
                        config.cache(record);
                        Log.d("ENGAGELAB-PRIVATES-MTLogCache", "Process type not set, log cached to memory: " + (String) this.third + " - " + (String) this.last);
                    }
                    else {
                        // prepare and flush run before write, so anything flush emits precedes
                        // this record.
                        LogConfig.prepare(config);
                        config.flush();
                        config.write(record);
                    }
                    break;
            }
    }
    /**
     * Fixes kind 3. The record goes into first and the config into second, the reverse of the
     * argument order; third and last appear only in the cache debug message.
     */
    public MultiTask(LogConfig config, LogRecord record, String third, String last){
        this.kind = 3;
        this.second=config;
        this.first=record;
        this.third=third;
        this.last=last;
    }
    /**
     * Fixes kind 1. The holder goes into last, and run casts its owner to SubmenuPopup.
     */
    public MultiTask(HandlerHolder holder, SubmenuInfo info, MenuEntry item, MenuModel menu) {
        this.kind=1;
        this.last=holder;
        this.first=info;
        this.second=item;
        this.third=menu;
    }
}
