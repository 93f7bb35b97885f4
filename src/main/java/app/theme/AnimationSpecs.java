/*
 * Creates three shared static b_2 values when the class loads, each built from a NavRouteLambda
 * with its own kind: 6, 7 or 8.
 */
package app.theme;

import app.coroutines.NavRouteLambda;

import o1.b_2;

public abstract class AnimationSpecs {
    public static final b_2 fastSpec = new b_2(1909679715, new NavRouteLambda(6), false);
    public static final b_2 mediumSpec = new b_2(-477414581, new NavRouteLambda(7), false);
    public static final b_2 slowSpec = new b_2(849326195, new NavRouteLambda(8), false);
}
