/*
 * On a no-argument call, reads the current value of a MutableState and passes an id from it to the
 * consumer, then returns Unit. Index 0 treats the value as a Product and sends its productId; any
 * other index treats it as an Inquiry and sends its inquiryOrderId.
 */
package app.chat;

import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry;
import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProductIdFunction implements Function0 {

    public final int index;
    public final Function1 consumer;
    public final MutableState valueHolder;

    public ProductIdFunction(int index, Function1 consumer, MutableState valueHolder) {
        this.index = index;
        this.consumer = consumer;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The cast is checked only at run time: with index 0 the state must hold a Product
                // or a ClassCastException is thrown. A null value reaches getProductId and throws
                // a NullPointerException.
                Product product = (Product) valueHolder.getValue();
                Long productId = product.getProductId();
                consumer.invoke(productId);
                return Unit.INSTANCE;
            }
            // Any index other than 0, negative ones included, lands here, so the state must hold
            // an Inquiry.
            default: {
                Inquiry inquiry = (Inquiry) valueHolder.getValue();
                Long inquiryOrderId = inquiry.getInquiryOrderId();
                consumer.invoke(inquiryOrderId);
                return Unit.INSTANCE;
            }
        }
    }
}
