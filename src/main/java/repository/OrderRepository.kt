/*
 * OrderRepository resolves to layout.LayoutBoundsAdapter itself; it is the same type, not a
 * subclass.
 */
package repository

typealias OrderRepository = layout.LayoutBoundsAdapter
