/*
 * Composable content for two places, chosen by variant through constructors that differ only in
 * argument order. Variant 0 draws an icon button that runs action when enabled, and variant 1
 * hands enabled and action to AppUtils.bindOnBackPressed. DialogHost builds variant 0 as its
 * navigation slot.
 */
package app.ui.compose;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.content.ButtonRenderer;
import app.util.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

	public final int variant;

	public final Function0 action;

	public final boolean enabled;


	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue;
		switch(this.variant) {
			case 0:
				Composer composer = (Composer)obj;
				intValue = (Integer)obj2;
				// The body is skipped only when the low two bits of the changed value equal 2; any
				// other value, such as 0 or 3, draws it, and bit 0 is passed on to shouldExecute.
				if(composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
					if(this.enabled) {
						// Each branch starts its own group with a distinct key, and the single
						// endReplaceGroup below closes whichever one was started.
						composer.startReplaceGroup(1350527932);
						// The icon is drawn by ButtonRenderer(1), wrapped in a remembered
						// composable lambda so the IconButton receives the same content instance
						// across recompositions.
						ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(1323252266, true, (Function2<Composer, Integer, Object>)(c, changed) -> new ButtonRenderer(1).invoke(c, changed, c, 0), composer, 54);
						IconButtonKt.IconButton(this.action, null, false, null, null, (Function2)composableLambda, composer, 196608, 30);
					} else {
						composer.startReplaceGroup(1348887505);
					}

					composer.endReplaceGroup();
				} else {
					composer.skipToGroupEnd();
				}

				return Unit.INSTANCE;
			case 1:
				Composer compose0 = (Composer)obj;
				// Variant 1 ignores the incoming changed value and passes updateChangedFlags(1)
				// instead.
				int key = RecomposeScopeImplKt.updateChangedFlags(1);
				AppUtils.INSTANCE.bindOnBackPressed(this.enabled, this.action, compose0, key, 0);

				return Unit.INSTANCE;
		}
		// Variant 2 (the inquiry view) waits in ContentLambdaAreas.java.
		return Unit.INSTANCE;
	}

	public ContentLambda(boolean enabled, Function0 action0) {
		this.variant = 0;
		this.enabled = enabled;
		this.action = action0;
	}

	public ContentLambda(boolean enabled, int i, Function0 action0) {
		this.variant = 1;
		this.enabled = enabled;
		this.action = action0;
	}

	public ContentLambda(Function0 action0, boolean enabled) {
		this.variant = 2;
		this.action = action0;
		this.enabled = enabled;
	}
}
