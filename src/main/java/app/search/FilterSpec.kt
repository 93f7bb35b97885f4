/*
 * Exposes vi.FilterSpec under the app.search package.
 */
package app.search

typealias FilterSpec = vi.FilterSpec
