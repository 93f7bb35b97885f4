package app.ui.content;

import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import functions.Action0;
import functions.Function1;

import core.Unit;

public final  class ProductIdCallback
    implements
	Action0 {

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
	switch (kind) {

	    case 0: {
		Long id = product.getProductId();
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
