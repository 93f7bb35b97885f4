/*
 * Shifts a flow's upstream to Dispatchers.IO; collectors keep their own context.
 */
package app.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

fun <T> Flow<T>.asIo(): Flow<T> = flowOn(Dispatchers.IO)
