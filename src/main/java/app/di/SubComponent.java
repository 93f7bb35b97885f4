/*
 * Sits between the application component and each activity. It owns one ActivityRetainedLifecycle,
 * created on first request and kept for this component's life. It builds a FlagModule for each
 * activity that asks, handing that module both its parent AppComponent and itself.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SubComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final SubComponent self = this;
    /**
     * The AppComponent that created this SubComponent; FlagModule and its ScreenComponents reach
     * the application singletons through it.
     */
    public final AppComponent parent;
    public final Provider<ActivityRetainedLifecycle> serviceProvider;

    public SubComponent(AppComponent appComponent) {
        this.parent = appComponent;
        // DoubleCheck caches the first result, so every getActivityRetainedLifecycle call on this
        // component returns the same lifecycle object.
        Provider<ActivityRetainedLifecycle> provider = DoubleCheck.provider(new SimpleProvider());
        this.serviceProvider = provider;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return serviceProvider.get();
    }

    /** The activity component of each activity: a FlagModule under this component. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // FlagModule gets only the application component and this SubComponent; the
                // activity given to activity(...) is not passed to it.
                return new FlagModule(parent, SubComponent.this);
            }
        };
    }
}
