package app.data

/** Base of the network data sources. */
abstract class BaseDataSource
