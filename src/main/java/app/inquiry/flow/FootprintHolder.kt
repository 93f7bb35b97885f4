/*
 * Holds a FootprintDataSource and exposes it unchanged as footprintSource.
 */
package app.inquiry.flow

import app.footprint.FootprintDataSource

class FootprintHolder(
    footprintDataSource: FootprintDataSource
) {
    val footprintSource = footprintDataSource
}
