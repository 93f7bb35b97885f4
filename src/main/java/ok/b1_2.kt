/*
 * Holds an a1_2 created lazily by z0_2(this, 0), where concurrent first reads may build it more
 * than once but publish only one; get() and invoke() call it with no arguments, and u() and c()
 * return it.
 */
package ok

import lk.p_2
import lk.q_2
import uk.k0_2

internal open class b1_2 : o1_2<Any?>, q_2<Any?> {
    @JvmField
    val x = lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 0))

    init {
        lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 1))
    }

    constructor(container: g0_2, descriptor: k0_2) : super(container, descriptor) {}

    constructor(container: g0_2, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, boundReceiver) {}

    override fun get(): Any? {
        return (x.value as a1_2).call(*arrayOfNulls<Any>(0))
    }

    override fun invoke(): Any? {
        return get()
    }

    override fun u(): l1_2 {
        return x.value as a1_2
    }

    override fun c(): p_2 {
        return x.value as a1_2
    }
}
