/*
 * Pairs an e_2 key, kept by ValueBase, with a Class object fixed at construction.
 */
package app.reflect;

import ol.a_2;

import xl.e_2;

public final class ClassTypeValue extends ValueBase implements a_2 {
    public final Class<?> type;

    public ClassTypeValue(e_2 key, Class<?> cls) {
        super(key);
        this.type = cls;
    }
}
