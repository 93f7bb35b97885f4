/*
 * Offers FlowHelper.asResult as a flow extension named asRequestFlow.
 */
package flowext

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

fun Flow<*>.asRequestFlow(): Flow<RequestResult> = FlowHelper.asResult(this)
