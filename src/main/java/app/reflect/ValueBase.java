/*
 * Base for the value classes, holding the final e_2 key that each one passes in.
 */
package app.reflect;

import ol.a_2;

import xl.e_2;

public abstract class ValueBase implements a_2 {
    public final e_2 key;

    public ValueBase(e_2 key) {
        this.key = key;
    }
}
