/*
 * Holds the app's spacing sizes in dp and fixed-size Spacer composables built on them. The tokens
 * are read beyond spacers: ThemeDefaults uses spaceS, spaceM and spaceXL as corner radii, and
 * OrderComponents uses spaceS as padding. Changing one token resizes gaps and reshapes corners
 * together.
 */
package compose.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer methods and the token each passes: XXL spaceL, XL spaceM, L spaceS, M spaceXS through
 * height. S spaceL, XS spaceM, Hairline spaceS, None spaceXL, Smallest spaceXS, Tiny spaceXXL
 * through width. Check the token, not the name, before changing a size.
 */
object SpacingTokens {
    @get:JvmName("getSpaceXXL") val spaceXXL = 32.dp
    @get:JvmName("getSpaceXL") val spaceXL = 24.dp
    @get:JvmName("getSpaceL") val spaceL = 16.dp
    @get:JvmName("getSpaceM") val spaceM = 12.dp
    @get:JvmName("getSpaceS") val spaceS = 8.dp
    @get:JvmName("getSpaceXS") val spaceXS = 4.dp
    @get:JvmName("getSpaceHairline") val spaceHairline = 0.5.dp
    /**
     * spaceNone is 2 dp, not zero, and spaceHairline is half a dp.
     */
    @get:JvmName("getSpaceNone") val spaceNone = 2.dp

    @JvmStatic
    @Composable
    fun SpacerXXL() = Spacer(Modifier.height(spaceL))

    @JvmStatic
    @Composable
    fun SpacerXL() = Spacer(Modifier.height(spaceM))

    @JvmStatic
    @Composable
    fun SpacerL() = Spacer(Modifier.height(spaceS))

    @JvmStatic
    @Composable
    fun SpacerM() = Spacer(Modifier.height(spaceXS))

    /**
     * From here on each Spacer sets only a width, so inside a Column it adds no vertical gap;
     * SpacerS, for example, is 16 dp wide.
     */
    @JvmStatic
    @Composable
    fun SpacerS() = Spacer(Modifier.width(spaceL))

    @JvmStatic
    @Composable
    fun SpacerXS() = Spacer(Modifier.width(spaceM))

    @JvmStatic
    @Composable
    fun SpacerHairline() = Spacer(Modifier.width(spaceS))

    @JvmStatic
    @Composable
    fun SpacerNone() = Spacer(Modifier.width(spaceXL))

    @JvmStatic
    @Composable
    fun SpacerSmallest() = Spacer(Modifier.width(spaceXS))

    @JvmStatic
    @Composable
    fun SpacerTiny() = Spacer(Modifier.width(spaceXXL))
}
