/*
 * Re-exports app.route.BaseViewModel in the marketdata package.
 */
package marketdata

typealias BaseViewModel = app.route.BaseViewModel
