/*
 * Lets network code use app.profile.SuspendingFlowAdapter under the name ApiFlow.
 */
package network

typealias ApiFlow = app.profile.SuspendingFlowAdapter
