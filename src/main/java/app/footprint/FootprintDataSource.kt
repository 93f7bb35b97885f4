package app.footprint

/** The footprints data source: the DAO of the app's database. */
class FootprintDataSource(val dao: FootprintDao)
