/*
 * Pairs an e_2 key, kept by ValueBase, with one fixed enum constant.
 */
package app.reflect;

import ol.a_2;

import xl.e_2;

public final class EnumValue extends ValueBase implements a_2 {
    public final Enum<?> value;

    public EnumValue(e_2 key, Enum<?> value) {
        super(key);
        this.value = value;
    }
}
