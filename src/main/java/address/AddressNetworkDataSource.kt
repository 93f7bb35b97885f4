/*
 * Lets code in package address refer to app.address.remote.AddressNetworkDataSource by this
 * shorter name.
 */
package address

typealias AddressNetworkDataSource = app.address.remote.AddressNetworkDataSource
