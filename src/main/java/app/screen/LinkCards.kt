/*
 * Renders one of four fixed groups of content chosen by cardKind. For 0, 1 and 2 it emits three
 * CoroutineUtils items in a row, wiring firstAction, secondAction and thirdAction to the first,
 * second and third item in that order. For any other value it emits a Buttons row holding
 * CartActions, then a spacer, then an ActionButton. The three callbacks are stored as given and
 * only called from inside click handlers, so nothing runs until a tap, and because cardKind is a
 * constructor value the branch taken is fixed for the life of the instance.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.handler.ActionButton
import app.handler.CoroutineUtils
import app.widget.Buttons
import com.fenvedor.autopartsmall.R
import compose.theme.SpacingTokens

/**
 * 链接卡片项
 */
internal class LinkCards(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val cardKind: Int
) {
    /**
     * Picks the branch from cardKind on each composition; the scope argument is never read, so the
     * result does not depend on what the caller passes there.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Only 0, 1 and 2 select a three-item group; every other Int, negatives included, falls
        // through to the else branch.
        when (cardKind) {
            0 -> {
                // Both cardPadding and innerPadding take this one value, so changing
                // SpacingTokens.ItemPadding moves the outer and inner spacing of all three items
                // together.
                val horizontal = SpacingTokens.ItemPadding
                // The call order here is the order the items are emitted in, and each item's
                // onClick wraps the matching constructor callback in a lambda, so the callback is
                // looked up only at tap time.
                CoroutineUtils(
                    leadingText = "API \u6587\u6863",
                    trailingText = "\u67e5\u770b\u9879\u76ee\u540e\u7aef\u63a5\u53e3\u7684\u8be6\u7ec6\u5b9a\u4e49",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { firstAction() }
                )
                CoroutineUtils(
                    leadingText = "Demo \u4e0b\u8f7d",
                    trailingText = "\u4e0d\u5b9a\u65f6\u66f4\u65b0\uff0c\u53ef\u80fd\u4e0d\u4f1a\u540c\u6b65\u6700\u65b0\u4ee3\u7801\u53d8\u66f4",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { secondAction() }
                )
                CoroutineUtils(
                    leadingText = "\u56fe\u6807\u6765\u6e90",
                    trailingText = "\u9879\u76ee\u4f7f\u7528\u7684\u56fe\u6807\u5e93\u6765\u81ea\u56fe\u9e1f Icon",
                    enabled = true,
                    clickable = false,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { thirdAction() }
                )
            }
            1 -> {
                val horizontal = SpacingTokens.ItemPadding
                CoroutineUtils(
                    leadingText = "GitHub \u8ba8\u8bba\u533a",
                    trailingText = "\u5728 GitHub \u4e0a\u53c2\u4e0e\u9879\u76ee\u8ba8\u8bba",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { firstAction() }
                )
                // This item and the next pass no trailingText, so they fall back to whatever
                // default that parameter declares.
                CoroutineUtils(
                    leadingText = "QQ \u4ea4\u6d41\u7fa4",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { secondAction() }
                )
                CoroutineUtils(
                    leadingText = "\u5fae\u4fe1\u4ea4\u6d41\u7fa4",
                    enabled = true,
                    clickable = false,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { thirdAction() }
                )
            }
            2 -> {
                val horizontal = SpacingTokens.ItemPadding
                CoroutineUtils(
                    leadingText = "\u7ffb\u8bd1",
                    trailingText = "\u5e2e\u52a9\u6211\u5c06\u5e94\u7528\u7ffb\u8bd1\u4e3a\u60a8\u7684\u8bed\u8a00",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { firstAction() }
                )
                CoroutineUtils(
                    leadingText = "\u652f\u6301",
                    trailingText = "\u60a8\u53ef\u4ee5\u5728\u6b64\u8d5e\u52a9\u4ee5\u652f\u6301\u6211",
                    enabled = true,
                    clickable = true,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { secondAction() }
                )
                CoroutineUtils(
                    leadingText = "\u5e2e\u52a9",
                    trailingText = "\u6709\u4efb\u4f55\u95ee\u9898\u6216\u5efa\u8bae\uff0c\u6b22\u8fce\u63d0\u4ea4 Issue",
                    enabled = true,
                    clickable = false,
                    cardPadding = horizontal,
                    innerPadding = horizontal,
                    onClick = { thirdAction() }
                )
            }
            else -> {
                // fillMaxWidth = false is passed explicitly to the Buttons row, and CartActions
                // takes secondAction and thirdAction by position, so swapping those two
                // constructor arguments swaps its handlers.
                Buttons(fillMaxWidth = false) {
                    CartActions(secondAction, thirdAction)
                }
                // Separates the cart actions row from the main button that follows.
                SpacingTokens.ButtonSpacer()
                // Unlike the card branches, firstAction is passed directly as the handler rather
                // than wrapped in a lambda, and the label is resolved from the add_to_cart string
                // resource on each composition.
                ActionButton(
                    onClick = firstAction,
                    text = stringResource(R.string.add_to_cart),
                    indicator = o3.f_2(265),
                    fontSize = 10
                )
            }
        }
    }
}
