/*
 * Makes navigation.Navigator another name for app.navigation.Navigator, so both refer to the same
 * type.
 */
package navigation

typealias Navigator = app.navigation.Navigator
