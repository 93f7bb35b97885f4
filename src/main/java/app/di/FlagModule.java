package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the application component and subcomponent exactly as passed; nothing is created here.
 */
public final class FlagModule implements ActivityComponent, GeneratedComponent {

    public final AppComponent appContext;
    public final SubComponent parentComponent;

    public FlagModule(AppComponent appContext, SubComponent parentComponent) {
        this.appContext = appContext;
        this.parentComponent = parentComponent;
    }

    /**
     * Builds a new map on every call; each key is stored once and all of them point at the same
     * Boolean true.
     */
    public final Map<Class<?>, Boolean> featureFlags() {
        LinkedHashMap<String, Boolean> builder = new LinkedHashMap<>(16);
        Boolean enabled = true;
        // A LinkedHashMap keeps keys in insertion order.
        Map<String, Boolean> entries = builder;
        // Putting a key twice would silently overwrite the earlier entry, so keep each key unique.
        // Key i is the view model SwitchingProvider id i builds; the short names are still those of
        // the compiled build for the ids whose view model is not named yet.
        entries.put("oh.a", enabled);
        entries.put("kh.f", enabled);
        entries.put("dj.b", enabled);
        entries.put("dj.c", enabled);
        entries.put("app.cart.ShopCarViewModel", enabled);
        entries.put("app.cart.CategoryViewModel", enabled);
        entries.put("app.chat2.ChatViewModel", enabled);
        entries.put("dj.d", enabled);
        entries.put("oi.a", enabled);
        entries.put("dj.e", enabled);
        entries.put("app.profile.FootprintViewModel", enabled);
        entries.put("yi.a", enabled);
        entries.put("app.viewmodel.WelcomeViewModel", enabled);
        entries.put("app.cart.HomeViewModel", enabled);
        entries.put("app.inquiry.InquiryViewModel", enabled);
        entries.put("app.inquiry.InquiryViewModel2", enabled);
        entries.put("app.inquiry.InquiryViewModel3", enabled);
        entries.put("app.inquiry.InquiryDetailViewModel", enabled);
        entries.put("app.inquiry.InquiryListViewModel", enabled);
        entries.put("dj.j", enabled);
        entries.put("app.di.EmptyViewModel", enabled);
        entries.put("app.cart.HomeTabViewModel", enabled);
        entries.put("app.cart.HomeViewModel2", enabled);
        entries.put("app.cart.MessageViewModel", enabled);
        entries.put("app.cart.BadgeViewModel", enabled);
        entries.put("kh.h", enabled);
        entries.put("app.order.MarketOrderViewModel", enabled);
        entries.put("app.order.OrderDetailViewModel", enabled);
        entries.put("app.order.OrderListViewModel", enabled);
        entries.put("app.order.BankAccountViewModel", enabled);
        entries.put("app.activity.CouponListViewModel", enabled);
        entries.put("app.viewmodel.LoadingViewModel", enabled);
        entries.put("app.search.SearchViewModel", enabled);
        entries.put("app.search.ProductDetailViewModel", enabled);
        entries.put("app.search.CategoryViewModel", enabled);
        entries.put("dj.l", enabled);
        entries.put("dj.m", enabled);
        entries.put("kh.j", enabled);
        entries.put("kh.m", enabled);
        entries.put("app.ui.settings.I18nConfigViewModel", enabled);
        entries.put("app.viewmodel.MainViewModel", enabled);
        entries.put("app.activity.MarketActivitySkuViewModel", enabled);
        entries.put("viewmodel.VoucherListViewModel", enabled);
        entries.put("app.ui.settings.WebPageViewModel", enabled);
        // hand out a read-only view of the collected keys
        Map<String, Boolean> data = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);
        return LazyClassKeyMap.of(data);
    }
}
