/*
 * Renders QuantityControls in a row, bound to a snapshot-state quantity of "3" with 2 as its third
 * argument, then taps minus twice. The first tap reaches 2 and the second must leave it there, so
 * after idling the quantity reads "2". The callback keeps only the new text value and ignores its
 * second argument.
 */
package app.net.report

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uikit.withComposeHost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuantityControlsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComposeHost(compose)

    @Test
    fun minusStepsDownToTheMinimumAndNoFurther() {
        var quantity by mutableStateOf("3")
        compose.setContent {
            Row { QuantityControls(true, quantity, 2) { value, _ -> quantity = value } }
        }
        compose.onNodeWithText("-").performClick()
        compose.onNodeWithText("-").performClick()
        compose.waitForIdle()
        assertEquals("2", quantity)
    }
}
