/*
 * Pairs an e_2 key, kept by ValueBase, with any fixed object.
 */
package app.reflect;

import ol.a_2;

import xl.e_2;

public final class ObjectValue extends ValueBase implements a_2 {
    public final Object value;

    public ObjectValue(e_2 key, Object obj) {
        super(key);
        this.value = obj;
    }
}
