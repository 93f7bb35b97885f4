/*
 * Holds a tag for WorkConstraintsTracker and an extension that builds a SuspendAction from the
 * receiver, spec and listener, starts it on the dispatcher through a0_2, and returns the a0_2.b()
 * value.
 */
package app.work.tracker

import a7.f_2
import a7.o_2
import app.tasks.SuspendAction
import dn.a0_2
import dn.f1_2
import dn.t_2
import nn.m_2
import app.util4.p_2
import app.work.tracker.e_2

abstract class ConstraintsTracker {
    companion object {
        val TAG = p_2.f("WorkConstraintsTracker")
        fun m_2.trackConstraints(
            spec: o_2,
            dispatcher: t_2,
            listener: e_2
        ): f1_2 {
            val job = a0_2.b()
            a0_2.w(a0_2.a(f_2.E(dispatcher, job)), null, SuspendAction(this, spec, listener, null, 1), 3)
            return job
        }
    }
}
