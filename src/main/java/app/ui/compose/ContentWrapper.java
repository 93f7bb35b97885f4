package app.ui.compose;

import app.render.DialogShape;

import core.Function;
import core.Unit;
import functions.Action0;
import functions.ComposableFunction3;
import functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;

/**
 * Restart block for five composables, chosen by the constructor overload. The generic slots hold
 * different types per variant, for example callback is an Action0 for variants 0 to 2 but a
 * ComposableLambda for 3 and 4. Each cast in invoke must match how that variant's constructor
 * filled the slots, or it throws ClassCastException.
 */
public final class ContentWrapper implements Function2 {

	public final int variant;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final Function callback;

	public final boolean enabled;

	public final int flags;


	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer0;
		int key;
		switch(this.variant) {
			case 0:
				Integer integer0 = (Integer)this.first;
				String s = (String)this.second;
				DialogShape shape0 = (DialogShape)this.third;
				ComposableFunction3 composableFunction30 = (ComposableFunction3)this.fourth;
				Action0 action0 = (Action0)this.callback;
				composer0 = (Composer)obj;
				// Variant 0 always passes updateChangedFlags(1) as the changed flags and hands the
				// stored flags over as the defaults mask, because its constructor stores the
				// defaults there and drops the caller's changed flags.
				key = ComposeUtils.updateChangedFlags(1);
				DialogHost.showDialog(integer0, s, shape0, composableFunction30, action0, this.enabled, composer0, key, this.flags);
				return Unit.INSTANCE;
		}
	}

	/**
	 * The int i argument is ignored; flags receives the defaults mask of showDialog, not its
	 * changed flags.
	 */
	public ContentWrapper(Integer integer0, String s, DialogShape shape0, ComposableFunction3 composableFunction30, Action0 action0, boolean enabled, int i, int flags) {
		this.variant = 0;
		this.first = integer0;
		this.second = s;
		this.third = shape0;
		this.fourth = composableFunction30;
		this.callback = action0;
		this.enabled = enabled;
		this.flags = flags;
	}

}
