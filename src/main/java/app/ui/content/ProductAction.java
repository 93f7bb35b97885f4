/*
 * Replays one of two product card calls with a Composer. The constructor used sets kind and stores
 * its listener in the shared action field. invoke casts that listener back to Function1 or Action0
 * and calls ShopUiUtils.ProductItemCard or RalveLioContent.ProductCard.
 */
package app.ui.content;

import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import functions.Action0;
import functions.Function1;
import functions.Function2;

import composition.ComposeUtils;
import composition.Composer;

import core.AnyFunction;
import core.Unit;

import app.ui.shop.ShopUiUtils;

import ralvelio.RalveLioContent;

public final class ProductAction
    implements Function2 {

    /**
     * 0 from the Function1 constructor, 1 from the Action0 one; invoke sends any nonzero value to
     * the default branch.
     */
    public final int kind;
    public final Product product;
    public final AnyFunction action;
    public final boolean flag;
    /**
     * Widened with bit 0 into the change flags, e.g. 2 becomes changedFlags(3); endIndex is passed
     * through unchanged as the last argument.
     */
    public final int startIndex;
    public final int endIndex;

    public ProductAction(
	final Product product,
	final Function1 action,
	final boolean flag,

	final int startIndex,
	final int endIndex
       ) {
	this.kind = 0;
	this.product = product;
	this.action = action;
	this.flag = flag;
	this.startIndex = startIndex;
	this.endIndex = endIndex;
    }

    public ProductAction(
	final boolean flag,
	final Action0 action,
	final Product product,
	final int startIndex,
	final int endIndex
	) {
	this.kind = 1;
	this.flag = flag;
	this.action = action;
	this.product = product;
	this.startIndex = startIndex;
	this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(
	final Object value,
	final Object changed
       ) {
	switch (kind) {

	    case 0: {
		Function1 listener = (Function1) action;

		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		int flags = ComposeUtils.changedFlags(startIndex | 1);

		ShopUiUtils.ProductItemCard(
		    product,
		    listener,
		    flag,
		    composer,
		    flags,
		    endIndex
		   );
		return Unit.INSTANCE;
	    }
	    default: {
		Action0 callback = (Action0) action;
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		int flags = ComposeUtils.changedFlags(startIndex | 1);

		// This call takes the flag first and the product third, unlike ProductItemCard.
		RalveLioContent.ProductCard(
		    flag,
                    callback,
                    
		    product,
		    composer,
		    flags,
		    endIndex
		   );
		return Unit.INSTANCE;
	    }
	}
    }
}
