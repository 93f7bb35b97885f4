/*
 * Click action for an address entry: when isDefault is set it hands the whole Address to onSelect,
 * otherwise it passes only the address id to onDefault, and in both cases it returns Unit.
 */
package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.Address;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddressSelectAction implements Function0 {

    public final boolean isDefault;
    public final Function1 onSelect;
    public final Address address;
    public final Function1 onDefault;


    public AddressSelectAction(boolean b, Function1 function1, Address address, Function1 function2) {
         this.isDefault = b;

         this.onSelect = function1;
         this.address = address;
         this.onDefault = function2;

    }

    @Override
    public final Object invoke() {
        if (this.isDefault) {
            this.onSelect.invoke(this.address);
        } else {
            // The Long from getAddressId is forwarded unchanged; onDefault never receives the
            // Address itself.
            Long addressId = address.getAddressId();
            this.onDefault.invoke(addressId);
        }

        return Unit.INSTANCE;
    }


}
