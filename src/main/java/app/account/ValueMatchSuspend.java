/*
 * Coroutine lambda over three strings and a continuation that returns a Boolean. The result tells
 * whether a verification code and a password both validate to EmptyResult and the password equals
 * an expected value. invoke copies the arguments into a new instance built with arity 4 and calls
 * invokeSuspend directly, which finishes without suspending.
 */
package app.account;

import kotlin.ResultKt;

import app.result.EmptyResult;
import validation.ValidationUtil;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import validation.ValidationResult;

public final class ValueMatchSuspend extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public String key;
    public String value;
    public String expectedValue;

    public ValueMatchSuspend(int i, Continuation continuationCallback) {
        super(i, continuationCallback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        ValueMatchSuspend valueMatchSuspend = new ValueMatchSuspend(4, (Continuation) obj4);
        valueMatchSuspend.key = str;
        valueMatchSuspend.value = str2;
        valueMatchSuspend.expectedValue = str3;
        return valueMatchSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        String key = this.key;
        String value = this.value;
        String expectedValue = this.expectedValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValidationResult code = ValidationUtil.validateVerificationCode(key);
        ValidationResult password = ValidationUtil.validatePassword(value);
        // The equality check is case-sensitive. Example: with both validations passing, value
        // "abc" against expected "Abc" gives false.
        if ((code instanceof EmptyResult) && (password instanceof EmptyResult) && value.equals(expectedValue)) {
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
