/*
 * Serves as the per-screen Hilt component. It holds the screen's SavedStateHandle, exposes one
 * SwitchingProvider per view model id, and offers create methods that wrap data sources from the
 * parent AppComponent into helper objects. Hilt asks getHiltViewModelMap for the provider of a
 * requested view model class. That provider's get then calls back into this component for
 * savedStateHandle and the create methods. Each create method builds a new helper on every call,
 * so two view models built here never share a LoginApi, KotlinClassLocator, HandlerHolder,
 * NotificationQueue or LayoutBoundsAdapter made by these methods.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.internal.GeneratedComponent
import handler.HandlerHolder
import inquiry.cache.InquiryCache
import layout.LayoutBoundsAdapter
import localdata.LocalScreenViewModel
import app.dispatch2.LoginApi
import app.base.BaseViewModel
import notification.NotificationQueue
import orderdata.OrderNetworkDataSource
import app.product.cache.ProductInfoCache
import app.inquiry.flow.KotlinClassLocator
import app.viewmodel2.ScreenViewModel
import app.address.request.AddressSubmitCall

/**
 * One instance serves one screen. The SavedStateHandle passed in is the one that every
 * SwitchingProvider built here hands to view models that need saved state. parent is the
 * AppComponent those providers use as their singleton source.
 */
class ScreenComponent(
    val parent: AppComponent,
    subComponent: SubComponent,
    val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * The ids in these fields run from 0 through 43 and cover every branch of
     * SwitchingProvider.get. The id, not the field name, decides what is built: navigationProvider
     * with id 0 yields app.account.NotificationViewModel. A provider with an id above 43 would
     * throw AssertionError when get is called.
     */
    val navigationProvider = SwitchingProvider<Any?>(parent, this, 0)
    val homeViewModelProvider = SwitchingProvider<Any?>(parent, this, 1)
    val checkoutProvider = SwitchingProvider<Any?>(parent, this, 2)
    val cartSyncProvider = SwitchingProvider<Any?>(parent, this, 3)
    val orderHistoryProvider = SwitchingProvider<Any?>(parent, this, 4)
    val ordersProvider = SwitchingProvider<Any?>(parent, this, 5)
    val searchProvider = SwitchingProvider<Any?>(parent, this, 6)
    val favoritesProvider = SwitchingProvider<Any?>(parent, this, 7)
    val profileProvider = SwitchingProvider<Any?>(parent, this, 8)
    val addressProvider = SwitchingProvider<Any?>(parent, this, 9)
    val garageProvider = SwitchingProvider<Any?>(parent, this, 10)
    val settingsNavProvider = SwitchingProvider<Any?>(parent, this, 11)
    val authProvider = SwitchingProvider<Any?>(parent, this, 12)
    val checkoutStateProvider = SwitchingProvider<Any?>(parent, this, 13)
    val notificationsProvider = SwitchingProvider<Any?>(parent, this, 14)
    val vehicleProvider = SwitchingProvider<Any?>(parent, this, 15)
    val partsProvider = SwitchingProvider<Any?>(parent, this, 16)
    val paymentProvider = SwitchingProvider<Any?>(parent, this, 17)
    val deliveryProvider = SwitchingProvider<Any?>(parent, this, 18)
    val sessionProvider = SwitchingProvider<Any?>(parent, this, 19)
    /**
     * Id 20 reaches the branch that returns EmptyViewModel and reads nothing from either
     * component.
     */
    val emptyViewModelProvider = SwitchingProvider<Any?>(parent, this, 20)
    val inventoryProvider = SwitchingProvider<Any?>(parent, this, 21)
    val reviewsProvider = SwitchingProvider<Any?>(parent, this, 22)
    val brandProvider = SwitchingProvider<Any?>(parent, this, 23)
    val warrantyProvider = SwitchingProvider<Any?>(parent, this, 24)
    val loginProvider = SwitchingProvider<Any?>(parent, this, 25)
    val receiptProvider = SwitchingProvider<Any?>(parent, this, 26)
    val returnsProvider = SwitchingProvider<Any?>(parent, this, 27)
    val trackingProvider = SwitchingProvider<Any?>(parent, this, 28)
    val wishlistProvider = SwitchingProvider<Any?>(parent, this, 29)
    val cartTotalsProvider = SwitchingProvider<Any?>(parent, this, 30)
    val reminderProvider = SwitchingProvider<Any?>(parent, this, 31)
    val compareProvider = SwitchingProvider<Any?>(parent, this, 32)
    val filterProvider = SwitchingProvider<Any?>(parent, this, 33)
    val chatProvider = SwitchingProvider<Any?>(parent, this, 34)
    val ratingProvider = SwitchingProvider<Any?>(parent, this, 35)
    val mailProvider = SwitchingProvider<Any?>(parent, this, 36)
    val couponProvider = SwitchingProvider<Any?>(parent, this, 37)
    val promoProvider = SwitchingProvider<Any?>(parent, this, 38)
    val subscriptionProvider = SwitchingProvider<Any?>(parent, this, 39)
    val loyaltyProvider = SwitchingProvider<Any?>(parent, this, 40)
    val shippingProvider = SwitchingProvider<Any?>(parent, this, 41)
    val invoiceProvider = SwitchingProvider<Any?>(parent, this, 42)
    val helpProvider = SwitchingProvider<Any?>(parent, this, 43)

    /** Hilt's view-model map: the class FlagModule keys at position i is built by the provider with id i. */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(FlagModule.viewModelKeys().keys.withIndex().associate { (id, name) -> name to SwitchingProvider<ViewModel>(parent, this, id) })

    /**
     * This map is empty, so no view model is created through an assisted factory; every class goes
     * through the plain map above.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Each call returns a new LoginApi. The provider's result is passed on without a cast, unlike
     * the other create methods.
     */
    fun createSessionStore(): LoginApi {
        return LoginApi(parent.wrapperHolderProvider.get())
    }

    /**
     * The cast to AddressSubmitCall is checked. A provider that yields another type throws
     * ClassCastException here, at the moment the view model is built.
     */
    fun createClassLocator(): KotlinClassLocator {
        return KotlinClassLocator(parent.addressSubmitCallProvider.get() as AddressSubmitCall)
    }

    fun createHandlerHolder(): HandlerHolder {
        return HandlerHolder(parent.inquiryCacheProvider.get() as InquiryCache)
    }

    /**
     * NotificationQueue takes no constructor argument, so its value is assigned after
     * construction. The queue is returned only after value holds the BaseViewModel, so no caller
     * of this method receives it unset.
     */
    fun createNotificationQueue(): NotificationQueue {
        val baseViewModel: BaseViewModel = parent.baseViewModelProvider.get() as BaseViewModel
        val notificationQueue = NotificationQueue()
        notificationQueue.value = baseViewModel
        return notificationQueue
    }

    /**
     * This wraps the order data source. SwitchingProvider builds its address-backed
     * LayoutBoundsAdapter values inline rather than through this method.
     */
    fun createLayoutBoundsAdapter(): LayoutBoundsAdapter {
        return LayoutBoundsAdapter(parent.orderNetworkDataSourceProvider.get() as OrderNetworkDataSource)
    }

    /**
     * This differs from createSessionStore only in the backing data source: the product one
     * (LocalScreenViewModel, the ProductApi holder) instead of the login one (the LoginApi holder).
     */
    fun createLocalSessionStore(): LoginApi {
        return LoginApi(parent.localScreenViewModelProvider.get() as LocalScreenViewModel)
    }

    /**
     * This is the same class as createClassLocator but backed by ProductInfoCache, so a caller
     * that swaps the two calls still compiles.
     */
    fun createProductClassLocator(): KotlinClassLocator {
        return KotlinClassLocator(parent.productInfoCacheProvider.get() as ProductInfoCache)
    }
}
