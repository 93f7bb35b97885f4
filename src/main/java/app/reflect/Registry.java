/*
 * A singleton holder with one mutable static r field, which is null until assigned.
 */
package app.reflect;

import a7.r;

public final class Registry {
    public static final Registry INSTANCE = new Registry();

    public static r registered;
}
