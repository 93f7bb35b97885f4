/*
 * Makes CategoryRepository an alias of app.dispatch2.LoginApi, so both names refer to one type.
 */
package app.data

typealias CategoryRepository = app.dispatch2.LoginApi
