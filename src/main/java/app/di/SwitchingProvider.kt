/*
 * Builds one view model per call to get, with id choosing the class: ids 0 through 43 each map to
 * one constructor, and any other id throws. Each branch gathers its arguments from three places.
 * Shared objects such as the navigator, app state and repositories come from AppComponent
 * providers. The screen's SavedStateHandle comes from screenComponent. Helpers are made fresh by
 * ScreenComponent's create methods or built inline. Nothing is cached, so every get returns a new
 * view model with new helpers.
 */
package app.di

import addressdata.AddressNetworkDataSource
import dagger.hilt.android.internal.Contexts
import dagger.internal.Provider
import handler.HandlerHolder
import layout.LayoutBoundsAdapter
import app.dispatch2.LoginApi
import navigation.Navigator
import notification.NotificationQueue
import repository.AppRepository
import repository.CartRepository
import app.inquiry.flow.KotlinClassLocator
import repository.PreferencesRepository
import repository.UserRepository
import state.AppState

/**
 * Creates the screen-scoped view model selected by [id], taking its dependencies from
 * [singletonComponent] and [screenComponent].
 */
class SwitchingProvider<T>(
    val singletonComponent: AppComponent,
    val screenComponent: ScreenComponent,
    val id: Int,
) : Provider<T> {

    /**
     * Every "as T" is unchecked because T is erased, so a branch whose class does not match the
     * caller's T fails only where the caller uses the result. The casts on provider results (as
     * Navigator, as AppState and so on) are checked and throw ClassCastException at once if a
     * provider supplies another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Each branch number has to line up with the position of its view model's key in
        // FlagModule.viewModelKeys, because getHiltViewModelMap assigns ids by that order. If
        // either side is reordered, a class key builds a different view model. For example, the
        // key at position 20 gets EmptyViewModel.
        return when (id) {
            // Branch 0 needs only the two shared objects that nearly every branch reads. Both come
            // from AppComponent providers, not from the screen.
            0 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                app.account.NotificationViewModel(navigator, appState) as T
            }
            1 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                // createSessionStore wraps the login data source, while createLocalSessionStore
                // wraps the product one (LocalScreenViewModel). Both return
                // LoginApi, so choosing the wrong factory compiles and only changes which view
                // model backs the store.
                val sessionStore: LoginApi = screenComponent.createSessionStore()
                app.account.LoginViewModel(navigator, appState, savedStateHandle, sessionStore) as T
            }
            2 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                // For every provider built by ScreenComponent, screenComponent.parent is the same
                // AppComponent as singletonComponent, so this reads the same provider set as the
                // lines above.
                val addressDataSource =
                    screenComponent.parent.addressNetworkDataSourceProvider.get() as AddressNetworkDataSource
                // This adapter is built inline from the address data source, not through
                // createLayoutBoundsAdapter, which would wrap the order data source. Both give a
                // LayoutBoundsAdapter, so swapping them still compiles.
                val addressAdapter = LayoutBoundsAdapter(addressDataSource)
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.profile.AddressEditViewModel(navigator, appState, savedStateHandle, addressAdapter, appRepository) as T
            }
            3 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val addressDataSource =
                    screenComponent.parent.addressNetworkDataSourceProvider.get() as AddressNetworkDataSource
                val addressAdapter = LayoutBoundsAdapter(addressDataSource)
                val savedStateHandle = screenComponent.savedStateHandle
                // The argument order here, with saved state first and app state last, differs from
                // most branches and must follow this constructor.
                app.profile.AddressListViewModel(savedStateHandle, navigator, addressAdapter, appState) as T
            }
            4 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                // Contexts.getApplication turns the context from AppComponent into the Application
                // that ShopCarViewModel takes; branch 23 does the same for MessageViewModel.
                val application = Contexts.getApplication(
                    singletonComponent.applicationContext(),
                )
                app.cart.ShopCarViewModel(navigator, appState, appRepository, application) as T
            }
            5 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                // This is the local variant backed by LocalScreenViewModel (products), unlike the
                // login-backed store used by branches 1, 37, 38, 39 and 40.
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                app.cart.CategoryViewModel(navigator, appState, localSessionStore) as T
            }
            6 -> {
                val appState = singletonComponent.appStateProvider.get() as AppState
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val savedStateHandle = screenComponent.savedStateHandle
                // classLocator wraps AddressSubmitCall and productClassLocator wraps
                // ProductInfoCache. Both are KotlinClassLocator, so only their order in the
                // ChatViewModel call tells them apart.
                val classLocator: KotlinClassLocator = screenComponent.createClassLocator()
                val productClassLocator: KotlinClassLocator = screenComponent.createProductClassLocator()
                // Each call to createHandlerHolder gives a separate HandlerHolder around whatever
                // inquiryCacheProvider returns.
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                val appRepository: AppRepository = singletonComponent.appRepository()
                val context = singletonComponent.applicationContext()
                // ChatViewModel, like BadgeViewModel in branch 24, takes appState before
                // navigator. It receives the application context as returned, without
                // Contexts.getApplication.
                app.chat2.ChatViewModel(
                    appState,
                    navigator,
                    savedStateHandle,
                    classLocator,
                    productClassLocator,
                    handlerHolder,
                    appRepository,
                    context,
                ) as T
            }
            7 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                // UserPageViewModel gets the local store, paired with AppRepository.
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                app.profile.UserPageViewModel(navigator, appState, appRepository, localSessionStore) as T
            }
            8 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.profile.RegionSelectViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            9 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.profile.CurrencyViewModel(navigator, appState, appRepository) as T
            }
            10 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                // FootprintViewModel is the only branch that takes PreferencesRepository without
                // AppRepository. Branch 33 reads the same provider inline.
                val preferencesRepository =
                    singletonComponent.preferencesRepositoryProvider.get() as PreferencesRepository
                app.profile.FootprintViewModel(navigator, appState, preferencesRepository) as T
            }
            11 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                // WebPageNavigator takes the same two shared objects as branch 0 and no saved
                // state.
                app.ui.settings.WebPageNavigator(navigator, appState) as T
            }
            12 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                app.viewmodel.WelcomeViewModel(navigator, appState, savedStateHandle) as T
            }
            13 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                // The queue arrives with its value already set to the BaseViewModel from
                // AppComponent, because createNotificationQueue assigns it before returning.
                val notificationQueue: NotificationQueue = screenComponent.createNotificationQueue()
                app.cart.HomeViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    localSessionStore,
                    notificationQueue,
                ) as T
            }
            14 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                // Branches 14 through 18 all take a HandlerHolder, and each receives its own
                // instance.
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                app.inquiry.InquiryViewModel(navigator, appState, appRepository, handlerHolder) as T
            }
            15 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                // InquiryViewModel2 adds saved state and the local store to the HandlerHolder that
                // branch 14 uses.
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                app.inquiry.InquiryViewModel2(
                    navigator,
                    appState,
                    savedStateHandle,
                    localSessionStore,
                    handlerHolder,
                ) as T
            }
            16 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                // Two LayoutBoundsAdapter values reach InquiryViewModel3. layoutBoundsAdapter wraps
                // the order source and addressAdapter wraps the address source. Because they share
                // a type, only their position in the call below keeps them apart.
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                val addressDataSource =
                    screenComponent.parent.addressNetworkDataSourceProvider.get() as AddressNetworkDataSource
                val addressAdapter = LayoutBoundsAdapter(addressDataSource)
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                app.inquiry.InquiryViewModel3(
                    navigator,
                    appState,
                    savedStateHandle,
                    localSessionStore,
                    layoutBoundsAdapter,
                    addressAdapter,
                    handlerHolder,
                ) as T
            }
            17 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                // createLayoutBoundsAdapter supplies the order-backed adapter. Branches 17, 18,
                // 26, 27 and 28 use only that one, while branch 16 also passes an address-backed
                // adapter.
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                app.inquiry.InquiryDetailViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    layoutBoundsAdapter,
                    handlerHolder,
                ) as T
            }
            18 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                // InquiryListViewModel takes the same arguments as branch 17 plus AppRepository,
                // placed between the adapter and the HandlerHolder.
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                val appRepository: AppRepository = singletonComponent.appRepository()
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                app.inquiry.InquiryListViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    layoutBoundsAdapter,
                    appRepository,
                    handlerHolder,
                ) as T
            }
            19 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                // Branches 9, 19 and 35 share one shape: navigator, app state and AppRepository,
                // with no saved state.
                app.profile.LanguageViewModel(navigator, appState, appRepository) as T
            }
            // No arguments are needed, so neither component is touched on this branch.
            20 -> EmptyViewModel() as T
            21 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val classLocator: KotlinClassLocator = screenComponent.createClassLocator()
                // cartRepository comes from its own AppComponent provider, while appRepository
                // comes from the appRepository() method rather than a provider field.
                val cartRepository = singletonComponent.cartRepositoryProvider.get() as CartRepository
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.cart.HomeTabViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    classLocator,
                    cartRepository,
                    appRepository,
                ) as T
            }
            22 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                val appRepository: AppRepository = singletonComponent.appRepository()
                // HomeViewModel2 gets its own queue and its own local store, separate from any
                // HomeViewModel built by branch 13.
                val notificationQueue: NotificationQueue = screenComponent.createNotificationQueue()
                val userRepository = singletonComponent.userRepositoryProvider.get() as UserRepository
                app.cart.HomeViewModel2(
                    navigator,
                    appState,
                    localSessionStore,
                    appRepository,
                    notificationQueue,
                    userRepository,
                ) as T
            }
            23 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                // The Application is resolved the same way as in branch 4.
                val application = Contexts.getApplication(
                    singletonComponent.applicationContext(),
                )
                // MessageViewModel takes the two KotlinClassLocator values far apart: classLocator
                // fourth and productClassLocator seventh. In branches 6 and 24 they sit next to
                // each other. Only argument position keeps the address-backed and product-backed
                // locators distinct.
                val classLocator: KotlinClassLocator = screenComponent.createClassLocator()
                val cartRepository = singletonComponent.cartRepositoryProvider.get() as CartRepository
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                val productClassLocator: KotlinClassLocator = screenComponent.createProductClassLocator()
                app.cart.MessageViewModel(
                    navigator,
                    appState,
                    application,
                    classLocator,
                    cartRepository,
                    handlerHolder,
                    productClassLocator,
                ) as T
            }
            24 -> {
                val appState = singletonComponent.appStateProvider.get() as AppState
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val savedStateHandle = screenComponent.savedStateHandle
                val classLocator: KotlinClassLocator = screenComponent.createClassLocator()
                val productClassLocator: KotlinClassLocator = screenComponent.createProductClassLocator()
                val handlerHolder: HandlerHolder = screenComponent.createHandlerHolder()
                val appRepository: AppRepository = singletonComponent.appRepository()
                val context = singletonComponent.applicationContext()
                // BadgeViewModel is built with exactly the same arguments, in the same order, as
                // ChatViewModel in branch 6.
                app.cart.BadgeViewModel(
                    appState,
                    navigator,
                    savedStateHandle,
                    classLocator,
                    productClassLocator,
                    handlerHolder,
                    appRepository,
                    context,
                ) as T
            }
            25 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                // LoginCodeViewModel reads AppRepository, not a LoginApi store.
                app.ui.settings.LoginCodeViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            26 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                // MarketOrderViewModel and OrderDetailViewModel in branch 27 take the same four
                // arguments in the same order, starting with saved state and ending with app
                // state.
                app.order.MarketOrderViewModel(savedStateHandle, navigator, layoutBoundsAdapter, appState) as T
            }
            27 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                app.order.OrderDetailViewModel(savedStateHandle, navigator, layoutBoundsAdapter, appState) as T
            }
            28 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val layoutBoundsAdapter: LayoutBoundsAdapter = screenComponent.createLayoutBoundsAdapter()
                // OrderListViewModel pairs the order-backed adapter with AppRepository.
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.order.OrderListViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    layoutBoundsAdapter,
                    appRepository,
                ) as T
            }
            29 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                // Branches 8, 25, 29, 30, 36 and 42 share one shape: navigator, app state, saved
                // state and AppRepository, in that order.
                app.order.BankAccountViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            30 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.activity.CouponListViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            31 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                // Like branches 0 and 11, LoadingViewModel needs only the navigator and the app
                // state.
                app.viewmodel.LoadingViewModel(navigator, appState) as T
            }
            32 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                // SearchViewModel takes the local store and no repository.
                app.search.SearchViewModel(navigator, appState, savedStateHandle, localSessionStore) as T
            }
            33 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                val appRepository: AppRepository = singletonComponent.appRepository()
                // ProductDetailViewModel gets both product-side helpers: the local store and the
                // product class locator. PreferencesRepository is fetched inline as its last
                // argument.
                val productClassLocator: KotlinClassLocator = screenComponent.createProductClassLocator()
                app.search.ProductDetailViewModel(
                    navigator,
                    appState,
                    savedStateHandle,
                    localSessionStore,
                    appRepository,
                    productClassLocator,
                    singletonComponent.preferencesRepositoryProvider.get() as PreferencesRepository,
                ) as T
            }
            34 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val userRepository = singletonComponent.userRepositoryProvider.get() as UserRepository
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                // This is app.search.CategoryViewModel, not app.cart.CategoryViewModel from branch
                // 5. Only the package in the fully qualified name picks between them.
                app.search.CategoryViewModel(navigator, appState, userRepository, localSessionStore) as T
            }
            35 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                app.profile.UserProfileViewModel(navigator, appState, appRepository) as T
            }
            36 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                checkout.MailViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            37 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                // RegisterViewModel and LoginViewModel2 in branch 38 get the login-backed store,
                // as branch 1 does, each through its own createSessionStore call.
                val sessionStore: LoginApi = screenComponent.createSessionStore()
                app.account.RegisterViewModel(navigator, appState, savedStateHandle, sessionStore) as T
            }
            38 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val sessionStore: LoginApi = screenComponent.createSessionStore()
                app.account.LoginViewModel2(navigator, appState, savedStateHandle, sessionStore) as T
            }
            39 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val appRepository: AppRepository = singletonComponent.appRepository()
                val sessionStore: LoginApi = screenComponent.createSessionStore()
                val userRepository = singletonComponent.userRepositoryProvider.get() as UserRepository
                // I18nConfigViewModel combines the login-backed store with both AppRepository and
                // UserRepository.
                app.ui.settings.I18nConfigViewModel(
                    navigator,
                    appState,
                    appRepository,
                    sessionStore,
                    userRepository,
                ) as T
            }
            40 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val sessionStore: LoginApi = screenComponent.createSessionStore()
                val appRepository: AppRepository = singletonComponent.appRepository()
                // MainViewModel pairs the login-backed store with a notification queue.
                // HomeViewModel (13), HomeViewModel2 (22) and MarketActivitySkuViewModel (41) pair
                // the queue with the local store instead.
                val notificationQueue: NotificationQueue = screenComponent.createNotificationQueue()
                app.viewmodel.MainViewModel(
                    navigator,
                    appState,
                    sessionStore,
                    appRepository,
                    notificationQueue,
                ) as T
            }
            41 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val notificationQueue: NotificationQueue = screenComponent.createNotificationQueue()
                // The queue is created before the local store here, the reverse of branch 13. Each
                // create call is independent, so the order changes only which provider is read
                // first.
                val localSessionStore: LoginApi = screenComponent.createLocalSessionStore()
                app.activity.MarketActivitySkuViewModel(navigator, appState, notificationQueue, localSessionStore) as T
            }
            42 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val appRepository: AppRepository = singletonComponent.appRepository()
                viewmodel.VoucherListViewModel(navigator, appState, savedStateHandle, appRepository) as T
            }
            43 -> {
                val navigator = singletonComponent.navigatorProvider.get() as Navigator
                val appState = singletonComponent.appStateProvider.get() as AppState
                val savedStateHandle = screenComponent.savedStateHandle
                val context = singletonComponent.applicationContext()
                // WebPageViewModel receives the application context as returned, without
                // Contexts.getApplication, unlike branches 4 and 23.
                app.ui.settings.WebPageViewModel(navigator, appState, savedStateHandle, context) as T
            }
            else -> {
                // The id becomes the error message, so a provider with id 44 fails with the
                // message "44". getHiltViewModelMap assigns ids by key position, so a 45th key in
                // FlagModule.viewModelKeys would land here, but only when that key's view model is
                // requested, not when the map is built.
                throw AssertionError(id)
            }
        }
    }
}
