/*
 * BlockFlow is another name for app.profile.SuspendingFlowAdapter, the same class as ApiFlow and
 * SuspendCallFlow.
 */
package streams

typealias BlockFlow = app.profile.SuspendingFlowAdapter
