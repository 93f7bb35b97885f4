/*
 * Bridges kotlinx combine to a reflective transform. The flows are cast to Flow<Any?>, and each
 * array of latest values is spread as the call's arguments.
 */
package app.flow

import kotlin.reflect.KFunction
import kotlin.reflect.full.callSuspend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines [flows]: each time one of them emits, [transform] runs with the latest value of every
 * flow, in order, and its result is emitted. [arity] is the transform's arity as compiled (its
 * parameters and the continuation).
 */
class FlowCombiner(
    private val flows: Array<Flow<*>>,
    val arity: Int,
    private val transform: KFunction<*>,
) : Flow<Any?> {

    /**
     * Each collection starts a fresh combine, and nothing is emitted until every flow has emitted
     * at least once. transform must accept one argument per flow, in order, or callSuspend throws.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        combine(flows.map { it as Flow<Any?> }) { values -> transform.callSuspend(*values) }
            .collect(collector)
    }
}
