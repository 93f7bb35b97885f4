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
import androidx.compose.material3.OutlinedTextField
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

/** The message's time. */
@Composable
fun timeText(msg: CsMsg, isFromMe: Boolean) {
    AppText(text = msg.createTime.orEmpty())
}

/** The message's text (or, for other types, its data). */
@Composable
fun messageContent(
    msg: CsMsg,
    jsonToProduct: suspend (String) -> Product?,
    toProductDetail: (Long) -> Unit,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    AppText(text = msg.content?.data.orEmpty(), modifier = Modifier.padding(8.dp))
}

/** The input row: image pick, text and send. */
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
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onSendImage(uri)
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { picker.launch("image/*") }) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
        OutlinedTextField(value = inputText, onValueChange = onInputChange, modifier = Modifier.weight(1f))
        TextButton(onClick = onSend) { AppText(text = stringResource(R.string.send)) }
    }
}
