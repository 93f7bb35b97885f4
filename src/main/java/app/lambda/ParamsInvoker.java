/*
 * Compose lambda that forwards its stored scale, duration, enabled flag and flags, along with the
 * given composer, to AppEventLogger.logMetrics and returns Unit.
 */
package app.lambda;

import app.task.AppEventLogger;

import app.functions.Function2;

import app.compose.Composer;
import app.compose.ComposeUtils;

import app.lang.Unit;

public final class ParamsInvoker implements Function2 {
    public final float scale;

    public final long duration;
    public final boolean enabled;
    public final int count;
    public final int flags;

    public ParamsInvoker(float f, long j, boolean z, int i, int i2) {
        this.scale = f;
        this.duration = j;
        this.enabled = z;
        this.count = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // count is ORed with 1 before createKey, so its lowest bit is always set. Example: count 4
        // becomes 5.
        int iCreateKey = ComposeUtils.createKey(this.count | 1);
        AppEventLogger.logMetrics(this.scale, this.duration, this.enabled, (Composer) obj, iCreateKey, this.flags);
        return Unit.INSTANCE;
    }
}
