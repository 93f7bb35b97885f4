/*
 * Compose UI for the app's first-run flow: an onboarding image pager, a privacy consent page with
 * tappable agreement links and a confirmation dialog, and a splash screen that can show banners
 * with a skip countdown under an update prompt. GuideScreen, PrivacyScreen and UpdateScreen each
 * collect their view model's state flows into plain values and hand them, along with method
 * references as callbacks, to stateless content composables. User actions go back up through those
 * callbacks. On the guide, the page index makes a round trip: the pager reports each page change
 * to the view model, and the view model's page flow drives the indicator dots.
 */
@file:JvmName("PrivacyComposables")

package app.privacy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.AppVersion
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCarousel
import app.ui.util.LayoutHelper.Companion.appButton as ActionButton
import button.ButtonStyle
import button.ButtonVariant
import dialog.ShowInAppDialog
import app.welcome.WelcomeFeature as GuidePageData
import text.AppText
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import rg.HeaderSpec as TextStyleType
import app.viewmodel.WelcomeViewModel as GuideViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.LoadingViewModel
import widget.ContentContainer
import widget.UpdateContent
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel

@Composable
fun PrivacyDialog(
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
    onProtocolManageClick: (String) -> Unit
) {
    // onDismiss is a no-op, so a dismiss request changes no state; only the confirm and cancel
    // buttons reach the callbacks. The body reuses the same linked agreement text as the full
    // page.
    ShowInAppDialog(
        onDismiss = {},
        onConfirm = onAgreeClick,
        onCancel = onDisagreeClick,
        confirmText = "同意并继续",
        cancelText = "仍不同意",
        content = { ProtocolText(onProtocolManageClick) },
        title = "Oakridge Motor Depot 需要您同意本隐私政策",
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
}

@Composable
fun GuidePage(page: GuidePageData, modifier: Modifier) {
    Box(modifier) {
        // The image fills the page and is cropped to keep its aspect ratio. A null content
        // description marks it as decorative.
        Image(painterResource(page.imageRes), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

@Composable
fun GuideScreen(
    viewModel: GuideViewModel = koinViewModel()
) {
    // The scope is needed because animateScrollToPage is a suspend call and the click callback is
    // not.
    val scope = rememberCoroutineScope()
    val pageIndex by viewModel.currentPage.collectAsState()
    // isLastPage compares the view model's page state with the last valid index. For example, with
    // 3 features it is true only when that state is 2.
    GuidePager(
        pages = viewModel.features,
        pageIndex = pageIndex,
        isLastPage = viewModel.currentPageState.value == viewModel.features.size - 1,
        onPageChanged = viewModel::updatePageIndex,
        onNextClick = { pagerState ->
            scope.launch {
                // With pageCount 3 and currentPage 1 this scrolls to page 2; on page 2 the check 2
                // < 2 fails and the guide is skipped.
                if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                } else {
                    viewModel.skipGuide()
                }
            }
        },
        onSkip = viewModel::skipGuide
    )
}

/**
 * Every parameter has a default, so the pager can be shown with no pages and no-op callbacks.
 */
@Composable
fun GuidePager(
    pages: List<GuidePageData> = emptyList(),
    pageIndex: Int = 0,
    isLastPage: Boolean = false,
    onPageChanged: (Int) -> Unit = {},
    onNextClick: (PagerState) -> Unit = {},
    onSkip: () -> Unit = {}
) {
    // initialPage is used only when the state is first created, so later pageIndex changes do not
    // move the pager. The page count is read through a lambda, so it always reflects the current
    // list size.
    val pagerState = rememberPagerState(initialPage = pageIndex, pageCount = { pages.size })
    // 翻页时同步当前页码
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page and then each distinct change, so the view model
        // hears about every swipe and every programmatic scroll. The effect is keyed on pagerState
        // and runs for as long as that state lives.
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.surface
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Box children are drawn in order, so the indicator, the start button and the skip
            // button sit above the pager and receive taps before it does.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
            ) { page ->
                GuidePage(pages[page], Modifier.fillMaxSize())
            }
            // The dots follow the pageIndex passed in, not the pager directly, so they move only
            // after onPageChanged has updated the view model and its flow has recomposed this
            // screen.
            PageIndicator(pages.size, pageIndex, Modifier.align(Alignment.BottomCenter))
            if (isLastPage) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The current pager state is handed to the callback so the caller can decide
                    // between scrolling forward and finishing.
                    Button(onClick = { onNextClick(pagerState) }) {
                        Text("开始体验")
                    }
                }
            }
            // 跳过按钮
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
            ) {
                // Skip is shown on every page and calls onSkip without touching the pager.
                ActionButton(
                    onClick = onSkip,
                    text = "跳过"
                )
            }
        }
    }
}

@Composable
fun PageIndicator(pageCount: Int, currentPage: Int, modifier: Modifier) {
    ContentContainer(
        modifier
            .fillMaxWidth()
            .padding(vertical = SpacingTokens.spaceS),
        false
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A pageCount of 0 draws no dots, and a currentPage outside 0 until pageCount
            // highlights none. With 3 pages and currentPage 1, only the middle dot uses the
            // palette colour.
            repeat(pageCount) { index ->
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (index == currentPage) ColorPalette.paletteColor04 else Color.LightGray)
                )
            }
        }
    }
}

@Composable
fun PermissionItem(title: String, description: String) {
    // The bullet is aligned to the top so it stays beside the title's first line when the
    // description wraps.
    Row(modifier = Modifier.padding(bottom = 12.dp)) {
        Text("• ", modifier = Modifier.align(Alignment.Top), fontSize = 16.sp)
        Column {
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(description, color = Color.LightGray, fontSize = 14.sp, lineHeight = 20.sp)
        }
    }
}

@Composable
fun PermissionText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp,
        lineHeight = 22.sp
    )
}

@Composable
fun AgreementButtons(
    onAgreeClick: () -> Unit,
    showDisagreeDialogClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights split the width left after the 8dp gap in a 3:7 ratio. A 328dp row gives
        // 320dp, so 96dp goes to disagree and 224dp to agree.
        Box(modifier = Modifier.weight(0.3f)) {
            ActionButton(
                text = "不同意",
                onClick = showDisagreeDialogClick,
                variant = ButtonVariant.QUATERNARY,
                style = ButtonStyle.OUTLINED
            )
        }
        Box(modifier = Modifier.weight(0.7f)) {
            ActionButton(
                text = "同意",
                onClick = onAgreeClick,
                variant = ButtonVariant.DEFAULT
            )
        }
    }
}

@Composable
fun PrivacyContent(
    onProtocolManageClick: (String) -> Unit,
    onAgreeClick: () -> Unit,
    showDisagreeDialogClick: () -> Unit
) {
    // The system bar padding keeps the title and the button row clear of the status and navigation
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            "温馨提示",
            modifier = Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
        )
        // weight(1f) gives this column all the height not used by the title and buttons, so the
        // buttons stay pinned at the bottom while the policy text scrolls. The padding comes after
        // verticalScroll, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp)
        ) {
            ProtocolText(onProtocolManageClick)
            Column(modifier = Modifier.align(Alignment.Start)) {
                PermissionItem(
                    "位置",
                    "经授权，我们会收集您的地理位置信息，以便为您推荐周边的商品或服务。请注意，在部分场景下，地理位置是必要信息，如您拒绝授权可能影响正常使用。"
                )
                PermissionItem(
                    "相机",
                    "经授权，我们会在您使用扫码、拍照、录制视频等对应服务时使用您的相机功能。"
                )
                PermissionItem(
                    "相册",
                    "经授权，我们会在您使用照片及视频上传、保存等对应服务时收集您的相册信息。"
                )
                PermissionItem(
                    "设备信息",
                    "经授权，我们会收集您的设备信息以保障系统运行和您的账号、交易安全。"
                )
            }
            Box(modifier = Modifier.align(Alignment.Start)) {
                // The footer's privacy link reports the same identifier as the one in the text
                // above it.
                ProtocolFooter(onProtocolManageClick)
            }
            Column(modifier = Modifier.align(Alignment.Start)) {
                PermissionText("1. 为了您可以更好地享受 Oakridge Motor Depot 提供的服务，我们会根据您的授权内容，收集和使用对应的必要信息（例如您的联系电话、配送地址等）。")
                PermissionText("2. 您可以对上述信息进行访问、更正、删除以及注销账号，我们也提供了专门的个人信息保护联系方式。")
                PermissionText("3. 未经您的授权同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。")
                PermissionText("4. 我们会采取加密等安全措施保护您的个人信息，防止信息泄露、丢失或被篡改。")
                PermissionText("5. 您可以在APP设置中随时修改权限授权状态，但部分核心功能可能因此无法使用。")
                PermissionText("6. 如您对隐私政策有任何疑问，可通过客服渠道联系我们，我们将及时为您解答。")
            }
        }
        AgreementButtons(onAgreeClick, showDisagreeDialogClick)
    }
}

/**
 * Builds the greeting with two tappable spans and maps a tap to the identifier stored on the span
 * under the finger.
 */
@Composable
fun ProtocolText(onProtocolManageClick: (String) -> Unit) {
    val textSize = 14.sp
    // The layout result is only known after onTextLayout runs. Until then it is null, and taps are
    // ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedText = buildAnnotatedString {
        withStyle(style = SpanStyle(fontSize = textSize)) {
            append("亲爱的用户，感谢您使用 Oakridge Motor Depot！\n\n")
            append("我们依据相关法律制定了")
        }
        // length is the builder's current character count, so each annotation spans exactly the
        // characters appended between the two reads. The six-character bracketed title gives a
        // range of termsStart to termsStart + 6.
        val termsStart = length
        withStyle(style = SpanStyle(color = ColorPalette.paletteColor04, fontSize = textSize)) {
            append("《用户协议》")
        }
        // The tag is never read on tap; only the annotation string ("user_terms" or
        // "privacy_policy") is passed to the callback.
        addStringAnnotation(tag = "TERMS", annotation = "user_terms", start = termsStart, end = length)
        withStyle(style = SpanStyle(fontSize = textSize)) {
            append("和")
        }
        val privacyStart = length
        withStyle(style = SpanStyle(color = ColorPalette.paletteColor04, fontSize = textSize)) {
            append("《隐私政策》")
        }
        addStringAnnotation(tag = "PRIVACY", annotation = "privacy_policy", start = privacyStart, end = length)
        withStyle(style = SpanStyle(fontSize = textSize)) {
            append("，请您在点击同意之前仔细阅读并充分理解相关条款。\n\n")
            append("为了向您提供更好的服务，我们需要获取以下权限和信息，系统将以弹窗提示征求您的授权。")
        }
    }
    // pointerInput is keyed on Unit, so the tap handler is installed once and keeps the
    // annotatedText and callback from its first composition. The layout is read through the
    // remembered state, so it stays current.
    BasicText(
        text = annotatedText,
        modifier = Modifier
            .pointerInput(Unit) {
                // 点击协议链接时回调对应的协议标识
                detectTapGestures { offset ->
                    layoutResult.value?.let { layout ->
                        val position = layout.getOffsetForPosition(offset)
                        // The tap point is turned into a character offset, and annotations
                        // covering that offset are looked up. A tap on plain text finds none, and
                        // no callback runs.
                        annotatedText.getStringAnnotations(position, position)
                            .firstOrNull()
                            ?.let { onProtocolManageClick(it.item) }
                    }
                }
            }
            .padding(bottom = 16.dp),
        onTextLayout = { layoutResult.value = it }
    )
}

/**
 * Same tap-to-annotation scheme as ProtocolText, but in bold 16sp text with a single privacy
 * policy link.
 */
@Composable
fun ProtocolFooter(onProtocolManageClick: (String) -> Unit) {
    val textSize = 16.sp
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedText = buildAnnotatedString {
        withStyle(style = SpanStyle(fontSize = textSize, fontWeight = FontWeight.Bold)) {
            append("我们将通过")
        }
        val privacyStart = length
        withStyle(
            style = SpanStyle(color = ColorPalette.paletteColor04, fontSize = textSize, fontWeight = FontWeight.Bold)
        ) {
            append("《隐私政策》")
        }
        addStringAnnotation(tag = "PRIVACY", annotation = "privacy_policy", start = privacyStart, end = length)
        withStyle(style = SpanStyle(fontSize = textSize, fontWeight = FontWeight.Bold)) {
            append("向您说明：")
        }
    }
    BasicText(
        text = annotatedText,
        modifier = Modifier
            .pointerInput(Unit) {
                // 点击协议链接时回调对应的协议标识
                detectTapGestures { offset ->
                    layoutResult.value?.let { layout ->
                        val position = layout.getOffsetForPosition(offset)
                        annotatedText.getStringAnnotations(position, position)
                            .firstOrNull()
                            ?.let { onProtocolManageClick(it.item) }
                    }
                }
            }
            .padding(top = 24.dp, bottom = 8.dp),
        onTextLayout = { layoutResult.value = it }
    )
}

// 协议页面组件
@Composable
fun PrivacyScreen(
    viewModel: LoadingViewModel = koinViewModel()
) {
    // The flag that shows the disagree dialog comes from the view model's loading flow.
    val showDisagreeDialog by viewModel.loading.collectAsState()
    PrivacyScreenContent(
        onProtocolManageClick = viewModel::protocolManageClick,
        onAgreeClick = viewModel::onAgreeClick,
        onDisagreeClick = viewModel::onDisagreeClick,
        showDisagreeDialog = showDisagreeDialog,
        showDisagreeDialogClick = viewModel::showDisagreeDialogClick
    )
}

@Composable
fun PrivacyScreenContent(
    onProtocolManageClick: (String) -> Unit,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
    showDisagreeDialog: Boolean,
    showDisagreeDialogClick: () -> Unit
) {
    PrivacyContent(onProtocolManageClick, onAgreeClick, showDisagreeDialogClick)
    // The dialog is drawn on top of the page. Its confirm button calls the same onAgreeClick as
    // the page's agree button.
    if (showDisagreeDialog) {
        PrivacyDialog(onAgreeClick, onDisagreeClick, onProtocolManageClick)
    }
}

@Composable
fun BannerSkipPage(
    bannerList: List<String>,
    toWeb: (String) -> Unit,
    skipSeconds: Int,
    toHome: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            Modifier,
            Arrangement.SpaceEvenly,
            Alignment.CenterHorizontally
        ) {
            bannerList.forEach { banner ->
                Text(banner, modifier = Modifier.clickable { toWeb(banner) })
            }
        }
        // Modifier order matters here. The negative x offset moves the chip left from the right
        // edge. RoundedCornerShape(20) rounds corners by 20 percent of the shorter side, and
        // clipping before clickable keeps the touch ripple inside that shape.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = -SpacingTokens.spaceM, y = 40.dp)
                .clip(RoundedCornerShape(20))
                .clickable(onClick = toHome)
                .background(ColorPalette.paletteColor04)
                .padding(horizontal = SpacingTokens.spaceL, vertical = SpacingTokens.spaceXS)
        ) {
            // The label is the skip string followed by the seconds and "s". With skipSeconds 3, it
            // reads as the skip text plus "3s".
            AppText(
                stringResource(R.string.skip) + skipSeconds + "s",
                style = TextStyleType.BODY_MEDIUM,
                color = ColorPalette.paletteColor08
            )
        }
    }
}

@Composable
fun SplashScreenContent(
    toHome: () -> Unit,
    showGuide: Boolean,
    bannerList: List<String>,
    toWeb: (String) -> Unit,
    skipSeconds: Int
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // When showGuide is true the banner page with its countdown replaces the static launch
        // image.
        if (showGuide) {
            BannerSkipPage(bannerList, toWeb, skipSeconds, toHome)
        } else {
            // 启动图
            Image(painterResource(R.drawable.splash), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillHeight)
        }
    }
}

@Composable
fun UpdateScreen(
    viewModel: MainViewModel = koinViewModel()
) {
    val appVersion by viewModel.appVersionState.collectAsState()
    val loadingFlag by viewModel.loadingFlag.collectAsState()
    val isDownloading by viewModel.downloading.collectAsState()
    val downloadProgress by viewModel.progress.collectAsState()
    val showBanner by viewModel.showBanner.collectAsState()
    val carousels by viewModel.carousels.collectAsState()
    val countdown by viewModel.countdown.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so initialize runs once each time this screen enters composition, using the
    // current Android context.
    LaunchedEffect(Unit) {
        viewModel.initialize(context)
    }
    // Each carousel item is cast to MarketCarousel to read its link URL, so any element of another
    // type makes the cast throw.
    UpdateDialog(
        onCheckUpdate = viewModel::checkUpdate,
        version = appVersion,
        showDialog = loadingFlag,
        onDismiss = { viewModel.hideDialog() },
        onUpdate = { viewModel.updateApp() },
        isDownloading = isDownloading,
        progress = downloadProgress,
        showBanner = showBanner,
        list = carousels.map { (it as MarketCarousel).linkUrl },
        onWebPage = { url ->
            viewModel.toWebPage(url)
        },
        countdown = countdown,
        onMain = {
            viewModel.toMainPage()
        },
    )
}

@Composable
fun UpdateDialog(
    onCheckUpdate: () -> Unit = {},
    version: AppVersion?,
    showDialog: Boolean = false,
    onUpdate: () -> Unit = {},
    onDismiss: () -> Unit = {},
    isDownloading: Boolean = false,
    progress: Int,
    showBanner: Boolean,
    list: List<String>,
    onWebPage: (String) -> Unit = {},
    countdown: Int = 0,
    onMain: () -> Unit = {}
) {
    // The splash layer is always drawn, and the update content, when shown, is composed after it
    // and so appears above it.
    SplashScreenContent(onMain, showBanner, list, onWebPage, countdown)
    if (showDialog) {
        UpdateContent(version, onUpdate, onDismiss, isDownloading, progress)
    } else {
        // 未显示更新弹窗时检查更新
        LaunchedEffect(Unit) {
            onCheckUpdate()
        }
    }
}
