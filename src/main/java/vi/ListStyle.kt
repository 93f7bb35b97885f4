/*
 * Three layout constants; their order here fixes their ordinals, with LIST as 0.
 */
package vi

/** Layout of a product list: a list, a staggered grid or a grid. */
enum class ListStyle {
    LIST,
    STAGGERED,
    GRID,
}
