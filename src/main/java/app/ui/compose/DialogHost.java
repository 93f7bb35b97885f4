/*
 * Lays out a top bar through DialogLayout.dialog after resolving defaults and change flags for
 * each parameter, passing a title lambda, a navigation lambda and the actions content. In the
 * defaults mask, bit 1 drops value to null, 4 picks centered top bar colors, 8 uses placeholder
 * content and 0x20 sets enabled to true. The restart scope calls the method again through
 * ContentWrapper with the resolved values.
 */
package app.ui.compose;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.functions.MultiplexFunction2;
import app.render.DialogLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The app's top bar (showDialog is its compiled name): the title (titleText, else the string value),
 * a back icon calling onDismiss when enabled, and the actions content.
 */
public abstract class DialogHost {

	public static final ComposableLambda placeholder;

	public static final void showDialog(Integer value, String titleText, TopAppBarColors shape0, Function3 content, Function0 onDismiss, boolean enabled, Composer composer, int changedFlags, int defaults) {
		composer.startRestartGroup(-549422454);
		int defaultValue = defaults & 1;
		int dirty0;
		Integer current;
		if(defaultValue != 0) {
			dirty0 = changedFlags | 6;
			current = value;
		}
		else {
			current = value;
			// Each parameter owns a three-bit slot in the dirty mask. Value uses 4 when changed, 2
			// when not and 6 when defaulted, and later slots repeat this shifted by three bits:
			// titleText 32/16, colors 256/128, content 2048/1024.
			dirty0 = changedFlags | (composer.changed(value) ? 4 : 2);
		}
		int dirty1 = dirty0 | (composer.changed(titleText) ? 32 : 16);
		int shapeFlag;
		TopAppBarColors shape1;
		if((defaults & 4) == 0) {
			shape1 = shape0;
			if(composer.changed(shape0)) {
				shapeFlag = 256;
			}
			else {
				shapeFlag = 128;
			}
		}
		else {
			shape1 = shape0;
			shapeFlag = 128;
		}
		int dirty2 = dirty1 | shapeFlag;
		int defaultContent = defaults & 8;
		int dirty3;
		Function3 content1;
		if(defaultContent != 0) {
			dirty3 = dirty2 | 0xC00;
			content1 = content;
		}
		else {
			content1 = content;
			dirty3 = dirty2 | (composer.changedInstance(content) ? 2048 : 1024);
		}
		int dirty4 = dirty3 | (composer.changedInstance(onDismiss) ? 16384 : 8192);
		int defaultEnabled = defaults & 0x20;
		int dirty5;
		if(defaultEnabled != 0) {
			dirty5 = dirty4 | 0x30000;
		}
		else {
			dirty5 = dirty4 | (composer.changed(enabled) ? 131072 : 65536);
		}
		Integer resolved = null;
		int dirty = dirty5 | ((defaults & 0x40) != 0 ? 1572864 : composer.changed(null) ? 1048576 : 524288);

		// The mask 0x92493 keeps bit 0 and the low flag of each of the seven slots. It equals
		// 599186 only when bit 0 is clear and no slot reported a change, the one case in which the
		// body may be skipped.
		if(composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
			composer.startDefaults();
			if((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				if((defaults & 4) != 0) {
					dirty &= ~0x380;
				}
			}
			else {
				if(defaultValue == 0) {
					// resolved stays null unless value was passed, so defaults bit 1 makes both
					// the title and the restart see null.
					resolved = current;
				}
				if((defaults & 4) != 0) {
					float defaultSize = DialogLayout.DEFAULT_SIZE;
					shape1 = TopAppBarDefaults.INSTANCE.centerAlignedTopAppBarColors(composer, 6);
					dirty &= ~0x380;
				}
				if(defaultContent != 0) {
					content1 = DialogHost.placeholder;
				}
				enabled = defaultEnabled != 0 ? true : enabled;
				current = resolved;
			}

			composer.endDefaults();
			// The title is MultiplexFunction2 kind 5, a composable invoke run with the lambda's composer.
			final MultiplexFunction2 title = new MultiplexFunction2(titleText, 5, current);
			DialogLayout.dialog((Function2)ComposableLambdaKt.rememberComposableLambda(-337859729, true, (Function2<Composer, Integer, Object>)(c, changed) -> title.invoke(c, changed, c, 0), composer, 54), null, (Function2)ComposableLambdaKt.rememberComposableLambda(-1473804175, true, new ContentLambda(enabled, onDismiss), composer, 54),
					content1, 0.0F, null, shape1, null, composer, dirty & 0x1c00 | 0x186 | dirty << 12 & 0x380000, 178);
		}
		else {
			composer.skipToGroupEnd();
		}

		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if(restartScope != null) {
			restartScope.updateScope(new ContentWrapper(current, titleText, shape1, content1, onDismiss, enabled, changedFlags, defaults));
		}
	}

	static {
		placeholder = ComposableLambdaKt.composableLambdaInstance(-1082117085, false, new ComposeLambda(0));
	}
}
