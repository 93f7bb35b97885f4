package compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

object ThemeDefaults {
    val defaultTextStyle = RoundedCornerShape(SpacingTokens.spaceS)
    val defaultSurfaceStyle = RoundedCornerShape(SpacingTokens.spaceM)
    val defaultIconStyle = RoundedCornerShape(SpacingTokens.spaceXL)

    // One 50 percent corner is shared by all four sides.
    val defaultShape = RoundedCornerShape(50)

    // The icon padding fills both the third and fourth slot. The three paddings above must be
    // assigned first, which declaration order guarantees.
    val defaultTypography = Shapes(
        small = defaultTextStyle,
        medium = defaultSurfaceStyle,
        large = defaultIconStyle,
        extraLarge = defaultIconStyle
    )
}
