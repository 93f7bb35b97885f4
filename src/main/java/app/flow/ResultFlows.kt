/*
 * Collects a flow alias and an extension that wraps any flow as RequestResult values through
 * FlowHelper.asResult.
 */
package app.flow

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

typealias SuspendCallFlow = app.profile.SuspendingFlowAdapter

fun Flow<*>.toResultFlow(): Flow<RequestResult> = FlowHelper.asResult(this)
