/*
 * Defines corner shapes from the spacing tokens, and the Material Shapes set that ChipContent
 * installs: small 8 dp, medium 12 dp, large and extra large 24 dp.
 */
package compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

object ThemeDefaults {
    val smallShape = RoundedCornerShape(SpacingTokens.spaceS)
    val mediumShape = RoundedCornerShape(SpacingTokens.spaceM)
    val largeShape = RoundedCornerShape(SpacingTokens.spaceXL)

    // One 50 percent corner is shared by all four sides.
    val defaultShape = RoundedCornerShape(50)

    // The large shape fills both the third and fourth slot. The three shapes above must be
    // assigned first, which declaration order guarantees.
    val shapes = Shapes(
        small = smallShape,
        medium = mediumShape,
        large = largeShape,
        extraLarge = largeShape
    )
}
