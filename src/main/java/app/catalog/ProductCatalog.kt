/*
 * Makes catalog.ProductCatalog available under the app.catalog package name.
 */
package app.catalog

typealias ProductCatalog = catalog.ProductCatalog
