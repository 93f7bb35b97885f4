/*
 * Builds the chat screen's Compose pieces: the top bar, the message time labels, the body of each
 * message and the input area at the bottom. messageContent picks a renderer from the type of the
 * message content. Product and inquiry cards decode their JSON in a LaunchedEffect keyed on the
 * payload, so a changed payload reloads the card. messageInput keeps only its own remembered UI
 * state (picker flag, emoji toggle and focus) and reports every user action through callbacks. The
 * caller keeps the messages, the input text and the attached product.
 */
package app.chat

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import text.AppText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import app.banner.networkImage
import app.ui.chat.AppRowContent
import app.ui.chat.ChainedConsumer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import java.util.Locale
import theme.imChatHorizontalSpacing
import theme.imChatVerticalPadding
import theme.verticalSpacing

/** Type 1 is the user's own message (as ChatViewModel.sendMessage builds it); the service desk's carry type 0. */
val CsMsg.isFromMe: Boolean get() = type == 1

/** The top bar of the chat: back, then the title content. */
@Composable
fun mainTopAppBar(onNavigate: () -> Unit, content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onNavigate) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        content()
    }
}

/** The message's time (the read label stands beside the bubble, CsMessageLambda kind 1). */
@Composable
fun timeText(msg: CsMsg, isFromMe: Boolean) {
    // A message without a createTime shows an empty label rather than failing.
    AppText(text = msg.createTime.orEmpty())
}

/** Above the bubble (CsMessageLambda kind 1): the message's time on the sender's side. */
@Composable
fun messageAction(message: CsMsg, isSelf: Boolean) = messageTimeStamp(msg = message, isFromMe = isSelf)

/**
 * The message by its content type (case-insensitive): an image, a product card (GOOD), an inquiry
 * card; any other type, or no content, as its text.
 */
@Composable
fun messageContent(
    msg: CsMsg,
    jsonToProduct: suspend (String) -> Product?,
    toProductDetail: (Long) -> Unit,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    val content = msg.content
    // Locale.ROOT keeps the match stable under locales such as Turkish, where a default-locale
    // lowercase of "IMAGE" would not give "image". A null content or null type falls to the else
    // branch, which shows content?.data or an empty string.
    when (content?.type?.lowercase(Locale.ROOT)) {
        "image" -> networkImage(content.data, Modifier.padding(4.dp), size = 200.dp, shape = RoundedCornerShape(8.dp))
        "good" -> {
            // The card's product is decoded from the message's JSON; a tap opens the product.
            val product = remember { mutableStateOf<Product?>(Product()) }
            // Keyed on content.data, so the product is decoded again only when the payload
            // changes. Until then the card draws the empty Product held initially.
            LaunchedEffect(content.data) { LoadProductCoroutine(content, jsonToProduct, product).invoke(this) }
            Card(Modifier.padding(imChatVerticalPadding).clickable(onClick = { ProductIdFunction(0, toProductDetail, product).invoke() })) {
                // If the state holds null, an empty Product is drawn, so the card still renders
                // instead of failing.
                productRow(product.value ?: Product())
            }
        }
        "inquiry" -> {
            // Starts from an empty Inquiry, so the card has values to show before decoding
            // finishes.
            val inquiry = remember { mutableStateOf<Inquiry?>(Inquiry()) }
            LaunchedEffect(content.data) {
                // jsonToInquiry returns Any?, so its result must be an Inquiry or null; any other
                // value makes this cast throw.
                LoadInquiryCoroutine(content, { jsonToInquiry(it) as Inquiry? }, inquiry).invoke(this)
            }
            Card(Modifier.padding(verticalSpacing).clickable(onClick = { ProductIdFunction(1, toInquiryDetail, inquiry).invoke() })) {
                Column(Modifier.padding(imChatVerticalPadding)) {
                    AppText(text = inquiry.value?.inquiryOrderNo.orEmpty())
                    // Joins the common label, the total quantity and the pieces label with spaces.
                    // The quantity is 0 when the inquiry or its quantity is null. For a quantity
                    // of 3 the text reads "<common> 3 <pieces>".
                    AppText(text = stringResource(R.string.common) + " " + (inquiry.value?.totalQuantity ?: 0) + " " + stringResource(R.string.pieces))
                }
            }
        }
        else -> AppText(text = content?.data.orEmpty(), modifier = Modifier.padding(horizontal = imChatHorizontalSpacing).padding(vertical = imChatVerticalPadding))
    }
}

/** A product's first picture, then its title and price (ProductRowRenderer mode 0). */
@Composable
fun productRow(product: Product) {
    Row(Modifier.padding(imChatVerticalPadding), verticalAlignment = Alignment.CenterVertically) {
        // rememberUpdatedState keeps one state object across recompositions while its value
        // follows the latest product.
        ProductRowRenderer(rememberUpdatedState(product), 0).invoke(this, currentComposer, 0)
    }
}

/**
 * The attached product card (while a product is attached: close, and send it as a GOOD message),
 * then the input row: image pick, text and send.
 */
@Composable
fun messageInput(
    inputText: String,
    onInputChange: (String) -> Unit,
    onSend: () -> Unit,
    onSendImage: (Uri) -> Unit,
    product: Product?,
    onDelProd: () -> Unit,
    onSendProd: () -> Unit,
) {
    // A productId of 0 counts as no attachment, the same as null, so no card is shown.
    if (product != null && product.productId != 0L) {
        // The product's picture, title and price, then close and "send product" (ProductCardLambda kind 1).
        Card(Modifier.padding(horizontal = imChatHorizontalSpacing)) { ProductCardLambda(product, onDelProd, onSendProd, 1).invoke(this) }
    }
    // A picked image goes to onSendImage, then the picker's state is closed (ChainedConsumer kind 0).
    val picking = remember { mutableStateOf(false) }
    // GetContent returns null when the picker is dismissed; in that case nothing is sent.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) ChainedConsumer({ onSendImage(it as Uri) }, { picking.value = it as Boolean }, 0).invoke(uri)
    }
    val focusRequester = remember { FocusRequester() }
    // Held only while messageInput stays in the composition, so the emoji toggle starts unselected
    // each time it enters.
    val emojiSelected = remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current!!
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { picking.value = true; picker.launch("image/*") }) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
        // The text field, the emoji toggle (its selected state held here; a gain of focus clears it)
        // and the send button, enabled while there is text.
        AppRowContent(
            inputText,
            onInputChange,
            focusRequester,
            { emojiSelected.value = false },
            emojiSelected.value,
            keyboard,
            { emojiSelected.value = it },
            inputText.isNotBlank(),
            onSend
        ).invoke(this)
    }
}
