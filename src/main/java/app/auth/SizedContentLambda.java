/*
 * Forwards a stored int and long to AuthScreensKt.LoadingPlaceholder on each invoke, together with
 * the s_2 argument and b_2.B(1). The second argument is only checked to be a non-null Integer.
 */
package app.auth;

import fk.Function2;

import g1.b_2;
import g1.s_2;

import rj.Unit;

public final class SizedContentLambda implements Function2 {
    public final int number;
    public final long longValue;

    public SizedContentLambda(int number, int changed, long longValue) {
        this.number = number;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = b_2.B(1);
        AuthScreensKt.LoadingPlaceholder(this.number, this.longValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
