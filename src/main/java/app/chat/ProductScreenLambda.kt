/*
 * Builds a chat screen around a product conversation in two passes chosen by kind. Kind 0 hands a
 * kind-1 copy of itself to a_2.d as content. Kind 1 casts p1 to ColumnScope and fills it with the
 * message list, an optional attached-product card, a hairline and the input bar. The callbacks are
 * routed, not called: list callbacks go to chatMessageList, preview to the card click, require and
 * enabled to the card's actions, and title, message, image and sticker to ChatInputBar.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.input.ChatInputBar
import app.result3.LoadMoreState
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import compose.theme.SpacingTokens

class ProductScreenLambda(val title: String,
                          val message: (String) -> Unit,
                          val image: () -> Unit,
                          val sticker: (String) -> Unit,
                          val pages: List<Long>,
                          val loading: Boolean,
                          val index: LoadMoreState,
                          val state: h0.y_2,
                          val statuses: Set<Long>,
                          val select: () -> Unit,
                          val product: (List<Product>) -> Unit,
                          val preview: (Product) -> Unit,
                          val formatter: (String, String) -> Unit,
                          val response: (Long, Long) -> Unit,
                          val navigation: (Long) -> Unit,
                          val dispatch: Product,
                          val require: () -> Unit,
                          val enabled: () -> Unit,
                          val kind: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            // Every property is copied unchanged into the new instance; only kind switches from 0
            // to 1, so the nested call takes the layout branch.
            0 -> android.support.v4.media.session.a_2.d(
                androidx.compose.foundation.layout.d_2.c,
                content = ProductScreenLambda(title, message, image, sticker, pages, loading, index, state,
                    statuses, select, product, preview, formatter, response, navigation, dispatch, require,
                    enabled, 1))
            else -> {
                // p1 must be a ColumnScope here or the cast throws; the box spans the full width
                // and holds the message list.
                Box(
                    modifier = a1.o_2.O(p1 as ColumnScope, Modifier).fillMaxWidth(1f)
                ) {
                    chatMessageList(pages, loading, index, state, statuses, select, product, preview,
                        formatter, response, navigation)
                }
                Row {
                    // Product card is shown only when a product is attached
                    if (dispatch.productId != 0L) {
                        // Tapping anywhere on the card calls preview with the attached product.
                        // The kind-1 ProductCardLambda inside passes require and enabled to its
                        // action section as onClick and onLongClick.
                        Card(
                            modifier = Modifier.padding(horizontal = SpacingTokens.spaceM)
                                .clickable { preview(dispatch) },
                            content = ProductCardLambda(dispatch, require, enabled, 1)
                        )
                    }
                }
                SpacingTokens.SpacerHairline()
                ChatInputBar(
                    textFieldValue = title,
                    onTextFieldValueChange = message,
                    onImageSelected = { image() },
                    onStickerSelected = { sticker(it) },
                    modifier = Modifier.fillMaxWidth(1f),
                )
            }
        }
    }
}
