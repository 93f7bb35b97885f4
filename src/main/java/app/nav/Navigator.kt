/*
 * Gives app.navigation.Navigator a second name in this package, same class.
 */
package app.nav

typealias Navigator = app.navigation.Navigator
