/*
 * Zero-argument callback that reads the product's id and passes it to a one-argument listener,
 * returning Unit.
 */
package app.ui.content;

import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final  class ProductIdCallback
    implements
	Function0 {

    public final int kind;
    public final Function1 listener;
    public final Product product;

    public ProductIdCallback(
	final Function1 listener,
	final Product product,
	final int kind
	) {
	this.kind = kind;
	this.listener = listener;
	this.product = product;
    }

    @Override
    public final Object invoke() {
	// Both branches do the same work, so kind does not change the result.
	switch (kind) {

	    case 0: {
		Long id = product.getProductId();
		// The listener's return value is ignored.
		listener.invoke(id);
		 return Unit.INSTANCE;
	    }
	    default: {
		Long id = product.getProductId();
		listener.invoke(id);
		return Unit.INSTANCE;
	    }
	}
    }

}
