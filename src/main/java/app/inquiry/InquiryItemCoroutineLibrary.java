// Library modes 1 and 2 of app.inquiry.InquiryItemCoroutine (a draggable/slider delta through Compose
// foundation internals, a PressInteraction.Press built from an Offset), moved unchanged; out of the build:
// they do not compile against the library's public API.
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
 * A two-argument suspend lambda whose mode picks the work. In mode 1 it passes value to a g2_2
 * state reached through an e2_2 receiver. In any other mode it stores a new d0.k_2 built from
 * value into a c1_2 holder. invoke builds a fresh InquiryItemCoroutine through create and runs its
 * body at once, so each call returns Unit after the work is done.
 */
final class InquiryItemCoroutineLibrary extends SuspendLambda implements Function2 {
    public final int mode;
    public final long value;
    /**
     * target is the e2_2 receiver in mode 1 and the c1_2 holder in the other modes.
     */
    public Object target;

    /**
     * This constructor always builds mode 1 and leaves target unset. create fills target from the
     * coroutine receiver.
     */
    public InquiryItemCoroutineLibrary(long j, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.value = j;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 1: {
                InquiryItemCoroutine inquiryItemCoroutine = new InquiryItemCoroutine(this.value, continuation);
                // Only mode 1 takes its target from the receiver passed to create. Modes 0 and 2
                // carry target over from this instance.
                inquiryItemCoroutine.target = obj;
                return inquiryItemCoroutine;
            }
            default:
                // Other modes pass this instance's target and value to the four-argument
                // constructor with mode 2, and obj is ignored.
                return new InquiryItemCoroutine((c1_2) this.target, this.value, continuation, 2);
        }
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 1: {
                // invokeSuspend runs on the new coroutine, not on this instance, so each invoke
                // starts from its own copy; the receiver must be an e2_2 or the cast throws.
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((e2_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                // Here the receiver must be an x_2, or the cast throws before create runs.
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((x_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        long value = this.value;
        switch (this.mode) {
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result passed in is rethrown here; otherwise both modes finish without
                // suspending and return Unit.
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
                // A new d0.k_2 wraps value on each run, so even an unchanged value is written as a
                // fresh object.
                holder.setValue(new d0.k_2(value));
                return unit;
            }
        }
    }
}
