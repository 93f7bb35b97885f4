/*
 * Replays an order product item call: it stores the arguments once and, when invoked with a
 * Composer, forwards them to AppEventLogger.orderProductItem with change flags derived from mode.
 */
package app.ui.content;

import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct;

import app.task.AppEventLogger;

import format.FormatSpec;

import functions.Function1;
import functions.Function2;

import composition.ComposeUtils;
import composition.Composer;

import core.Unit;

import modifier.Modifier3;

public final class OrderRefreshInvoker
    implements
    Function2 {

    public final Modifier3 session;
    public final OrderProduct order;
    public final Function1 callback;
    public final Function2 next;
    public final boolean flag;
    public final Function2 onDone;
    public final Function2 onError;
    public final FormatSpec state;
    /**
     * Not forwarded itself; only changedFlags of mode with bit 0 set reaches the call.
     */
    public final int mode;

    public OrderRefreshInvoker(
	final Modifier3 session,
	final OrderProduct order,
	final Function1 callback,
	final Function2 next,
        
        final boolean flag,
	final Function2 onDone,
	final Function2 onError,
        
	final FormatSpec state,
	final int mode
	) {
	this.session = session;
	this.order = order;
	this.callback = callback;
	this.next = next;
	this.flag = flag;
	this.onDone = onDone;
	this.onError = onError;
	this.state = state;
	this.mode = mode;
    }

    @Override
    public final Object invoke(
	final Object value,
	final Object changed
       ) {
	// The second argument must be a non-null Integer because it is unboxed next; its value is
	// dropped.
	final Composer composer = (Composer) value;
	((Integer) changed).intValue();
	// For example mode 4 becomes changedFlags(5).
	int flags = (ComposeUtils.changedFlags(mode | 1));

	AppEventLogger.orderProductItem(
	    session,
	    order,
	    callback,
	    next,
	    flag,
	    onDone,
	    onError,
	    state,
	    composer,
	    flags
           );
	return Unit.INSTANCE;
    }
}
