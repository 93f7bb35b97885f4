/*
 * Gives LoginApi a second name in this package, and both names refer to the same class.
 */
package app.dispatch2

typealias UserRepository = app.dispatch2.LoginApi
