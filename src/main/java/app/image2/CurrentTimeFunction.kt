/*
 * Singleton function object that returns System.currentTimeMillis() as Any and passes that
 * method's class, name and descriptor to p_2.
 */
package app.image2

import kotlin.jvm.internal.p_2

object CurrentTimeFunction :
    p_2(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0),
    () -> Any {
    override fun invoke(): Any {
        return System.currentTimeMillis()
    }
}
