package app.ui.compose;

import actions.MultiplexAction;

import app.compose.wrapper.InquiryViewKt;
import app.render.PriceActions;
import app.ui.content.TextAnnotationSaver;
import app.util.AppUtils;

import core.Unit;

import functions.Action0;
import functions.Function2;

import lambda.ComposableLambda;
import lambda.ComposableLambdaFactory;

import runtime.ComposeEmpty;
import runtime.ComposeUtils;
import runtime.Composer;

/**
 * Function2 whose body depends on which constructor built it: variant 0 wraps the action in an
 * action button, 1 binds back-press handling, any other value renders an inquiry view.
 */
public final class ContentLambda implements Function2 {

	public final int variant;

	public final Action0 action;

	public final boolean enabled;


	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue;
		switch(this.variant) {
			case 0:
				Composer composer = (Composer)obj;
				intValue = (Integer)obj2;
				// Bit 0 of the incoming flags and whether the low two bits equal 2 decide if the
				// body runs; otherwise the group is skipped.
				if(composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
					if(this.enabled) {
						// Each branch starts its own group with a distinct key, and the single
						// endGroup below closes whichever one was started.
						composer.startReplaceGroup(1350527932);
						ComposableLambda composableLambda = ComposableLambdaFactory.remember(1323252266, new TextAnnotationSaver(1), composer);
						PriceActions.actionButton(this.action, null, false, null, null, composableLambda, composer, 1572864, 62);
					} else {
						composer.startReplaceGroup(1348887505);
					}

					composer.endGroup(false);
				} else {
					composer.skipToGroupEnd();
				}

				return Unit.INSTANCE;
			case 1:
				Composer compose0 = (Composer)obj;
				// The changed flags passed on are always updateChangedFlags(1); the incoming obj2
				// is not read in this variant.
				int key = ComposeUtils.updateChangedFlags(1);
				AppUtils.bindOnBackPressed(this.enabled, this.action, compose0, key);

				return Unit.INSTANCE;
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

	public ContentLambda(boolean enabled, Action0 action0) {
		this.variant = 0;
		this.enabled = enabled;
		this.action = action0;
	}

	/**
	 * The int argument is not stored; only the overload selects variant 1.
	 */
	public ContentLambda(boolean enabled, int i, Action0 action0) {
		this.variant = 1;
		this.enabled = enabled;
		this.action = action0;
	}

	public ContentLambda(Action0 action0, boolean enabled) {
		this.variant = 2;
		this.action = action0;
		this.enabled = enabled;
	}
}
