/*
 * Counts down a given number of milliseconds, then slides the View in the holder's first slot
 * upward over the duration set on the InAppWrapper in its second slot. Any failure during the
 * slide is reported, not thrown.
 */
package app.anim;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;

import animation.AnimatorHolder;
import app.coroutines.ErrorLogger;
import app.typing.TypeSystemHolder;
import logging.Logger;
import util.IoUtils;

public final class InAppDismissTimer extends CountDownTimer {
    public final TypeSystemHolder wrapper;

    public InAppDismissTimer(long j, TypeSystemHolder typeSystemHolder) {
        // Ticks arrive every 1000 ms, but onTick ignores them, so only onFinish acts.
        super(j, 1000L);
        this.wrapper = typeSystemHolder;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        TypeSystemHolder typeSystemHolder = this.wrapper;
        InAppWrapper inAppWrapper = (InAppWrapper) typeSystemHolder.second;
        try {
            Logger.info("BaseInAppWrapper", "dismiss timer reach, dismiss   inapp message");
            Context ctx = inAppWrapper.context;
            HashMap cache = IoUtils.cache;
            // Slide the message up by 94dp (94px when no context is available)
            int offset = ctx != null ? (int) TypedValue.applyDimension(1, 94, ctx.getResources().getDisplayMetrics()) : 94;
            Point position = new Point(0, -offset);
            long duration = (long) inAppWrapper.params.duration;
            View view = (View) typeSystemHolder.first;
            // The listener gets the same holder, wrapped, to act when the slide ends.
            AnimatorHolder animatorHolder = new AnimatorHolder(typeSystemHolder);
            view.animate()
                    .translationX(position.x)
                    .translationY(position.y)
                    .setDuration(duration)
                    .setListener(new SwitchingAnimatorListener(1, animatorHolder));
        } catch (Throwable th) {
            // Catching Throwable also covers a wrong type in either holder slot.
            ErrorLogger.report(th, new StringBuilder("in-app slide to dismiss error."), "BaseInAppWrapper");
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }
}
