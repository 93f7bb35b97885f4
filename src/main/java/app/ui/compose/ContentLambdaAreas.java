// Variant 2 of app.ui.compose.ContentLambda (the body of the default branch of its invoke),
// moved unchanged with the assignments of its constructor: it calls InquiryViewKt.inquiryView,
// which no file defines, through MultiplexAction kind 25. Variants 0 (the top bar's back button)
// and 1 are in the build. Out of the build.
package app.ui.compose;

import actions.MultiplexAction;

import app.compose.wrapper.InquiryViewKt;

import core.Unit;

import functions.Action0;

import runtime.ComposeEmpty;
import runtime.Composer;

final class ContentLambdaAreas {

	public final Action0 action;

	public final boolean enabled;

	public ContentLambdaAreas(Action0 action0, boolean enabled) {
		this.action = action0;
		this.enabled = enabled;
	}

	public final Object invoke(Object obj, Object obj2) {
		int intValue;
		switch(2) {
			default:
				Composer composer3 = (Composer)obj;
				intValue = (Integer)obj2;
				if(composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
					boolean changed = composer3.changed(this.action);
					Object lookupResult = composer3.rememberedValue();
					// The MultiplexAction is rebuilt only when the action changed or nothing was
					// remembered yet, so otherwise the same instance is reused.
					if(changed || lookupResult == ComposeEmpty.VALUE) {
						lookupResult = new MultiplexAction(25, this.action);
						composer3.updateRememberedValue(lookupResult);
					}

					InquiryViewKt.inquiryView(0, true, (Action0)lookupResult, null, null, null, this.enabled, composer3, 48, 57);
				} else {
					composer3.skipToGroupEnd();
				}

				return Unit.INSTANCE;
		}
	}
}
