package app.inquiry;

import app.handler.CoroutineUtils;

import app.animation.e2_2;
import app.animation.g2_2;

import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct;

import dn.x_2;

import g1.c1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One coroutine class holds three bodies. The type of target must match the mode:
 * InquiryViewModel2 for 0, e2_2 for 1, c1_2 for 2.
 */
public final class InquiryItemCoroutine extends SuspendLambda implements Function2 {
    // 0: removes a product from the inquiry, 1: updates the gesture state, 2: replaces the held state value
    public final int mode;
    public final long value;
    public Object target;

    /**
     * This constructor always builds mode 1 and leaves target unset. create fills target from the
     * coroutine receiver.
     */
    public InquiryItemCoroutine(long j, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new InquiryItemCoroutine((InquiryViewModel2) this.target, this.value, continuation, 0);
            case 1: {
                InquiryItemCoroutine inquiryItemCoroutine = new InquiryItemCoroutine(this.value, continuation);
                // Only mode 1 takes its target from the receiver passed to create. Modes 0 and 2
                // carry target over from this instance.
                inquiryItemCoroutine.target = obj;
                return inquiryItemCoroutine;
            }
            default:
                return new InquiryItemCoroutine((c1_2) this.target, this.value, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                // Every branch runs the body at once without suspending and returns Unit.
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((x_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((e2_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((x_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        long value = this.value;
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                InquiryViewModel2 inquiryViewModel2 = (InquiryViewModel2) this.target;
                // Looks for the first product whose inquiryOrderItemId equals value. If none
                // matches, index ends at -1.
                ArrayList list = sj.p_2.K0((Collection) inquiryViewModel2.productsFlow.getValue());
                Iterator it = list.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((InquiryProduct) it.next()).getInquiryOrderItemId() == value) {
                        // Stops at the first match, so only one product is removed even when
                        // several share the id.
                        break;
                    }
                    index++;
                }
                // With no match, nothing is removed, but the list is still republished and
                // onProductsChanged still runs.
                if (index != -1) {
                    list.remove(index);
                }
                inquiryViewModel2.productsFlow.j(null, list);
                inquiryViewModel2.onProductsChanged();
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                g2_2 state = ((e2_2) this.target).a;
                state.c(state.k, value, 1);
                return unit;
            }
            default: {
                c1_2 holder = (c1_2) this.target;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // When the holder already has a value, it is cleared before the new one is set, so
                // observers see two writes.
                if ((d0.k_2) holder.getValue() != null) {
                    holder.setValue(null);
                }
                holder.setValue(new d0.k_2(value));
                return unit;
            }
        }
    }

    /**
     * mode picks the body in invokeSuspend, so target must have the type that branch casts to.
     */
    public InquiryItemCoroutine(Object target, long j, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.target = target;
        this.value = j;
    }
}
