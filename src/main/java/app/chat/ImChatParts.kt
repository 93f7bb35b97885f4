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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import text.AppText
import compose.theme.ColorPalette
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import app.anim.ApiBridge.IconFontButton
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

/** Type 0 is the user's own message (the service desk's answers carry another type). */
val CsMsg.isFromMe: Boolean get() = type == 0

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

/** The user's own message (type 0) is labelled read (status 1) or unread, then the message's time. */
@Composable
fun timeText(msg: CsMsg, isFromMe: Boolean) {
    if (msg.type == 0) {
        val read = msg.status == 1
        AppText(text = stringResource(if (read) R.string.read else R.string.unread), color = if (read) ColorPalette.paletteColor31 else ColorPalette.paletteColor24)
        Spacer(Modifier.width(verticalSpacing))
    }
    AppText(text = msg.createTime.orEmpty())
}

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
    when (content?.type?.lowercase(Locale.ROOT)) {
        "image" -> networkImage(content.data, Modifier.padding(4.dp), size = 200.dp, shape = RoundedCornerShape(8.dp))
        "good" -> {
            // The card's product is decoded from the message's JSON; a tap opens the product.
            val product = remember { mutableStateOf<Product?>(Product()) }
            LaunchedEffect(content.data) { LoadProductCoroutine(content, jsonToProduct, product).invoke(this) }
            Card(Modifier.padding(imChatVerticalPadding).clickable(onClick = { ProductIdFunction(0, toProductDetail, product).invoke() })) {
                productRow(product.value ?: Product())
            }
        }
        "inquiry" -> {
            val inquiry = remember { mutableStateOf<Inquiry?>(Inquiry()) }
            LaunchedEffect(content.data) {
                LoadInquiryCoroutine(content, { jsonToInquiry(it) as Inquiry? }, inquiry).invoke(this)
            }
            Card(Modifier.padding(verticalSpacing).clickable(onClick = { ProductIdFunction(1, toInquiryDetail, inquiry).invoke() })) {
                Column(Modifier.padding(imChatVerticalPadding)) {
                    AppText(text = inquiry.value?.inquiryOrderNo.orEmpty())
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
    if (product != null && product.productId != 0L) {
        Card(Modifier.padding(horizontal = imChatHorizontalSpacing)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The product's picture, then its title and price (ProductInfoLambda kind 0).
                Row(Modifier.weight(1f).padding(imChatVerticalPadding), verticalAlignment = Alignment.CenterVertically) {
                    ProductInfoLambda(product, 0).invoke(this)
                }
                IconFontButton(R.string.icon_guanbi, onDelProd)
                TextButton(onClick = onSendProd) { AppText(text = stringResource(R.string.send_product)) }
            }
        }
    }
    // A picked image goes to onSendImage, then the picker's state is closed (ChainedConsumer kind 0).
    val picking = remember { mutableStateOf(false) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) ChainedConsumer({ onSendImage(it as Uri) }, { picking.value = it as Boolean }, 0).invoke(uri)
    }
    val focusRequester = remember { FocusRequester() }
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
