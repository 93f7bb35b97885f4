/*
 * Holds the application-wide object graph. The constructor wraps one ProviderFactory per
 * dependency, each given this component and an integer id, in DoubleCheck. Each dependency is
 * therefore built on its first get() and the same instance is returned after that. networkClient
 * and appRepository build a new UserInfoRepository per call on top of the shared
 * FileUploadRepository. retainedComponentBuilder makes the per-activity SubComponent, which
 * reaches back into these providers.
 */
package app.di;

import android.content.Context;
import app.address.remote.AddressNetworkDataSource;
import app.api.AddressApi;
import app.api.ImSessionApi;
import app.api.LoginApi;
import app.api.MarketApi;
import app.api.OrderApi;
import app.api.ProductApi;
import app.api.UserApi;
import app.auth2.SessionManager;
import app.base.BaseViewModel;
import app.footprint.FootprintDao;
import app.footprint.FootprintDataSource;
import app.inquiry.flow.AuthStoreHolder;
import app.inquiry.flow.FootprintHolder;
import app.inquiry.flow.SearchHistoryStore;
import app.navigation.Navigator;
import app.order.OrderNetworkDataSource;
import app.product.cache.ProductInfoCache;
import app.viewmodel2.ScreenViewModel;
import auth.session.AuthRepository;
import com.fenvedor.autopartsmall.core.database.AppDatabase;
import freely.FreelyNetworkDataSource;
import inquiry.cache.InquiryCache;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import net.landevex.AuthInterceptor;
import net.landevex.BaseUrlManager;
import net.landevex.DynamicHostInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import viewmodel.WrapperHolder;
import app.inquiry.flow.UserInfoRepository;
import app.io.FileUploadRepository;
import app.privacy.ApplicationInjector;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements ApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    public final AppComponent self = this;

    /**
     * Each Provider field is final and assigned once in the constructor. All of them come from
     * DoubleCheck.provider, so get() returns one shared instance, and DoubleCheck guards the first
     * creation against concurrent callers.
     */
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<AuthStoreHolder> authStoreHolderProvider;
    public final Provider<app.user.UserInfoRepository> userInfoRepositoryProvider;
    public final Provider<SearchHistoryStore> searchHistoryStoreProvider;
    public final Provider<AuthInterceptor> authInterceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public final Provider<BaseUrlManager> baseUrlManagerProvider;
    public final Provider<DynamicHostInterceptor> dynamicHostInterceptorProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Json> jsonProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<UserApi> userApiProvider;
    public final Provider<FileUploadRepository> networkProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<SessionManager> appStateProvider;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<LoginApi> loginApiProvider;
    public final Provider<WrapperHolder> wrapperHolderProvider;
    public final Provider<AddressApi> addressApiProvider;
    public final Provider<AddressNetworkDataSource> addressNetworkDataSourceProvider;
    public final Provider<ProductApi> productApiProvider;
    public final Provider<ScreenViewModel> localScreenViewModelProvider;
    public final Provider<ImSessionApi> imSessionApiProvider;
    public final Provider<FreelyNetworkDataSource> addressSubmitCallProvider;
    public final Provider<ProductInfoCache> productInfoCacheProvider;
    public final Provider<InquiryCache> inquiryCacheProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<FootprintDao> footprintDaoProvider;
    public final Provider<FootprintDataSource> footprintDataSourceProvider;
    public final Provider<FootprintHolder> footprintHolderProvider;
    public final Provider<MarketApi> marketApiProvider;
    public final Provider<BaseViewModel> baseViewModelProvider;
    public final Provider<OrderApi> orderApiProvider;
    public final Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider;
    /** The names the screen providers use for the cart (auth store), user (search history) and preferences (footprints) holders. */
    public final Provider<AuthStoreHolder> cartRepositoryProvider;
    public final Provider<SearchHistoryStore> userRepositoryProvider;
    public final Provider<FootprintHolder> preferencesRepositoryProvider;
    /**
     * Assigned before any provider is created.
     */
    public final ApplicationContextModule applicationContextModule;

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // The ids passed to ProviderFactory run from 0 to 33, each used exactly once across these
        // 34 lines. They are not in field order: authRepository gets 2 and appState gets 0. The id
        // is all that tells the factories apart here.
        this.authRepositoryProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 2));
        this.authStoreHolderProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 1));
        this.userInfoRepositoryProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 4));
        this.searchHistoryStoreProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 3));
        this.authInterceptorProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 9));
        this.loggingInterceptorProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 10));
        this.baseUrlManagerProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 12));
        this.dynamicHostInterceptorProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 11));
        this.okHttpClientProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 8));
        this.jsonProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 13));
        this.retrofitProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 7));
        this.userApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 6));
        this.networkProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 5));
        this.coroutineScopeProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 14));
        this.appStateProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 0));
        this.navigatorProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 15));
        this.loginApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 17));
        this.wrapperHolderProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 16));
        this.addressApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 19));
        this.addressNetworkDataSourceProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 18));
        this.productApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 21));
        this.localScreenViewModelProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 20));
        this.imSessionApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 23));
        this.addressSubmitCallProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 22));
        this.productInfoCacheProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 24));
        this.inquiryCacheProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 25));
        this.databaseProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 29));
        this.footprintDaoProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 28));
        this.footprintDataSourceProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 27));
        this.footprintHolderProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 26));
        this.marketApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 31));
        this.baseViewModelProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 30));
        this.orderApiProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 33));
        this.orderNetworkDataSourceProvider = DoubleCheck.provider((Provider) new ProviderFactory(this, 32));
        // These three reuse the DoubleCheck instances above instead of wrapping new factories;
        // wrapping again would cache a second, separate instance.
        this.cartRepositoryProvider = authStoreHolderProvider;
        this.userRepositoryProvider = searchHistoryStoreProvider;
        this.preferencesRepositoryProvider = footprintHolderProvider;
    }

    /**
     * The return type is app.inquiry.flow.UserInfoRepository, a different class from the
     * app.user.UserInfoRepository that userInfoRepositoryProvider gives. Each call builds a new
     * one, but the FileUploadRepository inside is the single shared instance.
     */
    public final UserInfoRepository networkClient() {
        FileUploadRepository networkDataSource = networkProvider.get();
        return new UserInfoRepository(networkDataSource);
    }

    /** The screens' user repository: a new network UserInfoRepository, as networkClient gives. */
    public final UserInfoRepository appRepository() {
        return networkClient();
    }

    public final Context applicationContext() {
        // Asks ApplicationContextModule on each call; this component keeps no Context field of its
        // own.
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /** The activity-retained component of an activity: a new SubComponent each time. */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // AppComponent.this is passed as the parent so the SubComponent, and the
                // FlagModules it builds, can reach the application singletons.
                return new SubComponent(AppComponent.this);
            }
        };
    }
}
