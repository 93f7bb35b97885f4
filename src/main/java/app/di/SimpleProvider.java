/*
 * Supplies the ActivityRetainedLifecycle for a SubComponent by calling Hilt's lifecycle-module
 * factory on each get(). SubComponent wraps this provider in DoubleCheck, so the call runs at most
 * once per component.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class SimpleProvider implements Provider<ActivityRetainedLifecycle> {
    @Override
    public final ActivityRetainedLifecycle get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
