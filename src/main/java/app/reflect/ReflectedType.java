/*
 * Wraps a Class as a d_2: getType returns that same class, and getAnnotations returns the shared
 * sj.u_2.a collection whatever the class.
 */
package app.reflect;

import java.lang.reflect.Type;
import java.util.Collection;

import ol.d_2;

public final class ReflectedType extends TypeBase implements d_2 {
    public final Class<?> type;

    public ReflectedType(Class cls) {
        this.type = cls;
    }

    @Override
    public final Type getType() {
        return this.type;
    }

    @Override
    public final Collection getAnnotations() {
        return sj.u_2.a;
    }
}
