package app.ui.compose;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart block for five composables, chosen by the constructor overload. The generic slots hold
 * different types per variant, for example callback is a Function0 for variants 0 to 2 but a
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
				TopAppBarColors shape0 = (TopAppBarColors)this.third;
				Function3 composableFunction30 = (Function3)this.fourth;
				Function0 action0 = (Function0)this.callback;
				composer0 = (Composer)obj;
				// Variant 0 always passes updateChangedFlags(1) as the changed flags and hands the
				// stored flags over as the defaults mask, because its constructor stores the
				// defaults there and drops the caller's changed flags.
				key = RecomposeScopeImplKt.updateChangedFlags(1);
				DialogHost.showDialog(integer0, s, shape0, composableFunction30, action0, this.enabled, composer0, key, this.flags);
				return Unit.INSTANCE;
		}
		// Variants 1-4 are in ContentWrapperLibrary.java.
		return Unit.INSTANCE;
	}

	/**
	 * The int i argument is ignored; flags receives the defaults mask of showDialog, not its
	 * changed flags.
	 */
	public ContentWrapper(Integer integer0, String s, TopAppBarColors shape0, Function3 composableFunction30, Function0 action0, boolean enabled, int i, int flags) {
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
