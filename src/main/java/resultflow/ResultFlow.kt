/*
 * Turns any flow into a RequestResult flow by delegating all the work to FlowHelper.asResult.
 */
package resultflow

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

fun Flow<*>.asResultFlow(): Flow<RequestResult> = FlowHelper.asResult(this)
