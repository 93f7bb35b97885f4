package app.glue

import kotlin.jvm.internal.Ref

// Sets the flag once the flow has failed.
class ErrorFlagSuspendLambda(
    @JvmField val flagRef: Ref.BooleanRef
) : suspend (Any?, Throwable?) -> Unit {

    /**
     * Any call sets the flag whatever the cause. Nothing here resets it.
     */
    override suspend fun invoke(flow: Any?, cause: Throwable?) {
        this.flagRef.element = true
    }
}
