/*
 * Stores the arguments of one of four composable row calls so the call can be replayed later with
 * a Composer. Each constructor sets caseIndex and puts its arguments into shared untyped fields.
 * invoke switches on caseIndex, casts the fields back to that constructor's types and forwards
 * them along with the Composer given as its first argument. Change flags come from
 * ComposeUtils.changedFlags applied to a stored int with bit 0 set.
 */
package app.ui.content;

import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct;
import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import app.render.PriceActions;
import app.render.PriceRule;
import app.result3.InquiryUiState;
import app.inquiry.ui.ProductScreens;
import app.task.AppEventLogger;

import format.FormatSpec;

import functions.Action0;
import functions.ComposableFunction3;
import functions.Function1;
import functions.Function2;

import composition.ComposeUtils;
import composition.Composer;

import material.MaterialText;

import lambdas.ComposableLambda;

import core.Unit;

import modifier.Modifier3;

import filters.OrderFilter;

public final class OrderProductInvoker
    implements
    Function2 {

    /**
     * Picks the invoke branch: 0 order product row, 1 price action row, 2 inquiry text, anything
     * else the product row; the constructors only set 0 to 3.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    /**
     * Feeds the change flags in branches 0 to 2, but is passed as a plain argument in the product
     * row branch.
     */
    public final int modifiers;
    /**
     * Passed as the last argument in branches 0 to 2; in the product row branch it feeds the
     * change flags instead.
     */
    public final int index;

    public OrderProductInvoker(
	final OrderProduct first,
	final Function1 second,
	final Function2 third,
	final boolean flag,
	final ComposableFunction3 fourth,
	final FormatSpec fifth,

	final int modifiers,
	final int index
	) {
	this.caseIndex = 0;
	this.first = first;
	this.second = second;
	this.third = third;
	this.flag = flag;
	this.fourth = fourth;
	this.fifth = fifth;
	this.modifiers = modifiers;
	this.index = index;
    }

    /**
     * Branch 2: the FormatSpec lands in fifth and the Action0 in third, so field names do not
     * follow parameter order.
     */
    public OrderProductInvoker(
	final InquiryUiState first,
	final Modifier3 second,
	final FormatSpec fifth,
	final Action0 third,
        
        final boolean flag,
	final ComposableLambda fourth,
        
	final int modifiers,
	final int index
        
    ) {
	this.caseIndex = 2;
	this.first = first;
	this.second = second;
	this.fifth = fifth;
	this.third = third;
	this.flag = flag;

	this.fourth = fourth;
	this.modifiers = modifiers;
	this.index = index;
    }

    /**
     * Branch 1: the price action row, with fields filled in parameter order.
     */
    public OrderProductInvoker(
	final Action0 first,
	final Modifier3 second,
	final boolean flag,
	final PriceRule third,
	final OrderFilter fourth,
	final ComposableLambda fifth,
	final int modifiers,
	final int index
       ) {
	this.caseIndex = 1;
	this.first = first;
	this.second = second;
	this.flag = flag;
	this.third = third;
	this.fourth = fourth;
	this.fifth = fifth;
	this.modifiers = modifiers;
	this.index = index;
    }

    /**
     * Branch 3, handled by invoke's default case.
     */
    public OrderProductInvoker(
	final Product first,
	final Function1 second,
	final Action0 third,
	final Action0 fourth,
	final boolean flag,
	final int modifiers,
	final Action0 fifth,
	final int index
	) {
	this.caseIndex = 3;
	this.first = first;
	this.second = second;
	this.third = third;
	this.fourth = fourth;
	this.flag = flag;
	this.modifiers = modifiers;
	this.fifth = fifth;
	this.index = index;
    }

    @Override
    public final Object invoke(
	final Object value,
	final Object changed
       ) {
	switch (this.caseIndex) {

	    case 0: {
		final OrderProduct first = (OrderProduct) this.first;
		final Function1 second = (Function1) this.second;
		final Function2 third = (Function2) this.third;
		final ComposableFunction3 fourth = (ComposableFunction3) this.fourth;
		final FormatSpec fifth = (FormatSpec) this.fifth;
		// The second argument must be a non-null Integer, since it is unboxed on the next line;
		// its value is not used.
		final Composer composer = (Composer) value;
		((Integer) changed).intValue();
		// Bit 0 is forced on before computing flags: modifiers 6 becomes changedFlags(7), and 7
		// stays 7.
		int flags = (ComposeUtils.changedFlags(modifiers | 1));
		AppEventLogger.orderProductRow(
		    first,
		    second,
		    third,
		    flag,
		    fourth,
		    fifth,
		    composer,
		    flags,
		    index
		   );
		return Unit.INSTANCE;
	    }
	    case 1: {
		Action0 first = (Action0) this.first;
		Modifier3 second = (Modifier3) this.second;

		PriceRule third = (PriceRule) this.third;
		OrderFilter fourth = (OrderFilter) this.fourth;
		ComposableLambda fifth = (ComposableLambda) this.fifth;
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		int flags = (ComposeUtils.changedFlags(modifiers | 1));
		PriceActions.priceActionRow(
		    first,
		    second,
		    flag,

		    third,
		    fourth,
		    fifth,
		    composer,
		    flags,
		    index
		   );
		return Unit.INSTANCE;
	    }
	    case 2: {

		InquiryUiState first = (InquiryUiState) this.first;
		Modifier3 second = (Modifier3) this.second;
		FormatSpec fifth = (FormatSpec) this.fifth;

		Action0 third = (Action0) this.third;
		ComposableLambda fourth = (ComposableLambda) this.fourth;
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		int flags = (ComposeUtils.changedFlags(modifiers | 1));
		MaterialText.inquiryText(
                                first,
                                second,
                                fifth,

                                third,
                                flag,
                                fourth,
                                composer,
                                flags,
                                index
                );
		return Unit.INSTANCE;
	    }
	    default: {
		Product first = (Product) this.first;
		Function1 second = (Function1) this.second;
		Action0 third = (Action0) this.third;
		Action0 fourth = (Action0) this.fourth;
		Action0 fifth = (Action0) this.fifth;
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		// Here index, not modifiers, is widened with bit 0; productRow takes modifiers directly
		// and receives no trailing index.
		int flags = (ComposeUtils.changedFlags(index | 1));
		ProductScreens.productRow(
                        first,
                        second,
                        third,
                        fourth,
                        flag,
			modifiers,
                        fifth,
                                composer,
                                flags
                        );
		return Unit.INSTANCE;
	    }
	}
    }
}
