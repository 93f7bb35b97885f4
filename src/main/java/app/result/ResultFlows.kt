/*
 * Two names for the same conversion of any flow into a Flow of RequestResult through
 * FlowHelper.asResult.
 */
package app.result

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

fun Flow<*>.asResponseFlow(): Flow<RequestResult> = FlowHelper.asResult(this)

fun Flow<*>.asResult(): Flow<RequestResult> = FlowHelper.asResult(this)
