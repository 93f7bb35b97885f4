/*
 * Lets any flow be turned into a RequestResult flow through FlowHelper.asResult.
 */
package common

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

fun Flow<*>.asResult(): Flow<RequestResult> = FlowHelper.asResult(this)
