/*
 * ApiService is only another name for handler.HandlerHolder; it adds no new type.
 */
package network

typealias ApiService = handler.HandlerHolder
