/*
 * Serves one activity. It injects MainActivity's fields from the application singletons and
 * supplies what the Hilt view-model factory needs: the set of view-model classes the container
 * builds, and a builder that makes a ScreenComponent per view model. getHiltInternalFactoryFactory
 * combines the two. getViewModelKeys turns the class-name list from viewModelKeys into a
 * class-keyed map through featureFlags. Both the application component and the activity-retained
 * SubComponent are kept so each ScreenComponent can reach both scopes.
 */
package app.di;

import app.privacy.MainActivityInjector;
import com.fenvedor.autopartsmall.MainActivity;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagModule implements ActivityComponent, GeneratedComponent, MainActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * appContext supplies the application-scope providers and parentComponent the
     * activity-retained scope; both go unchanged into each ScreenComponent.
     */
    public final AppComponent appContext;
    public final SubComponent parentComponent;

    public FlagModule(AppComponent appContext, SubComponent parentComponent) {
        this.appContext = appContext;
        this.parentComponent = parentComponent;
    }

    /** Hands the activity its singletons: the navigator, the search-history store and the session. */
    @Override
    public final void injectMainActivity(MainActivity activity) {
        // Each get() returns the one DoubleCheck-cached instance, so every MainActivity receives
        // the same navigator, history store and session.
        activity.setNavigator(appContext.navigatorProvider.get());
        activity.setHistoryStore(appContext.searchHistoryStoreProvider.get());
        activity.setAppState(appContext.appStateProvider.get());
    }

    /** The factory the activity's default view-model factory wraps (keys and view-model components below). */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map is rebuilt on every call, since viewModelKeys creates a new LinkedHashMap
        // each time, and a new builder object is made as well.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** The view models the container builds; any other class goes to the default factory. */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return featureFlags();
    }

    /** Each view model gets a new ScreenComponent holding its SavedStateHandle. */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // savedStateHandle stays null until savedStateHandle(...) is called, so calling
            // build() without it hands ScreenComponent a null handle.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // ScreenComponent is built from the two parent components and the handle alone;
                // the lifecycle given to viewModelLifecycle is not passed on.
                return new ScreenComponent(appContext, parentComponent, savedStateHandle);
            }
        };
    }

    public final Map<Class<?>, Boolean> featureFlags() {
        // LazyClassKeyMap.of keeps the String-keyed map and looks a Class up by its name, so the
        // view-model classes need not be loaded to build the map.
        return LazyClassKeyMap.of(viewModelKeys());
    }

    /** The keys by class name, in SwitchingProvider id order (ScreenComponent's view-model map reads them so). */
    public static Map<String, Boolean> viewModelKeys() {
        // The capacity 16 is only a starting size; the map grows to hold all 44 entries.
        LinkedHashMap<String, Boolean> builder = new LinkedHashMap<>(16);
        // Every key maps to this same true value.
        Boolean enabled = true;
        // A LinkedHashMap keeps keys in insertion order.
        Map<String, Boolean> entries = builder;
        // Putting a key twice would silently overwrite the earlier entry, so keep each key unique.
        // Key i is the view model SwitchingProvider id i builds.
        entries.put("app.account.NotificationViewModel", enabled);
        entries.put("app.account.LoginViewModel", enabled);
        entries.put("app.profile.AddressEditViewModel", enabled);
        entries.put("app.profile.AddressListViewModel", enabled);
        entries.put("app.cart.ShopCarViewModel", enabled);
        entries.put("app.cart.CategoryViewModel", enabled);
        entries.put("app.chat2.ChatViewModel", enabled);
        entries.put("app.profile.UserPageViewModel", enabled);
        entries.put("app.profile.RegionSelectViewModel", enabled);
        entries.put("app.profile.CurrencyViewModel", enabled);
        entries.put("app.profile.FootprintViewModel", enabled);
        entries.put("app.ui.settings.WebPageNavigator", enabled);
        entries.put("app.viewmodel.WelcomeViewModel", enabled);
        entries.put("app.cart.HomeViewModel", enabled);
        entries.put("app.inquiry.InquiryViewModel", enabled);
        entries.put("app.inquiry.InquiryViewModel2", enabled);
        entries.put("app.inquiry.InquiryViewModel3", enabled);
        entries.put("app.inquiry.InquiryDetailViewModel", enabled);
        entries.put("app.inquiry.InquiryListViewModel", enabled);
        entries.put("app.profile.LanguageViewModel", enabled);
        // With the id rule above, SwitchingProvider id 20 builds app.di.EmptyViewModel, the 21st
        // entry counting from 0.
        entries.put("app.di.EmptyViewModel", enabled);
        entries.put("app.cart.HomeTabViewModel", enabled);
        entries.put("app.cart.HomeViewModel2", enabled);
        entries.put("app.cart.MessageViewModel", enabled);
        entries.put("app.cart.BadgeViewModel", enabled);
        entries.put("app.ui.settings.LoginCodeViewModel", enabled);
        entries.put("app.order.MarketOrderViewModel", enabled);
        entries.put("app.order.OrderDetailViewModel", enabled);
        entries.put("app.order.OrderListViewModel", enabled);
        entries.put("app.order.BankAccountViewModel", enabled);
        entries.put("app.activity.CouponListViewModel", enabled);
        entries.put("app.viewmodel.LoadingViewModel", enabled);
        entries.put("app.search.SearchViewModel", enabled);
        entries.put("app.search.ProductDetailViewModel", enabled);
        entries.put("app.search.CategoryViewModel", enabled);
        entries.put("app.profile.UserProfileViewModel", enabled);
        entries.put("checkout.MailViewModel", enabled);
        entries.put("app.account.RegisterViewModel", enabled);
        entries.put("app.account.LoginViewModel2", enabled);
        entries.put("app.ui.settings.I18nConfigViewModel", enabled);
        entries.put("app.viewmodel.MainViewModel", enabled);
        entries.put("app.activity.MarketActivitySkuViewModel", enabled);
        entries.put("viewmodel.VoucherListViewModel", enabled);
        // This is the last entry, index 43. A new view model goes after it with id 44; inserting
        // one earlier would shift every later key onto a different SwitchingProvider id.
        entries.put("app.ui.settings.WebPageViewModel", enabled);
        // hand out a read-only view of the collected keys
        Map<String, Boolean> data = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);
        // The map always has 44 entries, so the unmodifiable view is returned; any put through it
        // throws UnsupportedOperationException.
        return data;
    }
}
