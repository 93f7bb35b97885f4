/*
 * Lets app.core code name app.navigation.Navigator without importing that package.
 */
package app.core

typealias Navigator = app.navigation.Navigator
