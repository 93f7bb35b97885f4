/*
 * Two-argument composable lambda with two forms. Kind 0 calls HomeScreenKt.HomeRoute with a
 * HomeViewModel, a navigation object and two ints. Kind 1 calls ShopUiUtils.TieredPriceRow with
 * two ints, one SkuTieredPrice and the full tier list. Both forward the stored flags with bit 0
 * set through updateChangedFlags; for example, stored 6 becomes 7.
 */
package app.shop.ui;

import app.cart.HomeViewModel;
import com.fenvedor.autopartsmall.core.model.v1.entity.SkuTieredPrice;
import fk.Function2;
import g1.Composer;
import java.util.List;
import rj.Unit;
import app.ui.shop.ShopUiUtils;

public final class TieredPriceLambda implements Function2 {
    public final int kind;

    public final int index;

    public final int count;

    /**
     * Holds the HomeViewModel for kind 0 and the SkuTieredPrice for kind 1. tiers likewise holds
     * either the navigation object or the list, so the casts in invoke depend on which constructor
     * ran.
     */
    public final Object price;

    public final Object tiers;

    public final int changedFlags;

    public TieredPriceLambda(HomeViewModel homeViewModel, r5.y_2 navController, int i, int i2, int i3) {
        this.kind = 0;
        this.price = homeViewModel;
        this.tiers = navController;
        this.index = i;
        this.count = i2;
        this.changedFlags = i3;
    }

    public TieredPriceLambda(int i, int i2, SkuTieredPrice skuTieredPrice, List<SkuTieredPrice> list, int i3) {
        this.kind = 1;
        this.index = i;
        this.count = i2;
        this.price = skuTieredPrice;
        this.tiers = list;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int v;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changedObj).getClass();
                v = g1.b_2.updateChangedFlags(this.changedFlags | 1);
                HomeScreenKt.HomeRoute((HomeViewModel) this.price, (r5.y_2) this.tiers, this.index, this.count, composer, v);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) changedObj).intValue();
                v = g1.b_2.updateChangedFlags(this.changedFlags | 1);
                ShopUiUtils.TieredPriceRow(this.index, this.count, (SkuTieredPrice) this.price, (List) this.tiers, composer2, v);
                return Unit.INSTANCE;
        }
    }
}
