/*
 * Builds the customer-service chat screen in Compose. imChatScreen collects the view model's flows
 * and passes plain values and method references to chatScaffold, which sets the title, marks
 * messages read and wraps chatContent in uiStateLayout. chatContent stacks messageList above
 * messageInput, and messageList renders each CsMsg through chatMessageItem in a LazyColumn with
 * reverseLayout, so index 0 sits at the bottom. One LazyListState, created in chatContent, is
 * shared by the scroll-event effect, the load-more trigger and the jump-to-bottom button. Bubble
 * side, colour and corner shape all follow the isFromMe flag, which messageList takes from
 * msg.isFromMe.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import state.ImUiState
import app.result3.LoadMoreState
import androidx.compose.foundation.layout.Column as column
import androidx.compose.foundation.layout.Row as row
import app.list.UiStateLayout as uiStateLayout
import text.AppText as subTitleText
import theme.imChatHorizontalSpacing
import theme.imChatVerticalPadding
import theme.senderBubbleColor
import theme.verticalSpacing
import viewmodel.ImChatViewModel
import compose.theme.SpacingTokens

/**
 * Corners run top-start, top-end, bottom-end, bottom-start, so the sender bubble has a sharp 2dp
 * corner at top-end (the right, where its row is aligned) and the receiver bubble has it at
 * top-start. The other three corners are 8dp.
 */
val senderBubbleShape = RoundedCornerShape(8.dp, 2.dp, 8.dp, 8.dp)
val receiverBubbleShape = RoundedCornerShape(2.dp, 8.dp, 8.dp, 8.dp)

/**
 * 消息内容及下方的时间，按发送方左右对齐
 */
@Composable
fun messageBubble(
    msg: CsMsg,
    isFromMe: Boolean,
    modifier: Modifier,
    toProductDetail: (Long) -> Unit,
    jsonToProduct: suspend (String) -> Product?,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    // The column's horizontal alignment follows isFromMe, so the content stacks against the
    // sender's edge: End for my own messages and Start for the other side.
    column(
        modifier = modifier,
        horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start,
        content = {
            // The time above, then the read label beside the bubble (CsMessageLambda kind 1).
            CsMessageLambda(msg, isFromMe, toProductDetail, jsonToProduct, jsonToInquiry, toInquiryDetail).invoke(this)
        })
}

/**
 * 消息时间
 */
@Composable
fun messageTimeStamp(msg: CsMsg, isFromMe: Boolean) {
    // The empty semantics block with mergeDescendants = true makes accessibility services treat
    // the row as one node. The time text is then read as a single item, not as separate pieces.
    row(
        modifier = Modifier
            .padding(bottom = verticalSpacing)
            .semantics(mergeDescendants = true) { },
        horizontalArrangement = if (isFromMe) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            timeText(msg = msg, isFromMe = isFromMe)
        })
}

/**
 * 消息列表和输入区
 */
@Composable
fun chatContent(
    modifier: Modifier = Modifier,
    messages: List<CsMsg>,
    hasMoreMessages: Boolean,
    loadMoreState: LoadMoreState,
    inputText: String,
    newMessageIds: Set<Long>,
    loadMoreMessages: () -> Unit,
    sendMessageOffline: () -> Unit,
    sendImageOffline: (Uri) -> Unit,
    updateInputText: (String) -> Unit,
    clearMessageAnimation: (Long) -> Unit,
    scrollEvent: Flow<*>?,
    toInquiryAddPage: () -> Unit,
    product: Product?,
    delProd: () -> Unit,
    sendProd: () -> Unit,
    toProductDetail: (Long) -> Unit,
    jsonToProduct: suspend (String) -> Product?,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    // This state is created here, not inside messageList, so the scrollEvent effect below and the
    // list's own load-more and jump-to-bottom logic all drive and read the same scroll position.
    val scrollState = rememberLazyListState()

    // 收到滚动事件时回到最新消息（列表倒序，第 0 项在最底部）
    LaunchedEffect(scrollEvent) {
        // If scrollEvent is null, nothing is collected. Because the effect is keyed on the flow
        // instance, a new flow cancels the old collector and starts a new one. Index 0 is the
        // bottom of the reversed list.
        scrollEvent?.collect { scrollState.animateScrollToItem(0) }
    }

    // imePadding adds only the keyboard inset that the ancestor has not already consumed.
    // chatScaffold consumes its content padding, so the keyboard height is not applied twice.
    Column(modifier = modifier.imePadding()) {
        // The list takes the height the input area leaves (its box weighted, as the compiled screen's).
        Box(Modifier.weight(1f)) {
            messageList(
                messages = messages,
                hasMoreMessages = hasMoreMessages,
                loadMoreState = loadMoreState,
                scrollState = scrollState,
                newMessageIds = newMessageIds,
                loadMoreMessages = loadMoreMessages,
                onClearMessageAnimation = clearMessageAnimation,
                toProductDetail = toProductDetail,
                jsonToProduct = jsonToProduct,
                jsonToInquiry = jsonToInquiry,
                toInquiryDetail = toInquiryDetail,
            )
        }
        // The input area is measured at its natural height first, and the weighted list box above
        // then fills whatever height remains.
        messageInput(
            inputText = inputText,
            onInputChange = updateInputText,
            onSend = sendMessageOffline,
            onSendImage = sendImageOffline,
            product = product,
            onDelProd = delProd,
            onSendProd = sendProd,
        )
    }
}

/**
 * 消息气泡
 */
@Composable
fun messageSurface(
    msg: CsMsg,
    isFromMe: Boolean,
    toProductDetail: (Long) -> Unit,
    jsonToProduct: suspend (String) -> Product?,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    // Messages from the other side use the theme's surface colour. Only my own bubbles use the
    // fixed senderBubbleColor.
    val color = if (isFromMe) senderBubbleColor else MaterialTheme.colorScheme.surface
    val shape = if (isFromMe) senderBubbleShape else receiverBubbleShape
    Surface(
        shape = shape,
        color = color,
        content = {
            messageContent(
                msg = msg,
                jsonToProduct = jsonToProduct,
                toProductDetail = toProductDetail,
                jsonToInquiry = jsonToInquiry,
                toInquiryDetail = toInquiryDetail,
            )
        })
}

/**
 * 主页面
 */
@Composable
fun imChatScreen(vm: ImChatViewModel = koinViewModel()) {
    // Each StateFlow is collected separately, so a change in one value recomposes only the readers
    // of that value. chatScaffold itself takes plain values and lambdas.
    val uiState by vm.uiState.collectAsState()
    val currentSession by vm.currentSession.collectAsState()
    val mesages by vm.messages.collectAsState()
    val hasMoreMessages by vm.hasMoreMessages.collectAsState()
    val loadMoreState by vm.loadMoreState.collectAsState()
    val inputText by vm.inputText.collectAsState()
    val newMessageIds by vm.newMessageIds.collectAsState()
    val savedProdDetail by vm.savedProdDetail.collectAsState()

    // Method references are passed instead of the view model, so chatScaffold and everything below
    // it can be built with literal values and the default no-op lambdas.
    chatScaffold(
        uiState = uiState,
        session = currentSession,
        messages = mesages,
        hasMoreMessages = hasMoreMessages,
        loadMoreState = loadMoreState,
        inputText = inputText,
        newMessageIds = newMessageIds,
        navigateBack = vm::navigateBack,
        retryRequest = vm::retryRequest,
        loadMoreMessages = vm::loadMoreMessages,
        sendMessageOffline = vm::sendMessageOffline,
        sendImageOffline = vm::sendImageOffline,
        updateInputText = vm::updateInputText,
        markMessagesAsRead = vm::markMessagesAsRead,
        scrollEvent = vm.scrollEvent,
        clearMessageAnimation = vm::clearMessageAnimation,
        toInquiryAddPage = vm::toInquiryAddPage,
        product = savedProdDetail,
        delProd = vm::delProd,
        sendProd = vm::sendProd,
        toProductDetailPage = vm::toProductDetailPage,
        jsonToProduct = vm::jsonToProduct,
        jsonToInquiry = vm::jsonToInquiry,
        toInquiryDetailPage = vm::toInquiryDetailPage,
    )
}

/**
 * 整个页面的顶层
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun chatScaffold(
    uiState: ImUiState,
    session: ImSession?,
    messages: List<CsMsg>,
    hasMoreMessages: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Idle,
    inputText: String = "",
    newMessageIds: Set<Long> = emptySet(),
    navigateBack: () -> Unit = {},
    retryRequest: () -> Unit = {},
    loadMoreMessages: () -> Unit = {},
    sendMessageOffline: () -> Unit = {},
    sendImageOffline: (Uri) -> Unit = {},
    updateInputText: (String) -> Unit = {},
    markMessagesAsRead: () -> Unit = {},
    scrollEvent: Flow<*>? = null,
    clearMessageAnimation: (Long) -> Unit = {},
    toInquiryAddPage: () -> Unit = {},
    product: Product?,
    delProd: () -> Unit = {},
    sendProd: () -> Unit = {},
    toProductDetailPage: (Long) -> Unit = {},
    jsonToProduct: suspend (String) -> Product? = { null },
    jsonToInquiry: suspend (String) -> Any? = { null },
    toInquiryDetailPage: (Long) -> Unit = {},
) {
    // The pinned behaviour keeps the top bar in place. Its nestedScrollConnection is attached to
    // the Scaffold below so the bar can react to the list's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // Keyed on session, so this runs once on first composition and again each time the session
    // object changes, including a change to or from null.
    LaunchedEffect(session) {
        markMessagesAsRead()
    }

    // 有会话时标题显示客服昵称，没有昵称则显示用户名
    var title: String? = stringResource(R.string.customer_service_chat)
    // Once a session exists, the default string is replaced even when both names are null. In that
    // case title becomes null and the top bar shows an empty string through orEmpty(), not the
    // default text.
    if (session != null) {
        val serviceCustomer = session.serviceCustomer
        title = serviceCustomer?.nickName ?: serviceCustomer?.userName
    }

    // The content insets add navigation bars and the IME to the Scaffold defaults. The padding is
    // then applied to uiStateLayout and marked consumed, so nested inset modifiers see only what
    // is left over.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            mainTopAppBar(
                onNavigate = navigateBack,
                content = {
                    titleBar(title.orEmpty())
                })
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
            .union(WindowInsets.navigationBars)
            .union(WindowInsets.ime),
    ) { paddingValues ->
        uiStateLayout(
            uiState = uiState,
            onRetry = retryRequest,
            modifier = Modifier.padding(paddingValues).consumeWindowInsets(paddingValues),
        ) {
            chatContent(
                messages = messages,
                hasMoreMessages = hasMoreMessages,
                loadMoreState = loadMoreState,
                inputText = inputText,
                newMessageIds = newMessageIds,
                loadMoreMessages = loadMoreMessages,
                sendMessageOffline = sendMessageOffline,
                sendImageOffline = sendImageOffline,
                updateInputText = updateInputText,
                clearMessageAnimation = clearMessageAnimation,
                scrollEvent = scrollEvent,
                toInquiryAddPage = toInquiryAddPage,
                product = product,
                delProd = delProd,
                sendProd = sendProd,
                toProductDetail = toProductDetailPage,
                jsonToProduct = jsonToProduct,
                jsonToInquiry = jsonToInquiry,
                toInquiryDetail = toInquiryDetailPage,
            )
        }
    }
}

/**
 * 居中显示的文字标签
 */
@Composable
fun titleBar(s3: String) {
    // The full-width box centres a padded, rounded Surface. RoundedCornerShape(8) with an Int is a
    // percentage of the shape's size, not 8dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = imChatVerticalPadding),
        contentAlignment = Alignment.Center,
        content = {
            Surface(
                modifier = Modifier.padding(horizontal = imChatHorizontalSpacing),
                shape = RoundedCornerShape(8),
                color = MaterialTheme.colorScheme.background,
                content = {
                    subTitleText(text = s3)
                })
        })
}

/**
 * “跳到底部”按钮
 */
@Composable
fun scrollToBottomButton(visible: Boolean, onClicked: () -> Unit, modifier: Modifier) {
    // The enter pairs a 300 ms fade with an underdamped spring (damping 0.5) scaling from 0.8, so
    // the button overshoots slightly. The exit fades and shrinks back to 0.8 over 200 ms with no
    // bounce.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 300)) +
            scaleIn(animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f), initialScale = 0.8f),
        exit = fadeOut(animationSpec = tween(durationMillis = 200)) +
            scaleOut(animationSpec = tween(durationMillis = 200), targetScale = 0.8f),
    ) {
        // onClicked runs on the main thread without a coroutine, so the caller must launch any
        // suspending scroll itself, as messageList does.
        SmallFloatingActionButton(onClick = onClicked) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
    }
}

/**
 * 一条消息项，新消息从发送方一侧滑入
 */
@Composable
fun chatMessageItem(
    msg: CsMsg,
    isFromMe: Boolean,
    isNew: Boolean,
    onAnimationEnd: () -> Unit,
    toProductDetail: (Long) -> Unit,
    jsonToProduct: suspend (String) -> Product?,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    val modifier = Modifier.padding(top = imChatVerticalPadding)
    // remember keeps this across recompositions of the same item. A new message starts hidden so
    // AnimatedVisibility has a false-to-true change to animate. An item that is not new starts
    // visible and shows no enter transition.
    val visible = remember { mutableStateOf(!isNew) }

    // When isNew is true, visible flips to true and the enter transition starts. onAnimationEnd is
    // then called at once, not after the transition finishes, so the id leaves newMessageIds right
    // away. If the item is later composed afresh, isNew is false and it does not slide in again.
    LaunchedEffect(isNew) {
        if (isNew) {
            visible.value = true
            onAnimationEnd()
        }
    }

    // The slide's initial offset is fullWidth for my messages (entering from the right) and
    // -fullWidth for the other side (entering from the left). The fade starts 100 ms later and
    // ends when the 400 ms slide does.
    AnimatedVisibility(
        visible = visible.value,
        enter = slideInHorizontally(
            animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
        ) { fullWidth -> if (isFromMe) fullWidth else -fullWidth } +
            fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 100, easing = FastOutSlowInEasing)),
    ) {
        // The row on the sender's side: the avatars either side of messageBubble (CsMessageLambda kind 0).
        row(
            modifier = modifier.fillMaxWidth().padding(horizontal = SpacingTokens.spaceM),
            horizontalArrangement = if (isFromMe) Arrangement.End else Arrangement.Start,
            content = { CsMessageLambda(isFromMe, msg, toProductDetail, jsonToProduct, jsonToInquiry, toInquiryDetail).invoke(this) })
    }
}

/**
 * 消息列表（倒序显示），带“跳到底部”按钮
 */
@Composable
fun messageList(
    messages: List<CsMsg>,
    hasMoreMessages: Boolean,
    loadMoreState: LoadMoreState,
    scrollState: LazyListState,
    newMessageIds: Set<Long>,
    loadMoreMessages: () -> Unit,
    onClearMessageAnimation: (Long) -> Unit,
    toProductDetail: (Long) -> Unit,
    jsonToProduct: suspend (String) -> Product?,
    jsonToInquiry: suspend (String) -> Any?,
    toInquiryDetail: (Long) -> Unit,
) {
    // Button clicks are not suspending, so the scroll in onClicked is launched in this
    // composition-bound scope. Any scroll still running is cancelled when messageList leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // 滚动到最早的消息时加载更多
    LaunchedEffect(scrollState, loadMoreState) {
        // With reverseLayout, the highest visible index is the topmost, oldest row. Example: with
        // 20 items, an index of 19 meets 19 >= 20 - 1 and triggers a load. An empty list has no
        // visible items, so the index is null and nothing loads. Keying on loadMoreState restarts
        // the flow when a load finishes, and snapshotFlow's first emission re-checks the current
        // position.
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= scrollState.layoutInfo.totalItemsCount - 1 &&
                    loadMoreState == LoadMoreState.Idle
                ) {
                    // This runs only while loadMoreState is Idle. Because loadMoreState is a key,
                    // a state change restarts the collector with the new value instead of reading
                    // a stale one.
                    loadMoreMessages()
                }
            }
    }

    // The button is drawn after the list inside the same Box, so it sits above the messages at the
    // bottom-end corner. derivedStateOf makes readers react only when the index > 0 test changes,
    // not on every scroll frame. Clicking jumps to item 0 without animation, unlike the animated
    // scroll that scrollEvent triggers. Rows use msg.id as their key, or "local-" plus the index
    // when the id is null. A null id never matches newMessageIds, so such rows never animate.
    Box(modifier = Modifier.fillMaxSize(), content = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(vertical = imChatVerticalPadding),
            reverseLayout = true,
            content = {
                itemsIndexed(messages, key = { index, msg -> msg.id ?: "local-$index" }) { _, msg ->
                    chatMessageItem(
                        msg = msg,
                        isFromMe = msg.isFromMe,
                        isNew = msg.id in newMessageIds,
                        onAnimationEnd = { onClearMessageAnimation(msg.id ?: 0L) },
                        toProductDetail = toProductDetail,
                        jsonToProduct = jsonToProduct,
                        jsonToInquiry = jsonToInquiry,
                        toInquiryDetail = toInquiryDetail,
                    )
                }
            })
        scrollToBottomButton(
            visible = remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }.value,
            onClicked = {
                coroutineScope.launch { scrollState.scrollToItem(0) }
            },
            modifier = Modifier.align(Alignment.BottomEnd),
        )
    })
}
