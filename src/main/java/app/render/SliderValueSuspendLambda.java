/*
 * Suspend lambda of arity three that passes its float argument to callback; invoke builds a fresh
 * instance per call and runs its body at once.
 */
package app.render;

public final class SliderValueSuspendLambda extends coroutines.SuspendLambda implements lambdas.ComposableFunction3 {
    public float value;
    public final lambdas.Function1 callback;

    public SliderValueSuspendLambda(lambdas.Function1 callback, continuations.ContinuationCallback completion) {
        super(3, completion);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        float value = ((Number) a2).floatValue();
        continuations.ContinuationCallback completion = (continuations.ContinuationCallback) a3;
        // A new instance per call holds this call's value; the first argument is ignored.
        SliderValueSuspendLambda state = new SliderValueSuspendLambda(callback, completion);
        state.value = value;
        base.Unit unit = base.Unit.INSTANCE;
        // Runs the body directly with Unit as the resume value; nothing in the body suspends, so
        // invoke returns Unit.
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object a1) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.handler.CoroutineUtils.checkResult(a1);
        float floatValue = value;
        // Boxed to Float because callback takes an Object.
        Float obj = new Float(floatValue);
        callback.invoke(obj);
        return base.Unit.INSTANCE;
    }
}
