package app.ui2;

import com.fenvedor.autopartsmall.core.model.v1.entity.Address;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands the address id, autoboxed to Long, to callback: kind 0 is the card's edit action, kind 1
 * its remove action (AddressListItems).
 */
public final class AddressItemAction implements Function0 {

    public final int kind;
    public final Function1 callback;
    public final Address address;

    public AddressItemAction(Function1 callback, Address address, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.address.getAddressId());
        return Unit.INSTANCE;
    }
}
