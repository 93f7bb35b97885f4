/*
 * Offers FlowHelper.asResult in two forms: a static wrap for Java callers and a toResultFlow
 * extension for Kotlin.
 */
package flows

import app.task.FlowHelper
import kotlinx.coroutines.flow.Flow
import net.rentarex.RequestResult

object ResultFlows {
    @JvmStatic
    fun wrap(flow: Flow<*>): Flow<RequestResult> = FlowHelper.asResult(flow)
}

fun Flow<*>.toResultFlow(): Flow<RequestResult> = FlowHelper.asResult(this)
