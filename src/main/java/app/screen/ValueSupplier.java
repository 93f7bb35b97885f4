/*
 * Lazy value factory whose behaviour is fixed by the variant given at construction, with
 * $defaultValue as its only input.
 */
package app.screen;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ScrollState;

public final class ValueSupplier implements Function0 {
    // 0 yields a fraction of the value, anything else a new state holder.
    public final int $$dirty;
    public final int $defaultValue;

    public ValueSupplier(int defaultValue, int variant) {
        super();
        this.$$dirty = variant;
        this.$defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        switch (this.$$dirty) {
            case 0: {
                // Float division, so 75 yields 0.75f and 150 yields 1.5f; the result is not
                // clamped.
                return ((float) this.$defaultValue) / 100.0f;
            }
            default: {
                // Each invoke builds a fresh ScrollState whose initial scroll position is
                // $defaultValue.
                return new ScrollState(this.$defaultValue);
            }
        }
    }
}
