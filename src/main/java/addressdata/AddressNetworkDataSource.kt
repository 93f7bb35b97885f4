/*
 * Lets code in package addressdata refer to app.address.remote.AddressNetworkDataSource by this
 * shorter name.
 */
package addressdata

typealias AddressNetworkDataSource = app.address.remote.AddressNetworkDataSource
