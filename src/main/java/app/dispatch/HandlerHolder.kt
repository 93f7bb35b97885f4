/*
 * Re-exports handler.HandlerHolder into this package under the same name.
 */
package app.dispatch

typealias HandlerHolder = handler.HandlerHolder
