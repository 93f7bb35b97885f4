/*
 * Renders one of several fixed bodies, chosen by the slot passed at construction: icon and label
 * rows, a stack of statusDialog entries, a header title, a cart icon with its label, a search
 * panel with a rotated icon, and an inquiry dialog. The types invoke expects depend on the slot.
 * Usually they are a scope, a Composer and an Int of change flags, but slot 15 takes an Inquiry
 * first, and slot 6 and unknown slots take a Long, a String and a Boolean. Any mismatch throws
 * ClassCastException at the cast. Most branches pass the change bits to O and call R when it
 * returns false.
 */
package app.compose.wrapper

import app.anim.ApiBridge
import app.inquiry.ui.ProductScreens
import app.inquiry.ui2.inquiryDialogContent
import app.inquiry.ui2.searchPlaceholderContent
import app.render.ContentColor
import app.render.LocalContentColor
import app.task.AppUtils
import app.task.FlowHelper
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import f0.ColumnScope
import f0.RowScope
import fk.ComposableFunction3
import g1.Composer
import g3.FontWeight
import h0.LazyItemScope
import lk.MaterialText
import o6.StringResources
import rg.HeaderSpec
import s1.Modifier2
import inapp.text.InAppHelperBase
import z1.ColorAlpha

class SlotContent(
    val slot: Int
) : ComposableFunction3 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // changed is set again from p3 inside each branch that uses it; it is never shared between
        // slots.
        var changed: Int
        val modifier = Modifier2
        // f is false, so every "|| f" test below comes down to the bit check alone.
        val f = false
        // Each slot renders a different composable body
        when (slot) {
            // Slot 0 expects a RowScope and draws the icon_kefu glyph at packed size 14, followed
            // by a medium spacer.
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                changed = p3 as Int
                // The second argument to O is false only when changed and 0x11 equals 0x10. For
                // example, 0x10 gives false and 0x11 gives true.
                if (composer.O(changed and 1, changed and 0x11 != 0x10)) {
                    ApiBridge.IconGlyph(
                        R.string.icon_kefu, 3504, 1, InAppHelperBase.packIntIntoLong(14), ColorPalette.paletteColor23,
                        composer, null
                    )
                    SpacingTokens.SpacerM(0, composer)
                } else {
                    composer.R()
                }
                return Unit
            }

            // Slot 1 expects a ColumnScope. It stacks five statusDialog calls whose first
            // arguments are 0, -1, 0, 1 and 2, with four XS spacers between them. The first call
            // is the only one that passes true second.
            1 -> {
                val scope2 = p1 as ColumnScope
                val composer2 = p2 as Composer
                changed = p3 as Int
                if (composer2.O(changed and 1, changed and 0x11 != 0x10)) {
                    statusDialog(0, true, null, null, null, null, false, composer2, 0x30, 0x7d)
                    SpacingTokens.SpacerXS(0, composer2)
                    statusDialog(-1, false, null, null, null, null, false, composer2, 6, 0x7e)
                    SpacingTokens.SpacerXS(0, composer2)
                    statusDialog(0, false, null, null, null, null, false, composer2, 0, 0x7f)
                    SpacingTokens.SpacerXS(0, composer2)
                    statusDialog(1, false, null, null, null, null, false, composer2, 6, 0x7e)
                    SpacingTokens.SpacerXS(0, composer2)
                    statusDialog(2, false, null, null, null, null, false, composer2, 6, 0x7e)
                } else {
                    composer2.R()
                }
                return Unit
            }

            // Slot 2 never calls O or R. It renders HeaderTitle whatever the flags are, but p3 is
            // still cast, so a non-Int argument throws.
            2 -> {
                val composer3 = p2 as Composer
                p3 as Int

                ProductScreens.HeaderTitle(0, composer3)
                return Unit
            }

            // Slot 3 expects a ColumnScope. The icon and the cart label both use the foreground of
            // the ContentColor returned for LocalContentColor, read once for each of them.
            3 -> {
                val scope3 = p1 as ColumnScope
                val composer4 = p2 as Composer
                changed = p3 as Int
                if (composer4.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    val packIntIntoLong = InAppHelperBase.packIntIntoLong(24)
                    // The cast throws if the value for LocalContentColor is not a ContentColor.
                    val iconColor = (composer4.k(LocalContentColor) as ContentColor).foreground
                    ApiBridge.IconGlyph(
                        R.string.icon_gouwuche, 3504, 1, packIntIntoLong, iconColor, composer4, null
                    )
                    MaterialText.Text(
                        StringResources.stringResource(R.string.cart, composer4), null, null, HeaderSpec.BODY_SMALL,
                        (composer4.k(LocalContentColor) as ContentColor).foreground, null, 0, null, 0, 0, false, 0, 0,
                        null, null, false, composer4, 0xc00, 0, 0x1fffe6
                    )
                } else {
                    composer4.R()
                }
                return Unit
            }

            // Slot 4 draws the icon_shanchu glyph at packed size 20 with 0L passed as its colour,
            // then a large spacer, then the clear label in BODY_LARGE.
            4 -> {
                val scope4 = p1 as RowScope
                val composer5 = p2 as Composer
                changed = p3 as Int
                if (composer5.O(changed and 1, changed and 0x11 != 0x10)) {
                    ApiBridge.IconGlyph(
                        R.string.icon_shanchu, 3072, 0x11, InAppHelperBase.packIntIntoLong(20),
                        0L, composer5, null
                    )
                    SpacingTokens.SpacerL(0, composer5)
                    MaterialText.Text(
                        StringResources.stringResource(R.string.clear, composer5), null, null,
                        HeaderSpec.BODY_LARGE, 0, null, 0, null, 0, 0, false, 0, 0, null, null, false,
                        composer5, 0xc00, 0, 0x1ffff6
                    )
                } else {
                    composer5.R()
                }
                return Unit
            }

            // Slot 5 shows only the product_parameters text in TITLE_LARGE.
            5 -> {
                val scope5 = p1 as RowScope
                val composer6 = p2 as Composer
                changed = p3 as Int
                if (composer6.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.product_parameters, composer6), null, null,
                        HeaderSpec.TITLE_LARGE, 0, null, 0, null, 0, 0, false, 0, 0, null, null, false,
                        composer6, 0xc00, 0, 0x1ffff6
                    )
                } else {
                    composer6.R()
                }
                return Unit
            }

            // Slot 6 only checks that the arguments are a Long, a String and a Boolean, and
            // renders nothing, the same as the else branch.
            6 -> {
                p1 as Long
                p2 as String
                p3 as Boolean
                return Unit
            }

            // Slot 7 emits nothing. The composer is used only for O and, when O returns false, R.
            7 -> {
                val scope6 = p1 as LazyItemScope
                val composer7 = p2 as Composer
                changed = p3 as Int
                if (!composer7.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    composer7.R()
                }
                return Unit
            }

            // Slot 8 is the only text slot that passes a modifier, built by a_2.h from Modifier2
            // with -18, 0f and 2.
            8 -> {
                val scope7 = p1 as RowScope
                val composer8 = p2 as Composer
                changed = p3 as Int
                // 16 equals 0x10, so this is the same bit test as the other slots.
                if (composer8.O(changed and 1, changed and 0x11 != 16 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.product_selection, composer8),
                        androidx.compose.foundation.layout.a_2.h(modifier, -18, 0f, 2), null,
                        HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer8, 199728, 0, 2097108
                    )
                } else {
                    composer8.R()
                }
                return Unit
            }

            // Slots 9 and 17 make identical calls, with the add_products_yourself string and the
            // same trailing ints.
            9 -> {
                val scope8 = p1 as RowScope
                val composer8 = p2 as Composer
                changed = p3 as Int
                if (composer8.O(changed and 1, changed and 0x11 != 16 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.add_products_yourself, composer8), null, null,
                        HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer8, 199680, 0, 2097110
                    )
                } else {
                    composer8.R()
                }
                return Unit
            }

            // Slots 10 and 16 make identical calls, with the existing_items string and the same
            // trailing ints.
            10 -> {
                val scope9 = p1 as RowScope
                val composer8 = p2 as Composer
                changed = p3 as Int
                if (composer8.O(changed and 1, changed and 0x11 != 16 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.existing_items, composer8), null, null,
                        HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer8, 199680, 0, 2097110
                    )
                } else {
                    composer8.R()
                }
                return Unit
            }

            // Slot 11 puts a "*" in the ContentColor accent in front of the shipping_address
            // label. Both texts use TITLE_LARGE and FontWeight.o.
            11 -> {
                val scope10 = p1 as RowScope
                val composer8 = p2 as Composer
                changed = p3 as Int
                if (composer8.O(changed and 1, changed and 0x11 != 16 || f)) {
                    // The star passes 199686 and 2097094 where the label passes 199680 and
                    // 2097110, because it is the only one of the two given a non-zero colour.
                    MaterialText.Text(
                        "*", null, null, HeaderSpec.TITLE_LARGE,
                        (composer8.k(LocalContentColor) as ContentColor).accent, FontWeight.o, 0L, null, 0L, 0, false,
                        0, 0, null, null, false, composer8, 199686, 0, 2097094
                    )
                    MaterialText.Text(
                        StringResources.stringResource(R.string.shipping_address, composer8), null, null,
                        HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer8, 199680, 0, 2097110
                    )
                } else {
                    composer8.R()
                }
                return Unit
            }

            // Slot 12 draws a default panel holding searchPlaceholderContent, then the icon_fanhui
            // glyph at packed size 18, turned 180 degrees by FlowHelper.rotate on Modifier2.
            12 -> {
                val scope11 = p1 as RowScope
                val composer8 = p2 as Composer
                changed = p3 as Int
                if (composer8.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    AppUtils.DefaultContentPanel(null, false, 0.0f, searchPlaceholderContent, composer8, 0xc30, 5)
                    ApiBridge.IconGlyph(
                        R.string.icon_fanhui, 3510, 0x10, InAppHelperBase.packIntIntoLong(18),
                        0L, composer8, FlowHelper.rotate(modifier, 180f)
                    )
                } else {
                    composer8.R()
                }
                return Unit
            }

            13 -> {
                val scope12 = p1 as RowScope
                val composer9 = p2 as Composer
                changed = p3 as Int
                // Slot 13 shows please_add_the_delivery_address in BODY_MEDIUM, coloured with the
                // ContentColor foreground at 0.6 alpha.
                if (composer9.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.please_add_the_delivery_address, composer9), null, null,
                        HeaderSpec.BODY_MEDIUM, ColorAlpha.withAlpha(0.6f, (composer9.k(LocalContentColor) as ContentColor).foreground),
                        null, 0, null, 0, 0, false, 0, 0, null, null, false, composer9, 0xc00, 0, 0x1fffe6
                    )
                } else {
                    composer9.R()
                }
                return Unit
            }

            14 -> {
                val scope13 = p1 as RowScope
                val composer10 = p2 as Composer
                changed = p3 as Int
                // Slot 14 shows the remark label with the same TITLE_LARGE and FontWeight.o call
                // shape as slots 9, 10, 16 and 17.
                if (composer10.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.remark, composer10), null, null, HeaderSpec.TITLE_LARGE,
                        0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer10, 199680,
                        0, 2097110
                    )
                } else {
                    composer10.R()
                }
                return Unit
            }

            // Slot 15 makes no O or R call and hands its arguments straight on.
            15 -> {
                val inquiry = p1 as Inquiry
                val composer11 = p2 as Composer
                changed = p3 as Int
                // Only bits 1 to 3 of changed are forwarded. For example, 0x17 and 14 gives 6.
                inquiryDialogContent(inquiry, composer11, changed and 14)
                return Unit
            }

            16 -> {
                val scope14 = p1 as RowScope
                val composer12 = p2 as Composer
                changed = p3 as Int
                if (composer12.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.existing_items, composer12), null, null,
                        HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null, 0L, 0, false, 0, 0, null, null, false,
                        composer12, 199680, 0, 2097110
                    )
                } else {
                    composer12.R()
                }
                return Unit
            }

            17 -> {
                val scope15 = p1 as RowScope
                val composer13 = p2 as Composer
                changed = p3 as Int
                if (composer13.O(changed and 1, changed and 0x11 != 0x10 || f)) {
                    MaterialText.Text(
                        StringResources.stringResource(R.string.add_products_yourself, composer13),
                        null, null, HeaderSpec.TITLE_LARGE, 0L, FontWeight.o, 0L, null,
                        0L, 0, false, 0, 0, null, null, false, composer13, 199680, 0, 2097110
                    )
                } else {
                    composer13.R()
                }
                return Unit
            }

            else -> {
                // Reached for any slot other than 0 to 17, including negative values. It only
                // checks the argument types and renders nothing.
                p1 as Long
                p2 as String
                p3 as Boolean
                return Unit
            }
        }
    }
}
