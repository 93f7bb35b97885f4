/*
 * Exposes layout.LayoutBoundsAdapter in the data package as Repository; both names mean one class.
 */
package data

typealias Repository = layout.LayoutBoundsAdapter
