/*
 * Holds a suspended call's captured scope, value reference, resume label and last result so that
 * o6.i_2.i can resume it.
 */
package app.image2

import androidx.lifecycle.r
import kotlin.jvm.internal.d0_2

class LiveDataSuspendState(completion: vj.d_2<Any?>) : xj.c_2(completion) {
    var scope: r? = null
    var valueRef: d0_2? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit of label marks this state as resumed before it is passed back to
        // o6.i_2.i.
        this.label = this.label or Integer.MIN_VALUE
        return o6.i_2.i(null, this)
    }
}
