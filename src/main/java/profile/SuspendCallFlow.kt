/*
 * SuspendCallFlow is another name for app.profile.SuspendingFlowAdapter and adds no behaviour.
 */
package profile

typealias SuspendCallFlow = app.profile.SuspendingFlowAdapter
