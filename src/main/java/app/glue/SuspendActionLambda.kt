/*
 * Runs one of three actions on target, chosen by caseIndex: 0 updates a TokenStore, 1 acts on a
 * c1.m5_2 when the argument is false, and any other index clears a g1.c1_2 value.
 */
package app.glue

class SuspendActionLambda(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any?,
    @JvmField var flag: Boolean
) : suspend (Any?) -> Unit {

    constructor(drawerState: c1.m5_2) : this(1, drawerState, false)

    override suspend fun invoke(arg: Any?) {
        when (this.caseIndex) {
            0 -> {
                val flag = this.flag
                val store = target as TokenStore
                // The job is touched only when turning off a store that is unfinished and enabled.
                // For example, flag=false, finished=false and enabled=true calls l().
                if (!flag && !store.finished && store.enabled) {
                    store.job?.l()
                }
                store.enabled = flag
                store.onEnabledChanged?.invoke()
            }

            1 -> {
                val drawerState = target as c1.m5_2
                // here the flag is the lambda's argument
                if (!(arg as Boolean)) {
                    drawerState.a()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val selection = target as g1.c1_2<Any?>
                if (selection.value != null) {
                    selection.value = null
                }
            }
        }
    }
}
