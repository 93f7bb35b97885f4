/*
 * Makes category.CategoryState reachable as app.flow.CategoryState, which is the very same type.
 */
package app.flow

typealias CategoryState = category.CategoryState
