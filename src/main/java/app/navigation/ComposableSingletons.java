/*
 * Holds five shared b_2 values. Each is built once, when the class initializes, from a
 * NavRouteLambda of the matching mode 1 to 5, a fixed integer and false.
 */
package app.navigation;

import app.coroutines.NavRouteLambda;

import o1.b_2;

public abstract class ComposableSingletons {
    public static final b_2 contentMode1;
    public static final b_2 contentMode2;
    public static final b_2 contentMode3;
    public static final b_2 contentMode4;
    public static final b_2 contentMode5;

    static {
        NavRouteLambda navRouteLambda1 = new NavRouteLambda(1);
        contentMode1 = new b_2(1265073455, navRouteLambda1, false);
        NavRouteLambda navRouteLambda2 = new NavRouteLambda(2);
        contentMode2 = new b_2(579164299, navRouteLambda2, false);
        NavRouteLambda navRouteLambda3 = new NavRouteLambda(3);
        contentMode3 = new b_2(-2090793339, navRouteLambda3, false);
        NavRouteLambda navRouteLambda4 = new NavRouteLambda(4);
        contentMode4 = new b_2(1879946667, navRouteLambda4, false);
        NavRouteLambda navRouteLambda5 = new NavRouteLambda(5);
        contentMode5 = new b_2(120311537, navRouteLambda5, false);
    }
}
