/*
 * Declares a single-value enum whose only kind is COMPATIBLE_MODELS.
 */
package vi

/** The kind of hot brands a product list filters by. */
enum class FilterSpec {
    COMPATIBLE_MODELS,
}
