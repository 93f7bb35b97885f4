/*
 * Enumerates the choices a button takes: colour variant, fill style, size and corner shape.
 */
package button

/** The button's colour, by ordinal: primary, secondary, tertiary, quaternary, quinary, primary. */
enum class ButtonVariant {
    DEFAULT,
    SECONDARY,
    TERTIARY,
    QUATERNARY,
    QUINARY,
    PRIMARY,
}

enum class ButtonStyle {
    FILLED,
    OUTLINED,
    GRADIENT,
}

/** Heights 48, 40 and 34 dp. */
enum class ButtonSize {
    /**
     * The order matches the heights in turn: LARGE 48, MEDIUM 40, SMALL 34.
     */
    LARGE,
    MEDIUM,
    SMALL,
}

/** The theme's button shape, or fully rounded ends. */
enum class ButtonShape {
    DEFAULT,
    ROUND,
}
