/*
 * Defines the app's palette as named Compose Color constants, each made once when ColorPalette is
 * first used and never changed. ChipDefaults maps a subset onto Material colour-scheme slots, and
 * screens such as CategoryItem read single fields directly. One edited value can therefore change
 * both theme-driven and directly used colours.
 */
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
    @get:JvmName("getPaletteColor01") val paletteColor01 = Color(4282801407L)
    @get:JvmName("getPaletteColor02") val paletteColor02 = Color(4294912811L)
    @get:JvmName("getPaletteColor03") val paletteColor03 = Color(4294948611L)
    @get:JvmName("getPaletteColor04") val paletteColor04 = Color(4285018623L)
    @get:JvmName("getPaletteColor05") val paletteColor05 = Color(4278828623L)
    /**
     * This fills onBackground and onSurface, so it is the default text and icon colour on both.
     */
    @get:JvmName("getPaletteColor06") val paletteColor06 = Color(4279769112L)
    @get:JvmName("getPaletteColor07") val paletteColor07 = Color(4289901234L)
    /**
     * paletteColor08 and paletteColor11 use the same argument, as do 01 and 18, and 04 and 19.
     * Each is a separate field, so change both where they must stay equal.
     */
    @get:JvmName("getPaletteColor08") val paletteColor08 = Color(4294967295L)
    @get:JvmName("getPaletteColor09") val paletteColor09 = Color(4287466893L)
    /**
     * This is the background of ChipDefaults' scheme.
     */
    @get:JvmName("getPaletteColor10") val paletteColor10 = Color(4294046970L)
    /**
     * This fills surface and all three surfaceContainer slots, so components drawn on any of them
     * share it.
     */
    @get:JvmName("getPaletteColor11") val paletteColor11 = Color(4294967295L)
    @get:JvmName("getPaletteColor12") val paletteColor12 = Color(4294506744L)
    @get:JvmName("getPaletteColor13") val paletteColor13 = Color(4294962669L)
    @get:JvmName("getPaletteColor14") val paletteColor14 = Color(4294964960L)
    @get:JvmName("getPaletteColor15") val paletteColor15 = Color(4294176511L)
    @get:JvmName("getPaletteColor16") val paletteColor16 = Color(4293458928L)
    /**
     * This is the scheme's outline, which Material 3 draws as the unfocused border of
     * OutlinedTextField, such as the cart quantity field.
     */
    @get:JvmName("getPaletteColor17") val paletteColor17 = Color(4293848814L)
    @get:JvmName("getPaletteColor18") val paletteColor18 = Color(4282801407L)
    @get:JvmName("getPaletteColor19") val paletteColor19 = Color(4285018623L)
    @get:JvmName("getPaletteColor20") val paletteColor20 = Color(4288914339L)
    @get:JvmName("getPaletteColor21") val paletteColor21 = Color(2576980377L)
    @get:JvmName("getPaletteColor22") val paletteColor22 = Color(4278268070L)
    @get:JvmName("getPaletteColor23") val paletteColor23 = Color(4294888710L)
    /**
     * This is the unselected category name colour in CategoryItem; the selected name uses the
     * scheme's primary, which is paletteColor01.
     */
    @get:JvmName("getPaletteColor24") val paletteColor24 = Color(4287204242L)
    @get:JvmName("getPaletteColor25") val paletteColor25 = Color(4287912192L)

    @get:JvmName("getPaletteColor28") val paletteColor28 = Color(4294963675L)
    @get:JvmName("getPaletteColor29") val paletteColor29 = Color(4293915903L)
    @get:JvmName("getPaletteColor31") val paletteColor31 = Color(4292204507L)
    @get:JvmName("getPaletteColor32") val paletteColor32 = Color(4293849333L)
    @get:JvmName("getPaletteColor33") val paletteColor33 = Color(4292274175L)
    @get:JvmName("getPaletteColor34") val paletteColor34 = Color(4278246030L)

    @get:JvmName("getPaletteColor35") val paletteColor35 = Color(4292730333L)
    @get:JvmName("getPaletteColor36") val paletteColor36 = Color(4294441212L)
    @get:JvmName("getPaletteColor37") val paletteColor37 = Color(4294918979L)
    @get:JvmName("getPaletteColor38") val paletteColor38 = Color(4294938436L)

    @get:JvmName("getPaletteColor40") val paletteColor40 = Color(4294952473L)
    @get:JvmName("getPaletteColor41") val paletteColor41 = Color(4294960613L)
    @get:JvmName("getPaletteColor42") val paletteColor42 = Color(4287862949L)

}
