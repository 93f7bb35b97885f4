/*
 * Returns one of MainActivity's view-model sources, chosen by index on each call. Indexes 0 and 3
 * give the default view-model factory, 1 and 4 the view-model store, and 2 or any other index the
 * default creation extras.
 */
package app.di;

import com.fenvedor.autopartsmall.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    public final int index;
    public final MainActivity activity;

    public ActivityViewModelProvider(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; each call asks the activity again.
        switch (index) {
            case 0: {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return activity.getViewModelStore();
            }
            case 2: {
                return activity.getDefaultViewModelCreationExtras();
            }
            case 3: {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 4: {
                return activity.getViewModelStore();
            }
            default: {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
