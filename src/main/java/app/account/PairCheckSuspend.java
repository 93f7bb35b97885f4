/*
 * Coroutine lambda that takes five values and a continuation and returns a Boolean. invoke copies
 * the second through fifth arguments into a fresh instance and runs invokeSuspend at once, which
 * returns without suspending. When the flag is 1, the result tells whether the password and its
 * confirmation both validate to EmptyResult. Otherwise it tells whether the limit is zero.
 */
package app.account;

import kotlin.ResultKt;

import app.result.EmptyResult;
import validation.ValidationUtil;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function6;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import validation.ValidationResult;

public final class PairCheckSuspend extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {

    public String key;
    public String value;
    public int flag;
    public int limit;

    public PairCheckSuspend(Continuation continuationCallback) {
        super(6, continuationCallback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        String str = (String) obj;
        String key = (String) obj2;
        String value = (String) obj3;
        int flag = ((Number) obj4).intValue();
        int limit = ((Number) obj5).intValue();
        PairCheckSuspend pairCheckSuspend = new PairCheckSuspend((Continuation) obj6);
        pairCheckSuspend.key = key;
        pairCheckSuspend.value = value;
        pairCheckSuspend.flag = flag;
        pairCheckSuspend.limit = limit;
        return pairCheckSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String key = this.key;
        String value = this.value;
        int flag = this.flag;
        int limit = this.limit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValidationResult validationResult = ValidationUtil.validatePassword(key);
        ValidationResult validationResult2 = ValidationUtil.validatePasswordConfirm(key, value);
        // Example: flag 1 with a password and confirmation that both validate gives true. Flag 0
        // with limit 3 gives false, whatever the validation results.
        if (flag == 1) {
            return Boolean.valueOf((validationResult instanceof EmptyResult) && (validationResult2 instanceof EmptyResult));
        }
        return Boolean.valueOf(limit == 0);
    }
}
