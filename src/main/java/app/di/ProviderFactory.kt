/*
 * Builds the app's object graph on demand: each ProviderFactory is tied to one integer id, and
 * get() constructs the object for that id, pulling dependencies from other providers on the
 * AppComponent module. The network path runs from the interceptors (9–11) and the OkHttpClient
 * (8), through Json (13) and the Retrofit instance (7), to the API interfaces that other branches
 * create from the module's retrofitProvider and hand to repositories and view models. The storage
 * path runs from the Room database (29) to the footprint DAO (28), FootprintDataSource (27) and
 * FootprintHolder (26). An id with no branch throws AssertionError.
 */
package app.di

import app.address.remote.AddressNetworkDataSource
import app.address.request.AddressSubmitCall
import app.api.AddressApi
import app.api.ImSessionApi
import app.api.LoginApi
import app.api.MarketApi
import app.api.OrderApi
import app.api.ProductApi
import app.api.UserApi
import app.auth2.SessionManager
import app.base.BaseViewModel
import app.footprint.FootprintDataSource
import inquiry.cache.InquiryCache
import app.inquiry.flow.AuthStoreHolder
import app.inquiry.flow.FootprintHolder
import app.inquiry.flow.SearchHistoryStore
import app.io.FileUploadRepository
import app.navigation.Navigator
import app.order.OrderNetworkDataSource
import app.product.cache.ProductInfoCache
import app.user.UserInfoRepository
import app.viewmodel2.ScreenViewModel
import auth.session.AuthRepository
import com.fenvedor.autopartsmall.core.database.AppDatabase
import androidx.room.Room
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import net.landevex.AuthInterceptor
import net.landevex.BaseUrlManager
import net.landevex.DynamicHostInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import viewmodel.WrapperHolder

/**
 * Each instance serves a single id, and module is the only source of dependencies, so adding a
 * type means a new branch here plus a matching provider field on the module.
 */
class ProviderFactory(private val module: AppComponent, private val providerId: Int) : Provider<Any> {

    /**
     * Returns Any, so the caller must cast to the type that matches providerId; a mismatched id
     * fails at that cast, not here.
     */
    override fun get(): Any {
        return when (providerId) {
            // Takes both stores, the module's network client and the shared coroutine scope, so
            // those must be resolvable before the session manager is built.
            0 -> SessionManager(
                module.authStoreHolderProvider.get(),
                module.searchHistoryStoreProvider.get(),
                module.networkClient(),
                module.coroutineScopeProvider.get(),
            )
            1 -> AuthStoreHolder(module.authRepositoryProvider.get())
            2 -> AuthRepository()
            3 -> SearchHistoryStore(module.userInfoRepositoryProvider.get())
            4 -> UserInfoRepository()
            5 -> FileUploadRepository(module.userApiProvider.get(), module.applicationContext())
            6 -> module.retrofitProvider.get().create(UserApi::class.java)
            7 -> {
                val okHttpClient = module.okHttpClientProvider.get()
                val json = module.jsonProvider.get()
                // The converter is registered for this media type, so the API interfaces send and
                // receive bodies as JSON serialized by the module's Json instance.
                val contentType = "application/json".toMediaType()
                // The base URL must end in "/": relative endpoint paths would otherwise replace its
                // last segment.
                Retrofit.Builder()
                    .baseUrl(System.getProperty("autopartsmall.baseUrl", "https://server.example/app/"))
                    .client(okHttpClient)
                    .addConverterFactory(json.asConverterFactory(contentType))
                    .build()
            }
            8 -> {
                val authInterceptor = module.authInterceptorProvider.get()
                val loggingInterceptor = module.loggingInterceptorProvider.get()
                val dynamicHostInterceptor = module.dynamicHostInterceptorProvider.get()
                val builder = OkHttpClient.Builder()
                // A connection attempt fails after 20 seconds; a single read or write stalls for
                // at most 30 seconds.
                builder.connectTimeout(20L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                // OkHttp runs application interceptors in the order they are added, so the logger
                // sees the request after authInterceptor has run, and anything
                // dynamicHostInterceptor changes is not logged.
                builder.addInterceptor(authInterceptor)
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(dynamicHostInterceptor)
                builder.retryOnConnectionFailure(true)
                builder.build()
            }
            9 -> AuthInterceptor(module.authRepositoryProvider.get(), module.userInfoRepositoryProvider.get())
            10 -> {
                val loggingInterceptor = HttpLoggingInterceptor()
                // BODY logs request and response lines, headers and full bodies for every call
                // made through the client.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                loggingInterceptor
            }
            11 -> {
                module.baseUrlManagerProvider.get()
                DynamicHostInterceptor()
            }
            12 -> {
                val baseUrlManager = BaseUrlManager()
                AtomicReference(System.getProperty("autopartsmall.baseUrl", "https://server.example/app/"))
                baseUrlManager
            }
            13 -> {
                // ignoreUnknownKeys skips extra fields from the server, coerceInputValues uses a
                // property's default when the input is null or an unknown enum value, and
                // isLenient accepts relaxed syntax such as unquoted strings.
                val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }
                Preconditions.checkNotNullFromProvides(json)
                json
            }
            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // siblings; work runs on the Default dispatcher.
            14 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            15 -> Navigator()
            16 -> WrapperHolder(module.loginApiProvider.get())
            17 -> module.retrofitProvider.get().create(LoginApi::class.java)
            18 -> AddressNetworkDataSource(module.addressApiProvider.get())
            19 -> module.retrofitProvider.get().create(AddressApi::class.java)
            20 -> ScreenViewModel(module.productApiProvider.get())
            21 -> module.retrofitProvider.get().create(ProductApi::class.java)
            22 -> AddressSubmitCall(module.imSessionApiProvider.get())
            23 -> module.retrofitProvider.get().create(ImSessionApi::class.java)
            24 -> ProductInfoCache()
            25 -> InquiryCache()
            26 -> FootprintHolder(module.footprintDataSourceProvider.get())
            27 -> FootprintDataSource(module.footprintDaoProvider.get())
            28 -> {
                // The DAO comes from the database provider, so the database is created before the
                // first footprint DAO is handed out.
                val dao = module.databaseProvider.get().getFootprintDao()
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
            // Data is stored in the database file named "coolmall-database" in the app's storage.
            29 -> Room.databaseBuilder(module.applicationContext(), AppDatabase::class.java, "coolmall-database").build()
            30 -> BaseViewModel(module.marketApiProvider.get())
            31 -> module.retrofitProvider.get().create(MarketApi::class.java)
            32 -> OrderNetworkDataSource(module.orderApiProvider.get())
            33 -> module.retrofitProvider.get().create(OrderApi::class.java)
            else -> throw AssertionError(providerId)
        }
    }
}
