/*
 * Replays an AppUtils.ConfirmDialog call built from four stored strings, a long and three
 * callbacks, adding the composer given when invoked. The fields never change after construction,
 * so each call repeats the same dialog arguments.
 */
package app.ops;

import app.task.AppUtils;

import fk.Function0;
import fk.Function2;

import rj.Unit;

public final class DeferredOperation implements Function2 {
    public final String $opType;
    public final String $targetPath;
    public final String $summaryText;
    public final String $messageText;
    public final long $opSizeBytes;
    public final Function0 $open;
    public final Function0 $vm;
    public final Function0 $onConfirm;
    public final int $$changed;
    /**
     * $$changed is forwarded as $$changed | 1 (6 becomes 7), and $$default passes through as the
     * last argument.
     */
    public final int $$default;

    /**
     * The four String parameters are positional, so their order must match ConfirmDialog's.
     */
    public DeferredOperation(String str, String str2, String str3, String str4, long j, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.$opType = str;
        this.$targetPath = str2;
        this.$summaryText = str3;
        this.$messageText = str4;
        this.$opSizeBytes = j;
        this.$open = function0;
        this.$vm = function02;
        this.$onConfirm = function03;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        g1.s_2 composer = (g1.s_2) obj;
        ((Integer) obj2).intValue();
        AppUtils.ConfirmDialog(this.$opType, this.$targetPath, this.$summaryText, this.$messageText, this.$opSizeBytes, this.$open, this.$vm, this.$onConfirm, composer, g1.b_2.B(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
