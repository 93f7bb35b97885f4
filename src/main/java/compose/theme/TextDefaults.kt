/*
 * Builds the text styles that ChipDefaults.ChipContent installs as the MaterialTheme typography.
 * Six base styles fix size, weight and line height, and the rest are copies that change one or two
 * of those. The final Typography fills all fifteen Material roles from this set, so text that asks
 * for a role gets whichever style sits in that slot.
 */
package compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each style is built once at class load. A style passed to copy must be declared above the
 * style copied from it.
 */
object TextDefaults {

  /**
   * Size and line height: 16 and 24 here, a 1.5 ratio shared by
   * 18/27 and 12/18. 22/31, 14/22 and 11/16 do not keep that ratio.
   */
  val defaultTextStyleMetrics = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)

  /**
   * This 18/27 SemiBold style is displayMedium and the base of the main title style.
   */
  private val defaultTextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, lineHeight = 27.sp)
  /**
   * The largest style, 22/31 SemiBold, is displayLarge.
   */
  private val defaultTextStyleSemibold = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 31.sp)

  /**
   * This 14/22 Bold style is both headlineSmall and titleMedium, and the subtitle style is copied
   * from it.
   */
  private val defaultTextStyleMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)

  private val defaultTextStyleRegular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)
  /**
   * This 12/18 Normal style is both bodyMedium and labelLarge.
   */
  private val defaultTextStyleSmallRegular = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

  /**
   * Starts from the 18/27 style and passes 16/24, so only the weight and remaining fields come
   * from the base.
   */
  private val defaultTextMainTitleStyle = defaultTextStyle.copy(fontSize = 16.sp, lineHeight = 24.sp)

  /**
   * This keeps 16/24 and drops Bold to SemiBold, so it ends up equal to defaultTextMainTitleStyle
   * even though the two copy from different bases; it is headlineMedium.
   */
  private val defaultTextTitleStyle = defaultTextStyleMetrics.copy(fontWeight = FontWeight.SemiBold)

  private val defaultTextSubtitleStyle = defaultTextStyleMedium.copy(fontWeight = FontWeight.Medium)

  /**
   * Takes the 12/18 base down to 11/16.
   */
  private val defaultTextSubtitleStyleRegular = defaultTextStyleSmallRegular.copy(fontSize = 11.sp, lineHeight = 16.sp)

  /**
   * This is 12/18 at Medium weight, used as labelMedium.
   */
  private val defaultTextLabelStyle = defaultTextStyleSmallRegular.copy(fontWeight = FontWeight.Medium)

  /**
   * This has the same 11/16 size as bodySmall but Medium weight, and it is labelSmall.
   */
  private val defaultTextLabelStyleRegular = defaultTextStyleSmallRegular.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

  /**
   * Slots are positional. defaultTextStyleMetrics, defaultTextStyleMedium and
   * defaultTextStyleSmallRegular each fill two slots, so editing one changes two roles at once.
   */
  val defaultTextFieldStyle = Typography(defaultTextStyleSemibold,
                                                        defaultTextStyle,
                                                        defaultTextMainTitleStyle,
                                                        defaultTextStyleMetrics,
                                                        defaultTextTitleStyle,
                                                        defaultTextStyleMedium,
                                                        defaultTextStyleMetrics,
                                                        defaultTextStyleMedium,

                                                        defaultTextSubtitleStyle,
                                                        defaultTextStyleRegular,
                                                        defaultTextStyleSmallRegular,
                                                        defaultTextSubtitleStyleRegular,
                                                        defaultTextStyleSmallRegular,
                                                        defaultTextLabelStyle,
                                                        defaultTextLabelStyleRegular

  )
}
