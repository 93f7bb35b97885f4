/*
 * Captures every value and callback of the address editing form so it can be redrawn later as a
 * two-argument Compose function. The constructor only stores its arguments. invoke casts the first
 * argument to a Composer and forwards all eighteen captured values, in constructor order, to
 * CommerceScreensKt.AddressForm, followed by freshly computed flags and a fixed 0.
 */
package app.ui2;

import app.result3.InquiryUiState;
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressFormContent implements Function2 {

    public final boolean isDefault;
    public final Long addressId;
    public final InquiryUiState region;
    public final I18nCfg i18nCfg;
    public final String name;
    public final String phone;
    public final String detail;
    public final String postCode;
    public final long timestamp;
    public final Function1 onName;
    public final Function1 onPhone;
    public final Function1 onDetail;
    public final Function1 onPostCode;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final Function1 onRegion;
    public final Function1 onDefault;


    /**
     * The trailing int i2 is not stored. Arguments map by position: short1 becomes detail and str
     * becomes postCode, so swapping the two strings at a call site would swap the two text fields
     * without any compiler error.
     */
    public AddressFormContent(boolean isDefault, Long addressId, InquiryUiState cartLine, I18nCfg i18nCfg, String name, String phone, String short1, String str, long time, Function1 function1, Function1 function2, Function1 function3, Function1 function4, Function0 action01, Function0 action02, Function0 action03, Function1 function5, Function1 function6, int i2) {
         this.isDefault = isDefault;
         this.addressId = addressId;
         this.region = cartLine;
         this.i18nCfg = i18nCfg;
         this.name = name;
         this.phone = phone;
         this.detail = short1;
         this.postCode = str;
         this.timestamp = time;
         this.onName = function1;
         this.onPhone = function2;
         this.onDetail = function3;
         this.onPostCode = function4;
         this.onSave = action01;
         this.onCancel = action02;
         this.onDelete = action03;
         this.onRegion= function5;
         this.onDefault = function6 ;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = ((Composer)p1);
        int changed = (Integer) p2;
        // The value unboxed from p2 is overwritten with updateChangedFlags(1), and the final 0 is
        // fixed, so the caller's flags never reach AddressForm.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CommerceScreensKt.AddressForm(this.isDefault, this.addressId, this.region, this.i18nCfg, this.name, this.phone, this.detail, this.postCode, this.timestamp, this.onName, this.onPhone, this.onDetail, this.onPostCode, this.onSave, this.onCancel, this.onDelete, this.onRegion, this.onDefault, composer, changed, 0);
        return Unit.INSTANCE;
    }

}
