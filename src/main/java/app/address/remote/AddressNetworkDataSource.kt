package app.address.remote

import app.api.AddressApi
import app.data.BaseDataSource

/** The address data source: the AddressApi. */
class AddressNetworkDataSource(val api: AddressApi) : BaseDataSource()
