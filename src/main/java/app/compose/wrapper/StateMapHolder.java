/*
 * Builds at class load a table from ProcessingStatus ordinals to case numbers 1 to 4, for switches
 * over that enum.
 */
package app.compose.wrapper;

import app.status.ProcessingStatus;

public abstract class StateMapHolder {
    // Maps each status ordinal to its switch case index.
    public static final int[] $SwitchMap$app$status$ProcessingStatus;

    static {
        // Sized by values().length so any ordinal indexes it. A constant absent at runtime throws
        // NoSuchFieldError in its try, which leaves that slot at 0.
        int[] ordinals = new int[ProcessingStatus.values().length];
        try {
            ordinals[ProcessingStatus.CANCELED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProcessingStatus.BEING_PROCESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProcessingStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProcessingStatus.PROCESSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$status$ProcessingStatus = ordinals;
    }
}
