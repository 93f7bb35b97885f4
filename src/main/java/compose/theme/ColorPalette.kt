package compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors built once at class load from packed long arguments. Other code refers to them by name,
 * so renaming one changes every user.
 */
object ColorPalette {
    /**
     * Colors are passed to Color as given; edit only the argument, not the call.
     */
    val paletteColor01 = Color(4282801407L)
    val paletteColor02 = Color(4294912811L)
    val paletteColor03 = Color(4294948611L)
    val paletteColor04 = Color(4285018623L)
    val paletteColor05 = Color(4278828623L)
    val paletteColor06 = Color(4279769112L)
    val paletteColor07 = Color(4289901234L)
    /**
     * paletteColor08 and paletteColor11 use the same argument, as do 01 and 18, and 04 and 19.
     * Each is a separate field, so change both where they must stay equal.
     */
    val paletteColor08 = Color(4294967295L)
    val paletteColor09 = Color(4287466893L)
    val paletteColor10 = Color(4294046970L)
    val paletteColor11 = Color(4294967295L)
    val paletteColor12 = Color(4294506744L)
    val paletteColor13 = Color(4294962669L)
    val paletteColor14 = Color(4294964960L)
    val paletteColor15 = Color(4294176511L)
    val paletteColor16 = Color(4293458928L)
    val paletteColor17 = Color(4293848814L)
    val paletteColor18 = Color(4282801407L)
    val paletteColor19 = Color(4285018623L)
    val paletteColor20 = Color(4288914339L)
    val paletteColor21 = Color(2576980377L)
    val paletteColor22 = Color(4278268070L)
    val paletteColor23 = Color(4294888710L)
    val paletteColor24 = Color(4287204242L)
    val paletteColor25 = Color(4287912192L)

    val paletteColor28 = Color(4294963675L)
    val paletteColor29 = Color(4293915903L)
    val paletteColor31 = Color(4292204507L)
    val paletteColor32 = Color(4293849333L)
    val paletteColor33 = Color(4292274175L)
    val paletteColor34 = Color(4278246030L)

    val paletteColor35 = Color(4292730333L)
    val paletteColor36 = Color(4294441212L)
    val paletteColor37 = Color(4294918979L)
    val paletteColor38 = Color(4294938436L)

    val paletteColor40 = Color(4294952473L)
    val paletteColor41 = Color(4294960613L)
    val paletteColor42 = Color(4287862949L)

}
