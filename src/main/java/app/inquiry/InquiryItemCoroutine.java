/*
 * A Kotlin suspend lambda whose mode picks its body; only mode 0 is handled here, and it deletes
 * one product from an inquiry. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs invokeSuspend on it at once. In mode 0 the list is edited as a copy,
 * written back to the products flow, and only then is refreshProducts called. The body has no
 * suspension point, so it finishes within the call.
 */
package app.inquiry;

import kotlin.ResultKt;

import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InquiryItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0: removes a product from the inquiry, 1: updates the gesture state, 2: replaces the held state value
    public final int mode;
    /**
     * The inquiry order item id that mode 0 compares against each product.
     */
    public final long value;
    /**
     * Receiver of the body: mode 0 casts it to InquiryViewModel2, so any other type throws
     * ClassCastException there.
     */
    public Object target;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Copies target and value into a new instance tied to the new continuation,
                // keeping mode 0.
                return new InquiryItemCoroutine((InquiryViewModel2) this.target, this.value, continuation, 0);
            // Modes 1 and 2 (Compose gesture and press state) are in InquiryItemCoroutineLibrary.java.
            default:
                return null;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                InquiryItemCoroutine inquiryItemCoroutine = (InquiryItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                inquiryItemCoroutine.invokeSuspend(unit);
                return unit;
            }
            // Modes 1 and 2 (Compose gesture and press state) are in InquiryItemCoroutineLibrary.java.
            default:
                return Unit.INSTANCE;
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
                // Rethrows if the resumed result is a failure, before any state is touched.
                ResultKt.throwOnFailure(obj);
                InquiryViewModel2 inquiryViewModel2 = (InquiryViewModel2) this.target;
                // toMutableList gives a separate list, so the list currently held by the flow is
                // never changed in place.
                ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) inquiryViewModel2.getProductsFlow().getValue());
                Iterator it = list.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    // Stops at the first match: for ids [5, 7, 7] and value 7, index ends at 1 and
                    // only that entry is removed, leaving [5, 7].
                    if (((InquiryProduct) it.next()).getInquiryOrderItemId() == value) {
                        break;
                    }
                    index++;
                }
                // With no match, nothing is removed, but the list is still republished and
                // refreshProducts still runs.
                if (index != -1) {
                    list.remove(index);
                }
                inquiryViewModel2.getProductsFlow().setValue(list);
                inquiryViewModel2.refreshProducts();
                return unit;
            }
            // Modes 1 and 2 (Compose gesture and press state) are in InquiryItemCoroutineLibrary.java.
            default:
                return unit;
        }
    }

    public InquiryItemCoroutine(Object target, long j, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.target = target;
        this.value = j;
    }
}
