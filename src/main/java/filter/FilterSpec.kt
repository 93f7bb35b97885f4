/*
 * Re-exports vi.FilterSpec in the filter package; it adds no new type.
 */
package filter

typealias FilterSpec = vi.FilterSpec
