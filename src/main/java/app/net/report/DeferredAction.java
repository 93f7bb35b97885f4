/*
 * Zero-argument callback whose behavior depends on variant. The two typed constructors set variant
 * to 2 or 3, and the general constructor takes it from the caller. invoke reads first, second and
 * index according to that choice and always returns Unit.
 */
package app.net.report;

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class DeferredAction implements Function0 {

	public final int variant;

	public final Object first;

	public final Object second;

	public final int index;


	@Override
	public final Object invoke() {
		switch(this.variant) {
			case 0:
				// Variant 0 treats first as a decimal string and throws NumberFormatException if
				// it is not one. With first "5" and index 0 it calls second with "4" and false,
				// while "0" with index 0 calls nothing.
				Integer integer0 = Integer.parseInt(((String)this.first));
				if(((int)integer0) > this.index) {
					((Function2)this.second).invoke(String.valueOf(-1 + ((int)integer0)), Boolean.FALSE);
					return Unit.INSTANCE;
				}

				return Unit.INSTANCE;
			case 2:
				((Function1)this.first).invoke(((List)this.second).get(this.index));
				return Unit.INSTANCE;
			case 3:
				((Function2)this.second).invoke(this.index, ((I18nCfg)this.first));
				return Unit.INSTANCE;
		}
		return Unit.INSTANCE;
	}

	public DeferredAction(int index, Function1 function1, List list) {
		this.variant = 2;
		this.first = function1;
		this.second = list;
		this.index = index;
	}

	public DeferredAction(Function2 function2, int index, I18nCfg i18nCfg) {
		this.variant = 3;
		this.second = function2;
		this.index = index;
		this.first = i18nCfg;
	}

	public DeferredAction(Object object0, int index, Object object1, int variant) {
		this.variant = variant;
		this.first = object0;
		this.index = index;
		this.second = object1;
	}
}
