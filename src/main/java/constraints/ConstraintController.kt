/*
 * Base for controllers that decide whether a WorkSpec falls under a constraint and how a tracked
 * value is judged.
 */
package constraints

import tracking.SessionManager
import work.WorkSpec

abstract class ConstraintController<T>(val tracker: SessionManager) {

    abstract fun isConstrained(workSpec: WorkSpec): Boolean
    abstract fun isConstraintMet(value: T): Boolean

    abstract val limit: Int
}
