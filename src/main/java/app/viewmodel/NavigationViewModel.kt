/*
 * Gives app.route.BaseViewModel a second name, NavigationViewModel, in this package.
 */
package app.viewmodel

typealias NavigationViewModel = app.route.BaseViewModel
