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
import io.j0_2
import io.s0_2
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.Json
import net.landevex.AuthInterceptor
import net.landevex.BaseUrlManager
import net.landevex.DynamicHostInterceptor
import nn.w_2
import viewmodel.WrapperHolder

class ModuleBindings(private val module: AppComponent, private val providerId: Int) : qj.c_2<Any> {

    /**
     * Each providerId builds one binding; an unknown id throws AssertionError.
     */
    override fun get(): Any {
        return when (providerId) {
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
            5 -> FileUploadRepository(module.userApiProvider.get(), module.appModule.a)
            // All API interfaces come from the one Retrofit instance, sharing its base URL, client
            // and converters.
            6 -> module.retrofitProvider.get().b(UserApi::class.java)
            7 -> {
                val okHttpClient = module.okHttpClientProvider.get()
                val json = module.jsonProvider.get()
                val contentType = e9.e_2.n("application/json")
                val converterFactories = ArrayList<Any?>()
                val callAdapterFactories = ArrayList<Any?>()
                val urlBuilder = nn.q_2(0)
                urlBuilder.e(null, System.getProperty("autopartsmall.baseUrl", "https://server.example/app/"))
                val baseUrl = urlBuilder.b()
                val pathSegments = baseUrl.f
                // Only a base URL ending in "/" has an empty last path segment; without it,
                // relative endpoint paths would replace that segment.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
                }
                converterFactories.add(se.a_2(contentType, vb.g_2(json)))
                val callbackExecutor = j0_2.a
                val builtInFactories = j0_2.c
                // No call adapter factories are configured here, so only the platform defaults
                // apply.
                val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
                val defaultCallAdapterFactories = builtInFactories.a(callbackExecutor)
                allCallAdapterFactories.addAll(defaultCallAdapterFactories)
                val defaultConverterFactories = builtInFactories.b()
                val size = defaultConverterFactories.size
                // Built-in converters come first, then the configured ones, then the platform defaults
                val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + size)
                // The capacity counts this leading factory; the first factory that accepts a type
                // handles it, so list order decides precedence.
                allConverterFactories.add(io.c_2(0))
                allConverterFactories.addAll(converterFactories)
                allConverterFactories.addAll(defaultConverterFactories)
                val converters = Collections.unmodifiableList(allConverterFactories)
                val callAdapters = Collections.unmodifiableList(allCallAdapterFactories)
                s0_2(okHttpClient, baseUrl, converters, callAdapters)
            }
            8 -> {
                val authInterceptor = module.authInterceptorProvider.get()
                val loggingInterceptor = module.loggingInterceptorProvider.get()
                module.dynamicHostInterceptorProvider.get()
                val builder = w_2()
                builder.w = on.e_2.b(20L, "timeout")
                builder.y = on.e_2.b(30L, "timeout")
                builder.x = on.e_2.b(30L, "timeout")
                // Interceptors run in insertion order, so the logging interceptor sees requests
                // after the auth interceptor has handled them.
                builder.c.add(authInterceptor)
                builder.c.add(loggingInterceptor)
                builder.c.add(ba.a_2(0))
                builder.f = true
                nn.x_2(builder)
            }
            9 -> AuthInterceptor(module.authRepositoryProvider.get(), module.userInfoRepositoryProvider.get())
            10 -> {
                val loggingInterceptor = fo.c_2()
                loggingInterceptor.b = fo.a_2.BODY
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
                // ignoreUnknownKeys tolerates extra fields in responses, coerceInputValues falls
                // back to defaults for nulls in non-null properties and unknown enum values, and
                // isLenient accepts loosely formatted JSON such as unquoted strings.
                val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }
                e9.c_2.A(json)
                json
            }
            14 -> dn.a0_2.a(a7.f_2.E(dn.a0_2.c(), dn.i0_2.a))
            15 -> Navigator()
            16 -> WrapperHolder(module.loginApiProvider.get())
            17 -> module.retrofitProvider.get().b(LoginApi::class.java)
            18 -> AddressNetworkDataSource(module.addressApiProvider.get())
            19 -> module.retrofitProvider.get().b(AddressApi::class.java)
            20 -> ScreenViewModel(module.productApiProvider.get())
            21 -> module.retrofitProvider.get().b(ProductApi::class.java)
            22 -> AddressSubmitCall(module.imSessionApiProvider.get())
            23 -> module.retrofitProvider.get().b(ImSessionApi::class.java)
            24 -> ProductInfoCache()
            25 -> InquiryCache()
            26 -> FootprintHolder(module.footprintDataSourceProvider.get())
            27 -> FootprintDataSource(module.footprintDaoProvider.get())
            28 -> {
                val dao = module.databaseProvider.get().footprintDao()
                e9.c_2.A(dao)
                dao
            }
            // The file name selects the on-disk database; renaming it opens a new, empty one.
            29 -> u8.b_2.p(module.appModule.a, AppDatabase::class.java, "coolmall-database").b()
            30 -> BaseViewModel(module.marketApiProvider.get())
            31 -> module.retrofitProvider.get().b(MarketApi::class.java)
            32 -> OrderNetworkDataSource(module.orderApiProvider.get())
            33 -> module.retrofitProvider.get().b(OrderApi::class.java)
            else -> throw AssertionError(providerId)
        }
    }
}
