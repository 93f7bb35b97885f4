/*
 * Exposes app.dispatch2.LoginApi in the data package as ProductRepository.
 */
package data

typealias ProductRepository = app.dispatch2.LoginApi
