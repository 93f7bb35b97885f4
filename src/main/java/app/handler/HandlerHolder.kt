/*
 * Makes handler.HandlerHolder available under the app.handler package by the same name.
 */
package app.handler

typealias HandlerHolder = handler.HandlerHolder
