/*
 * Draws the quantity stepper and wires its three inputs to the caller's onValueChange. Keystrokes
 * are filtered inline. Focus loss is handled by a kind-0 QuantityLambda that shares the remembered
 * text state with the field. The minus click goes through DeferredAction. The plus click computes
 * the next value itself. Both buttons decide whether they are enabled from the same parsed value
 * string on each composition.
 */
package app.net.report

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec
import text.AppText

/**
 * Quantity stepper row: minus button, divider, digit-only text field, divider, plus button. The
 * quantity arrives as a string, is never stepped below min, and is capped at Int.MAX_VALUE.
 * onValueChange gets (text, true) for each typed edit and (text, false) for a committed value.
 */
@Composable
fun RowScope.QuantityControls(
    enabled: Boolean,
    value: String,
    min: Int,
    onValueChange: (String, Boolean) -> Unit
) {
    // One height is shared by both buttons and both dividers so the row lines up.
    val height = 26.dp
    // If value does not parse, it counts as min, which disables minus: with min 1, "5" enables it,
    // while "1" or "" does not.
    val canDecrease = enabled && (value.toIntOrNull() ?: min) > min
    // The click passes value, min, onValueChange and kind 0 to DeferredAction and invokes it right
    // away.
    Box(
        Modifier.size(height).clickable(enabled = canDecrease) { DeferredAction(value, min, onValueChange, 0).invoke() },
        contentAlignment = Alignment.Center
    ) {
        AppText(text = "-", style = HeaderSpec.TITLE_LARGE, fontWeight = FontWeight.Medium)
    }
    QuantityDivider(height)

    // Quantity input
    Box(Modifier.widthIn(min = 31.dp).padding(horizontal = SpacingTokens.spaceS)) {
        // Keyed on value, so the state resets whenever the caller supplies a new value;
        // QuantityLambda reads and rewrites this state on blur.
        val text = remember(value) { mutableStateOf(value) }
        val focusRequester = remember { FocusRequester() }
        // The width is 11 per character, so "123" gives 33.
        val fieldWidth = remember(value) { (value.length * 11).dp }
        // The remember keys are text, min and onValueChange, so a new handler is built whenever
        // one of them changes. The cast lets the untyped QuantityLambda hold the typed callback.
        @Suppress("UNCHECKED_CAST")
        val focusHandler = remember(text, min, onValueChange) {
            QuantityLambda(min, onValueChange as (Any?, Any?) -> Any?, text)
        }
        // The field shows the caller's value, not text.value, so a typed edit appears only once
        // the caller feeds it back as value.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                if (newValue.all { Character.isDigit(it) }) {
                    text.value = newValue
                    onValueChange(newValue, true)
                }
            },
            modifier = Modifier
                .width(fieldWidth)
                .focusRequester(focusRequester)
                .onFocusChanged { focusHandler(it) }
                .align(Alignment.Center),
            enabled = enabled,
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
    QuantityDivider(height)

    // If value does not parse, it counts as Int.MAX_VALUE, which disables plus. The value.toInt()
    // in the click therefore only runs on a number below the maximum, so adding 1 cannot overflow:
    // "2147483646" becomes "2147483647", and then plus turns off.
    val canIncrease = enabled && (value.toIntOrNull() ?: Int.MAX_VALUE) < Int.MAX_VALUE
    Box(
        Modifier.size(height).clickable(enabled = canIncrease) { onValueChange((value.toInt() + 1).toString(), false) },
        contentAlignment = Alignment.Center
    ) {
        AppText(text = "+", style = HeaderSpec.TITLE_LARGE, fontWeight = FontWeight.Medium)
    }
}

/**
 * A vertical bar 1 dp wide, at the given height, filled with paletteColor17.
 */
@Composable
private fun QuantityDivider(height: androidx.compose.ui.unit.Dp) {
    Box(Modifier.size(1.dp, height).background(ColorPalette.paletteColor17, RectangleShape))
}
