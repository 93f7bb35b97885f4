/*
 * Exposes one shared o1.b_2, built once from -355168742, ContextMenuContentLambda.INSTANCE and
 * false.
 */
package app.functions;

import o1.b_2;

public abstract class ContextMenuHolder {
    public static final b_2 lambda;

    static {
        lambda = new b_2(-355168742, ContextMenuContentLambda.INSTANCE, false);
    }
}
