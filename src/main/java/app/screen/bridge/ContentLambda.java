/*
 * Captures sixteen rendering inputs and three int masks. On each two-argument invoke it forwards
 * them in stored order to CoroutineUtils.execute, followed by the first argument cast to s_2 and
 * two ints built from the masks. The second argument must be a non-null Integer, or the cast or
 * getClass call throws; its value is otherwise ignored. The result is always Unit.INSTANCE.
 */
package app.screen.bridge;

import app.handler.CoroutineUtils;

import fk.Function0;
import fk.Function2;

import g1.b_2;
import g1.s_2;

import g3.t_2;

import rg.h_2;

import rj.Unit;

import s1.r;

public final class ContentLambda implements Function2 {
    public final String text;
    public final r modifier;
    public final long firstLong;
    public final h_2 spec;
    public final long secondLong;
    public final Function2 firstBiHandler;
    public final String secondText;
    public final String thirdText;
    public final Function2 secondBiHandler;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final float firstFloat;
    public final float secondFloat;
    public final Function0 action;
    public final long thirdLong;
    public final t_2 textAttribute;
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * The three long, two float and three String parameters sit near others of the same type, so a
     * reordered call still compiles. Keep this order aligned with the argument order in invoke.
     */
    public ContentLambda(String text, r modifier, long firstLong, h_2 spec, long secondLong, Function2 firstBiHandler, String secondText, String thirdText, Function2 secondBiHandler, boolean firstFlag, boolean secondFlag, float firstFloat, float secondFloat, Function0 action, long thirdLong, t_2 textAttribute, int changed, int changedHigh, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.firstLong = firstLong;
        this.spec = spec;
        this.secondLong = secondLong;
        this.firstBiHandler = firstBiHandler;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondBiHandler = secondBiHandler;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstFloat = firstFloat;
        this.secondFloat = secondFloat;
        this.action = action;
        this.thirdLong = thirdLong;
        this.textAttribute = textAttribute;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of changed is forced on before b_2.B, so 0 becomes 1 and 1 stays 1.
        // changedHigh on the next line goes through unchanged.
        int updateChangedFlags = b_2.B(this.changed | 1);
        int updateChangedFlags2 = b_2.B(this.changedHigh);
        CoroutineUtils.execute(this.text, this.modifier, this.firstLong, this.spec, this.secondLong, this.firstBiHandler, this.secondText, this.thirdText, this.secondBiHandler, this.firstFlag, this.secondFlag, this.firstFloat, this.secondFloat, this.action, this.thirdLong, this.textAttribute, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
