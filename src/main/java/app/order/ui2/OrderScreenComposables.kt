/*
 * Jetpack Compose UI for the order flow: a voucher list, order confirmation, an order detail and
 * payment screen, a tabbed order list and a bank-transfer payment screen. Each entry screen
 * collects its view model's StateFlows with collectAsState and hands the values and method
 * references to stateless "show…" composables, which only render and call back. Every entry screen
 * also starts a Toast collector for toastMessage and passes navController.currentBackStackEntry to
 * onNavigationResult. The order of OrderStatus.entries is shared state: it fixes both the tab
 * order and the pager page index. On the bank screen, a step number (selectedPayData of 1 or 2)
 * decides which sections appear.
 */
package app.order.ui2

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.BankAccount
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.PayVoucher
import app.list.LoadMoreRefreshLayout
import app.task.AppUtils.Companion.ConfirmDialog
import app.task.AppUtils.Companion.PaddedColumn
import app.ui.scaffold.AppScaffold
import compose.theme.SpacingTokens
import components.CardColumn
import components.CardRow
import components.OrderProductItem
import components.SimpleRow
import app.coroutine.SuspendTask
import app.order.ui.AmountPayBar
import app.order.ui.PaymentSheet
import app.binding.LaunchAction
import effects.ResumeEffect
import kotlinx.coroutines.launch
import listitems.LabelValueRow
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import app.result3.LoadMoreState
import state.OrderDetailUiState
import app.result3.InquiryUiState
import state.OrderListUiState
import state.OrderPageState
import status.OrderStatus
import theme.AppColors
import rg.HeaderSpec
import app.order.BankAccountViewModel
import viewmodel.OrderConfirmViewModel
import app.order.OrderDetailViewModel
import app.order.OrderListViewModel
import viewmodel.VoucherListViewModel
import text.AppText

/**
 * The object's members are reached as OrderScreenComposables.name, and the object itself keeps no
 * fields. All UI state lives in the view models or in the remember calls inside each function.
 */
object OrderScreenComposables {
    /**
     * Draws the payment-progress card. It works out the paid fraction of the order and hands that
     * fraction, the order and three remembered width states to OrderAmountColumn.
     * OrderAmountColumn is invoked as an extension on this Column's scope.
     */
    @Composable
    fun showPaymentSummary(data: Order) {
        val actualPay = data.actualPay
        val payAmount = data.payAmount
        val finalPayment = data.finalPayment
        // When actualPay is zero or negative, the progress is 0, so there is never a division by
        // zero. Otherwise the ratio is clamped to 0..1. Example: payAmount 30 and actualPay 120
        // give 0.25, and payAmount 150 against 120 gives 1.25, which is clamped to 1.
        val progress = if (actualPay <= 0.0) 0.0f
        else (payAmount.toFloat() / actualPay.toFloat()).coerceIn(0f, 1f)
        // These widths are pixel values kept across recompositions. They start at 0 and change
        // only after a layout pass reports sizes, so the first frame is laid out with zero widths.
        val containerWidth = remember { mutableFloatStateOf(0f) }
        val barWidth = remember { mutableFloatStateOf(0f) }
        val badgeWidth = remember { mutableFloatStateOf(0f) }
        // Density is captured here because the geometry below mixes pixel sizes from layout and
        // measurement with dp offsets.
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            AppText(
                text = stringResource(R.string.payment_progress),
                style = HeaderSpec.BODY_MEDIUM,
                fontSize = 12.sp
            )
            PaddedColumn {
                // Size changes of this column go through GeometryAction together with
                // containerWidth. Any reader of that state recomposes when the reported width
                // changes.
                Column(modifier = Modifier.onSizeChanged(GeometryAction(containerWidth, 0))) {
                    // The unpaid amount over the bar, the paid amount on its moving badge and the lump
                    // sum under it (OrderAmountColumn); the bar reports its width into barWidth.
                    OrderAmountColumn(finalPayment, data, progress, density, barWidth, badgeWidth, payAmount, actualPay).invoke(this)
                }
            }
        }
    }

    /**
     * Draws a pill-shaped bubble with a downward arrow, labelled "unpaid" plus symbol plus amount.
     * The bubble slides horizontally with progress. max and every width here are pixels, while the
     * final offset is converted back to dp.
     */
    @Composable
    fun showUnpaidAmount(
        finalPayment: String,
        symbol: String,
        max: Float,
        progress: Float,
        density: Density,
        modifier: Modifier = Modifier,
    ) {
        // The dp constants are converted to pixels once per composition so that they can be
        // combined with the measured text size, which is in pixels.
        val horizontalPadding = with(density) { 16.dp.toPx() }
        val arrowHeight = with(density) { 5.dp.toPx() }
        val arrowOffset = with(density) { 50.dp.toPx() }
        val textMeasurer = rememberTextMeasurer()
        val text = stringResource(R.string.unpaid) + symbol + finalPayment
        // The label is measured with a 14sp style, and bubbleWidth and textHeight come from this
        // measurement. The Text drawn inside uses its own 10sp size.
        val textSize = textMeasurer.measure(
            text,
            style = TextStyle(
                color = MaterialTheme.colorScheme.surface,
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
        ).size
        val textHeight = textSize.height.toFloat()
        // The bubble narrows as the amount text gets longer
        val bubbleWidth = horizontalPadding * 1.5f + textSize.width - 100 - (finalPayment.length - 3) * 5
        // maxOffset is the left edge that puts the bubble's right edge exactly at max.
        // centerOffset is the left edge that centres the bubble within max.
        val maxOffset = max - bubbleWidth
        val centerOffset = max * 0.5f - 0.5f * bubbleWidth
        // Linear interpolation from centred (progress 0) to right-aligned (progress 1). Example at
        // density 2 with a measured width of 300 px and finalPayment "1234.00": bubbleWidth is 48
        // + 300 - 100 - 20 = 228. With max 600, maxOffset is 372 and centerOffset is 186. Progress
        // 0.5 then gives an offset of 279.
        val offset = (maxOffset - centerOffset) * progress + centerOffset
        // The offset is capped at maxOffset so the bubble never passes the right end, then
        // converted to dp because Modifier.offset takes Dp.
        val offsetX = with(density) { (if (offset > maxOffset) maxOffset else offset).toDp() }
        Box(
            modifier = modifier
                .offset(x = offsetX)
                .wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // The canvas is textHeight plus arrowHeight tall, so the arrow hanging below the
            // rounded rectangle is inside the drawing area.
            Canvas(
                modifier = Modifier.size(
                    width = with(density) { bubbleWidth.toDp() },
                    height = with(density) { (textHeight + arrowHeight).toDp() }
                )
            ) {
                // A corner radius of half the height turns both ends of the rectangle into
                // semicircles.
                drawRoundRect(
                    color = AppColors.primary,
                    size = Size(bubbleWidth, textHeight),
                    cornerRadius = CornerRadius(textHeight / 2)
                )
                // A triangle whose base lies on the bubble's bottom edge, from arrowOffset minus
                // arrowHeight to arrowOffset plus arrowHeight, with its tip arrowHeight lower at
                // arrowOffset. The tip therefore sits 50dp from the bubble's left edge.
                val arrow = Path().apply {
                    moveTo(arrowOffset - arrowHeight, textHeight)
                    lineTo(arrowOffset, textHeight + arrowHeight)
                    lineTo(arrowOffset + arrowHeight, textHeight)
                    close()
                }
                drawPath(arrow, color = AppColors.primary)
            }
            // The Box centres the Text over the full canvas height, which includes the arrow. That
            // puts the text about half an arrow height below the middle of the pill, and the -3dp
            // offset lifts it back.
            Text(
                text = text,
                modifier = Modifier.offset(y = (-3).dp),
                color = MaterialTheme.colorScheme.surface,
                fontSize = 10.sp,
                lineHeight = 10.sp
            )
        }
    }

    /**
     * imgPath is split on commas and each piece is shown as raw text in a single row. Pieces are
     * not trimmed, and an empty imgPath yields one empty string, so one empty Text.
     */
    @Composable
    fun showVoucherImages(voucher: PayVoucher) {
        val images = voucher.imgPath.split(",")
        PaddedColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceL)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                images.forEach { path ->
                    Text(
                        text = path
                    )
                }
            }
        }
    }

    /**
     * A pull-to-refresh, load-more list with one showVoucherImages row per voucher. loading
     * becomes the refresh indicator, and the three callbacks reach LoadMoreRefreshLayout
     * unchanged.
     */
    @Composable
    fun showOrderItems(
        vouchers: List<PayVoucher>,
        loading: Boolean,
        loadMoreState: LoadMoreState,
        onRefresh: () -> Unit,
        onLoadMore: () -> Unit,
        shouldTriggerLoadMore: (Int, Int) -> Boolean
    ) {
        LoadMoreRefreshLayout(
            layoutType = 0,
            isRefreshing = loading,
            loadMoreState = loadMoreState,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            shouldTriggerLoadMore = shouldTriggerLoadMore,
            listContent = {
                items(vouchers) { voucher ->
                    showVoucherImages(voucher)
                }
            }
        )
    }

    /**
     * Each collectAsState subscribes while this screen is composed and recomposes it on every
     * emission. The default view model comes from hiltViewModel, which is imported here under the
     * name koinViewModel.
     */
    @Composable
    fun OrderListScreen(viewModel: VoucherListViewModel = koinViewModel()) {
        // 使用 by 代理快速获取最新状态
        val uiState by viewModel.uiState.collectAsState()
        val vouchers by viewModel.vouchers.collectAsState()
        val refreshing by viewModel.isRefreshing.collectAsState()
        val loadMoreState by viewModel.loadMoreState.collectAsState()
        // Arguments bind by position: uiState goes to voucherState, refreshing to uploadState, and
        // navigateBack to onBack for the scaffold's back action.
        showVoucherSection(
            uiState,
            vouchers,
            refreshing,
            loadMoreState,
            viewModel::onRefresh,
            viewModel::onLoadMore,
            viewModel::shouldTriggerLoadMore,
            viewModel::navigateBack,
            viewModel::retryRequest
        )
    }

    /**
     * Wraps the voucher list in AppScaffold under the view_voucher title. uploadState drives the
     * list's refreshing indicator.
     */
    @Composable
    fun showVoucherSection(
        voucherState: OrderListUiState,
        imgList: List<PayVoucher>,
        uploadState: Boolean,
        loadMoreState: LoadMoreState,
        onRefresh: () -> Unit,
        onLoadMore: () -> Unit,
        shouldTriggerLoadMore: (Int, Int) -> Boolean,
        onBack: () -> Unit,
        onRetry: () -> Unit
    ) {
        AppScaffold(
            titleRes = R.string.view_voucher,
            onBack = onBack
        ) {
            showOrderItems(imgList, uploadState, loadMoreState, onRefresh, onLoadMore, shouldTriggerLoadMore)
        }
    }

    /**
     * One selectable text row. Only the row whose index equals selectedIndex takes the primary
     * colour, and the rest use onSurfaceVariant. A tap reports this row's index and its i18nCfg,
     * which may be null. Example: index 0 with selectedIndex 0 is highlighted.
     */
    @Composable
    fun showAccountItem(
        text: String,
        index: Int,
        selectedIndex: Int,
        onAccountClick: (Int, I18nCfg?) -> Unit,
        i18nCfg: I18nCfg? = null
    ) {
        var textColor = MaterialTheme.colorScheme.onSurfaceVariant
        if (index == selectedIndex) {
            textColor = AppColors.primary
        }

        SimpleRow(
            modifier = Modifier.clickable { onAccountClick(index, i18nCfg) }
        ) {
            Text(
                text = text,
                color = textColor
            )
        }
    }

    /**
     * clickable comes before background and padding in the modifier chain, so the whole padded
     * card, not just its content, takes the tap.
     */
    @Composable
    fun showCouponItem(
        onClick: () -> Unit,
        coupon: MarketCoupon
    ) {
        CardRow(
            modifier = Modifier
                .clickable { onClick() }
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            // The coupon's name, or "use a coupon" while none is chosen, and an arrow.
            CouponRows(1, coupon)
        }
    }

    /**
     * Draws nothing and only keeps the pager and the tab selection in step through three effects.
     * A tab tap is expected to set selectedTab and isAnimating together. The first effect then
     * animates the pager. The second skips the intermediate pages passed during that animation.
     * The third calls onAnimationCompleted once scrolling stops. Example: from tab 0, a tap on tab
     * 3 scrolls through pages 1 and 2 without reporting them, then clears the flag.
     */
    @Composable
    fun showToggleRow(
        pagerState: PagerState,
        selectedTab: Int,
        isAnimating: Boolean,
        onPageChanged: (Int) -> Unit,
        onAnimationCompleted: () -> Unit
    ) {
        // This effect restarts whenever selectedTab or isAnimating changes. It scrolls only while
        // isAnimating is set, so a selection that came from a swipe does not start a second
        // animation.
        LaunchedEffect(selectedTab, isAnimating) {
            if (isAnimating) {
                pagerState.animateScrollToPage(selectedTab)
            }
        }
        // Only a settled page change made by the user's swipe is reported back as the selected
        // tab.
        LaunchedEffect(pagerState.currentPage) {
            if (!isAnimating) {
                onPageChanged(pagerState.currentPage)
            }
        }
        // The effect is keyed on isScrollInProgress, so it runs when scrolling starts and when it
        // stops. It acts only on the stop of a programmatic animation.
        LaunchedEffect(pagerState.isScrollInProgress) {
            if (!pagerState.isScrollInProgress && isAnimating) {
                onAnimationCompleted()
            }
        }
    }

    /**
     * One order card. A tap anywhere opens the order by orderId, the header shows the order number
     * with a coloured status, the product line and actualPay follow, and four buttons each forward
     * one callback unchanged.
     */
    @Composable
    fun showOrderDetail(
        modifier: Modifier = Modifier,
        order: Order,
        onOrderClick: (Long) -> Unit,
        onUpdateShipping: () -> Unit,
        onCancelOrder: () -> Unit,
        onUseMarketCoupon: () -> Unit,
        onClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .clickable { onOrderClick(order.orderId) }
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            // Both lookups take the first OrderStatus whose status equals orderStatus. An unknown
            // status falls back to the order_detail title and Color.Unspecified.
            val statusTitle = OrderStatus.entries.firstOrNull { it.status == order.orderStatus }?.titleRes
                ?: R.string.order_detail
            val statusColor = OrderStatus.entries.firstOrNull { it.status == order.orderStatus }?.color
                ?: Color.Unspecified
            val ordersNo = stringResource(R.string.order_num) + order.orderNo
            // 订单状态描述
            val statusText = if (statusTitle == R.string.order_detail) "" else stringResource(statusTitle)
            // order_detail doubles as the "no matching status" marker, so an unknown status shows
            // an empty value here instead of a generic title.
            LabelValueRow(
                title = ordersNo,
                value = statusText,
                horizontalPadding = 0.dp,
                verticalPadding = 0.dp,
                onClick = { onOrderClick(order.orderId) },
                valueColor = statusColor
            )
            // An OrderProduct is assembled from the order's own fields just for display. Null
            // title, spec and picture list become empty strings.
            val product = OrderProduct(
                productId = order.productId,
                productTitle = order.productTitle ?: "",
                specName = order.specName ?: "",
                price = order.price,
                quantity = order.quantity,
                productPicList = order.productPicList ?: "",
                symbol = order.symbol
            )
            OrderProductItem(
                product = product,
                contentPadding = PaddingValues(0.dp, SpacingTokens.spaceM, 0.dp, SpacingTokens.spaceM)
            )
            CardColumn {
                // This is plain string concatenation of symbol and the Double, with no formatting.
                // For example, symbol "$" and actualPay 12.5 show "$12.5".
                Text(text = order.symbol + order.actualPay)
            }
            SpacingTokens.SpacerM()
            CardColumn {
                Row {
                    Button(onClick = onUpdateShipping) { Text(stringResource(R.string.pay_now)) }
                    Button(onClick = onCancelOrder) { Text(stringResource(R.string.connect)) }
                    Button(onClick = onUseMarketCoupon) { Text(stringResource(R.string.cancel_order)) }
                    Button(onClick = onClick) { Text(stringResource(R.string.confirm_receipt)) }
                }
            }
        }
    }

    /**
     * The order number, then the address line only when order.address is non-null, then the coupon
     * row only when a coupon is given. Tapping the coupon row calls onCancel.
     */
    @Composable
    fun showOrderFooter(
        order: Order,
        onClick: () -> Unit,
        onCancel: () -> Unit,
        coupon: MarketCoupon?,
    ) {
        PaddedColumn(verticalArrangement = Arrangement.Top) {
            Text(
                text = order.orderNo
            )
            // The delivery address (the address card of SectionContentLambda kind 3): a tap calls
            // onClick, the address choice.
            order.address?.let { address ->
                Text(
                    text = "${address.contact} ${address.phone} ${address.area} ${address.address}",
                    modifier = Modifier.clickable(onClick = onClick)
                )
            }
            if (coupon != null) {
                showCouponItem(onCancel, coupon)
            }
        }
    }

    // OrderDetailScreen 组件
    @Composable
    fun OrderDetailScreen(
        viewModel: OrderConfirmViewModel = koinViewModel(),
        navController: NavController
    ) {
        // currentBackStackEntry is read as a plain property during composition. The effect keyed
        // on it therefore sees a new entry only when this screen recomposes for some other reason.
        val backStackEntry = navController.currentBackStackEntry
        val uiState by viewModel.uiState.collectAsState()
        val payModalVisible by viewModel.payModalVisible.collectAsState()
        val coupon by viewModel.coupon.collectAsState()
        val context = LocalContext.current
        // Keyed on Unit, so the collector starts once when the screen enters composition and is
        // cancelled when it leaves. Each emitted message becomes one short Toast.
        LaunchedEffect(Unit) {
            viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
        // Arguments bind by position: retryRequest goes to SetShippingMethod, navigateBack to
        // onPayOrder (the scaffold's back action), onSubmitOrderClick to onMarkReceived (the
        // bottom button), navigateToAddressSelection to onCancelOrder, showPayModal to
        // onConfirmOrderChange, payModalVisible to canPay, hidePayModal to onUseMarketCoupon,
        // toChatPage to onShowTrace and navigateToCouponSelection to goBack.
        showOrderDetailContent(
            uiState,
            viewModel::retryRequest,
            viewModel::navigateBack,
            viewModel::onSubmitOrderClick,
            viewModel::navigateToAddressSelection,
            viewModel::showPayModal,
            payModalVisible,
            viewModel::hidePayModal,
            viewModel::toChatPage,
            viewModel::navigateToCouponSelection,
            coupon
        )
        // This effect reruns whenever the key differs from the previous composition's entry, and
        // it hands that entry to the view model, for example to pick up values returned from
        // another screen.
        LaunchedEffect(backStackEntry) {
            viewModel.onNavigationResult(backStackEntry)
        }
    }

    /**
     * The order-confirmation layout. The amount bar and the body appear only for a Success state,
     * and the bottom button is always present but enabled only on Success. Note that onPayOrder,
     * not goBack, is the scaffold's back action.
     */
    @Composable
    fun showOrderDetailContent(
        uiState: OrderDetailUiState,
        SetShippingMethod: () -> Unit = {},
        onPayOrder: () -> Unit = {},
        onMarkReceived: () -> Unit = {},
        onCancelOrder: () -> Unit = {},
        onConfirmOrderChange: () -> Unit = {},
        canPay: Boolean = false,
        onUseMarketCoupon: () -> Unit = {},
        onShowTrace: () -> Unit = {},
        goBack: () -> Unit = {},
        coupon: MarketCoupon?
    ) {
        AppScaffold(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            titleRes = R.string.order_confirm_2,
            onBack = onPayOrder,
            bottomBar = {
                Column {
                    // "To be paid" with the total; its arrow opens the price sheet (showPayModal).
                    if (uiState is InquiryUiState.Success<*>) {
                        // Inside the is-check, uiState is smart-cast to Success<*>. Its data is
                        // still untyped and must be cast to Order.
                        val order = uiState.data as Order
                        AmountPayBar(order.totalPackagePrice, order.symbol, canPay, onConfirmOrderChange)
                    }
                    // While the state is loading or failed, the button stays visible but disabled,
                    // so onMarkReceived can only fire once an Order is loaded.
                    Button(
                        onClick = onMarkReceived,
                        enabled = uiState is InquiryUiState.Success<*>
                    ) {
                        Text(text = stringResource(R.string.order_confirm_2))
                    }
                }
            }
        ) {
            // Any state other than Success leaves the scaffold body empty.
            if (uiState is InquiryUiState.Success<*>) {
                // Success data is cast to Order; any other payload type throws ClassCastException.
                // The footer and the price sheet (ContentRows type 0): goods, coupon discount, packaging, freight.
                Row { ContentRows(0, onCancelOrder, goBack, uiState.data as Order, canPay, coupon, onUseMarketCoupon, onMarkReceived, null, null, null, null, null, null) }
            }
        }
    }

    /**
     * Two controls for one order. The button, labelled with the order number, passes the whole
     * order to onShowTrace. The tappable number text below calls SetShippingMethod.
     */
    @Composable
    fun showOrderBottomBar(
        order: Order,
        onShowTrace: (Order) -> Unit,
        SetShippingMethod: () -> Unit
    ) {
        PaddedColumn(verticalArrangement = Arrangement.Top) {
            Button(onClick = { onShowTrace(order) }) {
                Text(text = order.orderNo)
            }
            Text(
                text = order.orderNo,
                modifier = Modifier.clickable(onClick = SetShippingMethod)
            )
        }
    }

    /**
     * Wires OrderDetailViewModel into showPaymentContent. It runs the Toast collector and the
     * SuspendTask once per entry into composition, forwards navigation results, and notifies the
     * view model on resume.
     */
    @Composable
    fun PaymentScreen(
        viewModel: OrderDetailViewModel = koinViewModel(),
        navController: NavController
    ) {
        val uiState by viewModel.uiState.collectAsState()
        val payModalVisible by viewModel.payModalVisible.collectAsState()
        val dialogVisible by viewModel.dialogVisible.collectAsState()
        val dialogType by viewModel.dialogType.collectAsState()
        val backStackEntry = navController.currentBackStackEntry
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
        // The screen hands the view model its context (SuspendTask kind 20).
        LaunchedEffect(Unit) { SuspendTask(20, viewModel, context).run() }
        // Arguments bind by position. handleBackClick becomes the back action. payModalVisible
        // controls the price sheet, and hidePayModal closes it. showReceiveDialog and
        // showCancelDialog receive the order from the sheet. dialogVisible, dialogType,
        // hideDialog, cancelOrder and receiveConfirm together drive the confirm dialog.
        showPaymentContent(
            uiState,
            viewModel::handleBackClick,
            viewModel::retryRequest,
            viewModel::navigateToPayment,
            viewModel::showPayModal,
            payModalVisible,
            viewModel::hidePayModal,
            viewModel::toChatPage,
            viewModel::showReceiveDialog,
            viewModel::toProductDetailPage,
            viewModel::showCancelDialog,
            dialogVisible,
            viewModel::hideDialog,
            viewModel::cancelOrder,
            dialogType,
            viewModel::receiveConfirm,
            viewModel::toVoucherListPage
        )
        LaunchedEffect(backStackEntry) {
            viewModel.onNavigationResult(backStackEntry)
        }
        ResumeEffect(false) { viewModel.onResume() }
    }

    /**
     * Order detail with payment. The title comes from the order's status, the bottom bar holds the
     * amount bar, the order's action row and the price sheet, and the body shows payment progress.
     * A confirm dialog is layered on top while showAmountEdit is set.
     */
    @Composable
    fun showPaymentContent(
        uiState: OrderDetailUiState,
        onSelectPayChannel: () -> Unit,
        onConfirmPayment: () -> Unit,
        onShowCoupon: () -> Unit,
        onChangeAmount: () -> Unit,
        showReceipt: Boolean,
        onSelectLocalImage: () -> Unit,
        onRemoveImage: () -> Unit,
        onUpdateVisibility: (Order) -> Unit,
        onUpdateCustomer: (Long) -> Unit,
        onUpdateTimeSensitive: (Order) -> Unit,
        showAmountEdit: Boolean,
        onAmountChange: () -> Unit,
        onPayerChange: () -> Unit,
        selectedPayData: Int,
        onShowCancelDialog: () -> Unit,
        onShowImageDialog: () -> Unit
    ) {
        val isSuccess = uiState is InquiryUiState.Success<*>
        // The status title is resolved only for Success. An unmatched status, like any non-Success
        // state, falls back to order_detail.
        val statusTitle = if (isSuccess) {
            OrderStatus.entries.firstOrNull {
                it.status == ((uiState as InquiryUiState.Success<*>).data as Order).orderStatus
            }?.titleRes ?: R.string.order_detail
        } else {
            R.string.order_detail
        }
        AppScaffold(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            titleRes = if (isSuccess) statusTitle else null,
            onBack = onSelectPayChannel,
            bottomBar = {
                if (uiState is InquiryUiState.Success<*>) {
                    Column {
                        // Every use below repeats the cast of data to Order. Any other payload
                        // type throws ClassCastException here.
                        val order = uiState.data as Order
                        AmountPayBar(order.totalPackagePrice, order.symbol, showReceipt, onChangeAmount)
                        showOrderBottomBar(uiState.data as Order, onUpdateTimeSensitive, onShowCoupon)
                    }
                    // The price sheet with the status buttons of the order's code (OrderStatusButtons).
                    PaymentSheet(showReceipt, onSelectLocalImage, uiState.data as Order, onShowCoupon, onCancelClick = onRemoveImage,
                        onConfirmReceiptClick = { onUpdateVisibility(uiState.data as Order) },
                        onCancelOrderClick = { onSelectLocalImage(); onUpdateTimeSensitive(uiState.data as Order) })
                }
            }
        ) {
            if (uiState is InquiryUiState.Success<*>) {
                showPaymentSummary(uiState.data as Order)
            }
        }
        // The dialog defaults to cancelling: no title, the cancel_order_content message, and
        // onPayerChange on confirm. Type 1 switches it to receipt confirmation with its own title,
        // message and onShowCancelDialog. Example: type 2, or any value other than 1, gives the
        // cancel dialog. Cancel and dismiss both call onAmountChange.
        if (showAmountEdit) {
            var title: String? = null
            var content = stringResource(R.string.cancel_order_content)
            // onConfirm is a val without an initialiser, so Kotlin requires each branch below to
            // assign it exactly once.
            val onConfirm: () -> Unit
            if (selectedPayData == 1) {
                title = stringResource(R.string.confirm_receipt)
                content = stringResource(R.string.confirm_receive_content)
                onConfirm = onShowCancelDialog
            } else {
                onConfirm = onPayerChange
            }
            ConfirmDialog(
                title = title,
                message = content,
                onConfirm = onConfirm,
                onCancel = onAmountChange,
                onDismiss = onAmountChange
            )
        }
    }

    /**
     * A tab bar above a HorizontalPager of order lists, with one page per OrderStatus.
     * showToggleRow keeps the two in sync, with showRemarkInput acting as the animating flag. The
     * composable onRemoveImage supplies each page's list state.
     */
    @Composable
    fun showReceiptSection(
        modifier: Modifier = Modifier,
        onUpdateVisibility: (Long) -> Unit,
        onUpdateCustomer: (Order) -> Unit,
        visibility: Int,
        showRemarkInput: Boolean,
        onTimeSensitiveChanged: (Int) -> Unit,
        onVisibilityChanged: (Int) -> Unit,
        onSelectImage: () -> Unit,
        onRemoveImage: @Composable (Int) -> OrderPageState,
        onRemarkChanged: () -> Unit,
        onImagePreview: (Order) -> Unit,
        onAddImage: (Order) -> Unit,
        counts: List<Long> = emptyList()
    ) {
        // This scope goes to LaunchAction together with the pager state, so a tab tap can work
        // with the pager from a click callback.
        val scope = rememberCoroutineScope()
        // The page count equals OrderStatus.entries.size, so page i is the same status as tab i in
        // showTabBar. initialPage applies only when the pager state is first created.
        val pagerState = rememberPagerState(initialPage = visibility) { OrderStatus.entries.size }
        // Positional wiring: visibility is the selected tab, onVisibilityChanged receives swiped
        // pages, and onSelectImage is the animation-completed callback.
        showToggleRow(pagerState, visibility, showRemarkInput, onVisibilityChanged, onSelectImage)
        Column(modifier = modifier) {
            showTabBar(
                visibility,
                LaunchAction(onTimeSensitiveChanged, scope, pagerState, 1),
                onRemoveImage,
                counts
            )
            // weight(1f) gives the pager all the column height left under the tab bar.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { page ->
                val pageState = onRemoveImage(page)
                // Each page asks onRemoveImage for its own state in composable context, so only
                // pages the pager is composing subscribe to their list state. The page state
                // supplies the orders, the refresh and load-more flags and the callbacks.
                showImageList(
                    onUpdateVisibility,
                    onUpdateCustomer,
                    pageState.orders,
                    pageState.isRefreshing,
                    pageState.loadMoreState,
                    pageState.onRefresh,
                    pageState.onLoadMore,
                    pageState.shouldTriggerLoadMore,
                    onRemarkChanged,
                    onImagePreview,
                    onAddImage
                )
            }
        }
    }

    /**
     * Wires OrderListViewModel into showOrderTabsContent, including a composable lookup of
     * per-page state and the per-tab order counts.
     */
    @Composable
    fun OrderTabsScreen(
        viewModel: OrderListViewModel = koinViewModel(),
        navController: NavController
    ) {
        val selectedTab by viewModel.selectedTab.collectAsState()
        val isAnimating by viewModel.isTabAnimating.collectAsState()
        val keyword by viewModel.searchKeyword.collectAsState()
        val dialogVisible by viewModel.dialogVisible.collectAsState()
        val dialogType by viewModel.dialogType.collectAsState()
        val backStackEntry = navController.currentBackStackEntry
        // A composable lambda. Each call site runs its own collectAsState on
        // viewModel.pageState(page), so every composed pager page holds its own subscription.
        val pageState: @Composable (Int) -> OrderPageState = { page ->
            viewModel.pageState(page).collectAsState().value
        }
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
        // The screen hands the view model its context (SuspendTask kind 22).
        LaunchedEffect(Unit) { SuspendTask(22, viewModel, context).run() }
        // Arguments bind by position. selectedTab and isAnimating drive the tabs.
        // updateSelectedTab, updateTabByPage and notifyAnimationCompleted feed the pager sync.
        // handleBackClick becomes the title tap, onSearch takes keyword edits, and the dialog
        // flows match showOrderTabsContent's dialog block. The counts list calls collectAsState
        // once per flow by position, so countStates must keep the same length and order across
        // recompositions.
        showOrderTabsContent(
            viewModel::toOrderDetailPage,
            viewModel::toPaymentPage,
            selectedTab,
            isAnimating,
            viewModel::updateSelectedTab,
            viewModel::updateTabByPage,
            viewModel::notifyAnimationCompleted,
            viewModel::handleBackClick,
            viewModel::onSearch,
            keyword,
            pageState,
            viewModel::toChatPage,
            viewModel::showCancelDialog,
            dialogVisible,
            viewModel::hideDialog,
            viewModel::cancelOrder,
            viewModel::showReceiveDialog,
            dialogType,
            viewModel::receiveConfirm,
            // The tab counts (user/getUserOrderStatistics) beside the titles (ItemTitleLambda kind 4).
            viewModel.countStates.map { it.collectAsState().value }
        )
        LaunchedEffect(backStackEntry) {
            viewModel.onNavigationResult(backStackEntry)
        }
    }

    /**
     * A Scaffold whose top bar shows the keyword, plus the tabbed list in the body. A confirm
     * dialog appears while showAllType is set, following the same type-1 receipt or cancel pattern
     * as showPaymentContent.
     */
    @Composable
    fun showOrderTabsContent(
        canSpace: (Long) -> Unit,
        onSearch: (Order) -> Unit,
        selectedIndex: Int,
        isSearchMode: Boolean,
        onTabSelected: (Int) -> Unit,
        onPageChanged: (Int) -> Unit,
        onEnterSearchMode: () -> Unit,
        onExitSearchMode: () -> Unit,
        onIndexChange: (String) -> Unit,
        data2: String, // 搜索关键字
        onKeywordChanged: @Composable (Int) -> OrderPageState,
        onExecuteSearch: () -> Unit,
        onShowFilters: (Order) -> Unit,
        showAllType: Boolean,
        onAllTypeChanged: () -> Unit,
        onAllChanged: () -> Unit,
        onShowMoreFilter: (Order) -> Unit,
        onHideFilters: Int,
        onLoadStatusCounts: () -> Unit,
        counts: List<Long> = emptyList()
    ) {
        Scaffold(
            // 顶部标题栏
            topBar = {
                Row {
                    Text(
                        text = data2,
                        modifier = Modifier.clickable(onClick = onExitSearchMode)
                    )
                    // A controlled field: it always shows data2, and each edit goes only to
                    // onIndexChange. A keystroke appears once the keyword flow emits it back.
                    TextField(value = data2, onValueChange = onIndexChange)
                }
            }
        ) {
            // The content leaves the padding to its caller (OrderListContent passes none on).
            Box(Modifier.padding(it)) {
                OrderListContent(
                    canSpace,
                    onSearch,
                    selectedIndex,
                    isSearchMode,
                    onTabSelected,
                    onPageChanged,
                    onEnterSearchMode,
                    onKeywordChanged,
                    onExecuteSearch,
                    onShowFilters,
                    onShowMoreFilter,
                    counts
                ).invoke(it)
            }
        }
        // dialogType 1 asks to confirm receipt and confirms through onLoadStatusCounts, which is
        // receiveConfirm. Any other value asks to cancel, with no title, and confirms through
        // onAllChanged, which is cancelOrder. Cancel and dismiss both call onAllTypeChanged, which
        // is hideDialog.
        if (showAllType) {
            var content = stringResource(R.string.cancel_order_content)
            // title is a val with no initialiser, so both branches must assign it, including the
            // explicit null.
            val title: String?
            val onConfirm: () -> Unit
            if (onHideFilters == 1) {
                title = stringResource(R.string.confirm_receipt)
                content = stringResource(R.string.confirm_receive_content)
                onConfirm = onLoadStatusCounts
            } else {
                title = null
                onConfirm = onAllChanged
            }
            ConfirmDialog(
                title = title,
                message = content,
                onConfirm = onConfirm,
                onCancel = onAllTypeChanged,
                onDismiss = onAllTypeChanged
            )
        }
    }

    /**
     * A spaced title above a rounded card. clip comes before background so the fill takes the 4dp
     * rounded shape. Padding comes after background so the tinted area includes the padding.
     */
    @Composable
    fun showTitleRow(
        title: String,
        amount: Double? = null,
        symbol: String = "",
        note: String? = null,
        textColor: Color = Color(0xFF99A3A3),
        enabled: Boolean = true,
        onCopy: () -> Unit = {}
    ) {
        SpacingTokens.SpacerL()
        AppText(text = title, style = HeaderSpec.BODY_LARGE)
        SpacingTokens.SpacerM()
        CardRow(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = SpacingTokens.spaceM, vertical = SpacingTokens.spaceL)
        ) {
            // The amount with its symbol, else the note in textColor; the copy link while enabled.
            PriceRow(enabled, onCopy, amount, symbol, note, textColor)
        }
    }

    /**
     * A full-width elevated surface. Its four parameters go into UploadButtonContent in the order
     * (i, selected, enabled, onClick), and the composable lambda that comes back is called
     * immediately.
     */
    @Composable
    fun showTabItem(
        i: Int,
        onClick: () -> Unit,
        selected: Boolean,
        enabled: Boolean
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shadowElevation = 4.dp
        ) {
            // Disabled while `selected` (the in-progress flag) is true, which blocks repeat taps;
            // "uploading" replaces the label then. `i` is a string resource id.
            UploadButtonContent(i, selected, enabled, onClick)()
        }
    }

    /**
     * Stacks the payment steps. Each child checks selectedPayData itself: the currency region
     * hides on step 2, the uploader shows only on step 2, and the copy-account block shows only on
     * step 1 with a non-zero accountId. Example: step 1 gives label, region and account details,
     * and step 2 gives label and uploader.
     */
    @Composable
    fun showBankAccountSection(
        bankAccount: BankAccount,
        selectedPayData: Int,
        selectedRecData: Int,
        onCopyClick: (Int, I18nCfg?) -> Unit,
        selectedPayChannel: Int,
        onChoosePayment: (Int) -> Unit,
        i18nCfg: I18nCfg,
        onCurrencySelected: (ClipboardManager, String) -> Unit,
        payDatas: List<Uri>,
        onReceiptSelected: (Uri) -> Unit,
        onPaymentSelected: (Int) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            showStepLabel(selectedPayData)
            SpacingTokens.SpacerXL()
            // Positional: selectedPayData becomes currencyIdx, selectedRecData the highlighted
            // index, onCopyClick the account tap, and i18nCfg the region.
            showCurrencyRegion(
                selectedPayData,
                selectedRecData,
                onCopyClick,
                i18nCfg,
                selectedPayChannel,
                onChoosePayment
            )
            showImageUploader(selectedPayData, payDatas, onReceiptSelected, onPaymentSelected)
            showCopyAccountButton(selectedPayData, bankAccount, onCurrencySelected)
        }
    }

    @Composable
    fun showCopyAccountButton(
        selectedPayData: Int,
        bankAccount: BankAccount,
        onCopyClick: (ClipboardManager, String) -> Unit
    ) {
        // The early return composes nothing, both on a step other than 1 and while the account is
        // unset with accountId 0.
        if (selectedPayData != 1 || bankAccount.accountId == 0L) {
            return
        }
        // The single item sits in a LazyColumn that fills the remaining space, so long bank
        // details scroll.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                showCopyableBankAccount(bankAccount, onCopyClick)
            }
        }
    }

    /**
     * Shows the account number in blue, followed by the bank details. Every tap hands the
     * clipboard service and the text to onCopyClick. This function never writes to the clipboard
     * itself.
     */
    @Composable
    fun showCopyableBankAccount(
        bankAccount: BankAccount,
        onCopyClick: (ClipboardManager, String) -> Unit
    ) {
        val context = LocalContext.current
        // The system clipboard service is looked up once and remembered for as long as this
        // composable stays in composition.
        val clipboardManager = remember {
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        PaddedColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            Text(
                text = bankAccount.account,
                color = Color.Blue,
                modifier = Modifier.clickable {
                    onCopyClick(clipboardManager, bankAccount.account)
                }
            )
            // The bank details, each value copied on a tap, and the copy-all link.
            BankAccountContent(bankAccount, onCopyClick, clipboardManager)(this)
        }
    }

    /**
     * Wires BankAccountViewModel into showBankPaymentContent. Argument order matches the
     * parameters one to one, with handleBackClick becoming the scaffold's back action.
     */
    @Composable
    fun BankPaymentScreen(
        viewModel: BankAccountViewModel = koinViewModel(),
        navController: NavController
    ) {
        val backStackEntry = navController.currentBackStackEntry
        val bankAccount by viewModel.bankAccount.collectAsState()
        val selectedPayData by viewModel.selectedPayData.collectAsState()
        val selectedRecData by viewModel.selectedRecData.collectAsState()
        val selectedPayChannel by viewModel.selectedPayChannel.collectAsState()
        val i18nCfg by viewModel.i18nCfg.collectAsState()
        val isPaying by viewModel.isPaying.collectAsState()
        val fileUris by viewModel.fileUris.collectAsState()
        val isEnabled by viewModel.isEnabled.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            viewModel.toastMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
        // The screen hands the view model its context (SuspendTask kind 24).
        LaunchedEffect(Unit) { SuspendTask(24, viewModel, context).run() }
        showBankPaymentContent(
            bankAccount,
            viewModel::handleBackClick,
            viewModel::payClick,
            selectedPayData,
            selectedRecData,
            viewModel::accountClick,
            selectedPayChannel,
            viewModel::currencyClick,
            i18nCfg,
            viewModel::copyClick,
            isPaying,
            fileUris,
            viewModel::addImg,
            viewModel::delImg,
            isEnabled
        )
        ResumeEffect(false) { viewModel.onResume() }
        LaunchedEffect(backStackEntry) {
            viewModel.onNavigationResult(backStackEntry)
        }
    }

    /**
     * Picks the bottom button text from the step: next_step by default and sure on step 2.
     * SelectionBar receives the step, isPaying and isEnabled, and PaymentSectionContent fills the
     * body with the scaffold padding. Omitted callbacks default to no-ops, so their taps do
     * nothing.
     */
    @Composable
    fun showBankPaymentContent(
        bankAccount: BankAccount,
        onChoosePayment: () -> Unit = {},
        onPayClick: (Int) -> Unit = {},
        selectedPayData: Int,
        selectedRecData: Int,
        onAccountClick: (Int, I18nCfg?) -> Unit = { _, _ -> },
        selectedPayChannel: Int,
        onCurrencyClick: (Int) -> Unit = {},
        i18nCfg: I18nCfg,
        onCopyClick: (ClipboardManager, String) -> Unit = { _, _ -> },
        isPaying: Boolean = false,
        fileUris: List<Uri>,
        addImg: (Uri) -> Unit = {},
        delImg: (Int) -> Unit = {},
        isEnabled: Boolean = false
    ) {
        var buttonText = R.string.next_step
        if (selectedPayData == 2) {
            buttonText = R.string.sure
        }
        AppScaffold(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            titleRes = R.string.payment_details,
            onBack = onChoosePayment,
            bottomBar = {
                SelectionBar(buttonText, onPayClick, selectedPayData, isPaying, isEnabled)
            }
        ) {
            PaymentSectionContent(
                bankAccount,
                selectedPayData,
                selectedRecData,
                onAccountClick,
                selectedPayChannel,
                onCurrencyClick,
                i18nCfg,
                onCopyClick,
                fileUris,
                addImg,
                delImg
            ).invoke(it)
        }
    }

    @Composable
    fun showCurrencyRegion(
        currencyIdx: Int,
        index: Int,
        onAccountClick: (Int, I18nCfg?) -> Unit,
        region: I18nCfg,
        payeeId: Int,
        onCurrencyClick: (Int) -> Unit
    ) {
        // Returns without drawing anything on step 2. Any other step value shows the region.
        if (currencyIdx == 2) {
            return
        }
        PaddedColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            // The settlement row: the home account (its region's country) or the USD account.
            AccountRow(index, onAccountClick, region, 1)(this)
            // A single selectable row at index 0. It is highlighted when selectedRecData is 0,
            // shows the region's name or an empty string, and passes the region along on tap.
            showAccountItem(
                text = region.name.orEmpty(),
                index = 0,
                selectedIndex = index,
                onAccountClick = onAccountClick,
                i18nCfg = region
            )
        }
    }

    /**
     * Renders the step number as plain text on a surface background.
     */
    @Composable
    fun showStepLabel(
        stepNumber: Int
    ) {
        PaddedColumn(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            Text(
                text = stepNumber.toString()
            )
        }
    }

    @Composable
    fun showImageUploader(
        maxImages: Int,
        fileUris: List<Uri>,
        addImg: (Uri) -> Unit,
        delImg: (Int) -> Unit
    ) {
        // The uploader exists only on step 2. On any other step the early return skips the picker
        // registration and the list below.
        if (maxImages != 2) {
            return
        }
        // The size is read once per composition. Each row removes its own position, so delImg gets
        // indices in fileUris as it stood when that row was drawn.
        val size = fileUris.size
        // Registers a GetContent picker. A picked Uri goes to addImg, and a cancelled pick
        // delivers null, which is ignored.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                addImg(uri)
            }
        }
        PaddedColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpacingTokens.spaceM)
        ) {
            Column {
                repeat(size) { index ->
                    Text(
                        text = fileUris[index].toString(),
                        modifier = Modifier.clickable { delImg(index) }
                    )
                }
                Button(onClick = { launcher.launch("image/*") }) {}
            }
        }
    }

    /**
     * A pull-to-refresh, load-more list of order cards with no gap between them. Callbacks that
     * take an order are bound to the card's order here, so showOrderDetail's plain buttons reach
     * the right order.
     */
    @Composable
    fun showImageList(
        onAddImage: (Long) -> Unit,
        onRemoveImage: (Order) -> Unit,
        selectedImages: List<Order>,
        canAddMore: Boolean,
        imagePicker: LoadMoreState,
        onAddClick: () -> Unit,
        onAddFromGallery: () -> Unit,
        onAddFromCamera: (Int, Int) -> Boolean,
        onViewAll: () -> Unit,
        onPreviewImage: (Order) -> Unit,
        onRemoveImage2: (Order) -> Unit
    ) {
        // canAddMore is the refreshing flag, imagePicker is the load-more state, and onAddClick,
        // onAddFromGallery and onAddFromCamera are the refresh, load-more and trigger callbacks.
        LoadMoreRefreshLayout(
            layoutType = 0,
            isRefreshing = canAddMore,
            loadMoreState = imagePicker,
            onRefresh = onAddClick,
            onLoadMore = onAddFromGallery,
            shouldTriggerLoadMore = onAddFromCamera,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            listContent = {
            items(selectedImages) { order ->
                showOrderDetail(
                    order = order,
                    onOrderClick = onAddImage,
                    onUpdateShipping = { onRemoveImage(order) },
                    onCancelOrder = onViewAll,
                    onUseMarketCoupon = { onPreviewImage(order) },
                    onClick = { onRemoveImage2(order) }
                )
            }
            }
        )
    }

    /**
     * One tab per OrderStatus in entry order, labelled with the status title plus "(n)" when
     * counts has a value at that index. Example: counts [3, 0] over five statuses gives "(3)" and
     * "(0)" on the first two tabs and no suffix on the rest.
     */
    @Composable
    fun showTabBar(
        selectedTab: Int,
        onTabSelected: (Int) -> Unit,
        tabItems: @Composable (Int) -> OrderPageState,
        counts: List<Long> = emptyList()
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedTab,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTab]))
            },
            divider = {},
        ) {
            OrderStatus.entries.forEachIndexed { index, status ->
                Tab(
                    selected = selectedTab == index,
                    onClick = { onTabSelected(index) },
                    text = { Text(text = stringResource(status.titleRes) + (counts.getOrNull(index)?.let { "($it)" } ?: "")) }
                )
            }
        }
    }

    /**
     * One step of a step indicator. Steps before selectedTab show the ic_success_circle drawable,
     * tinted and clipped to a 10dp circle. The others get a spacer of the same size so the labels
     * stay aligned. Example: with selectedTab 2, steps 0 and 1 show the icon, step 2 is
     * highlighted, and step 3 is plain.
     */
    @Composable
    fun showSuccessIndicator(
        selectedTab: Int,
        index: Int,
        text: Int
    ) {
        if (selectedTab > index) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painterResource(R.drawable.ic_success_circle),
                null,
                Modifier
                    .size(10.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
            )
        } else {
            Spacer(modifier = Modifier.size(10.dp))
        }
        SpacingTokens.SpacerXS()

        // Tab label
        var color = MaterialTheme.colorScheme.onSurfaceVariant
        var fontWeight = FontWeight.Medium
        // Only the current step's label is primary and SemiBold. Finished and upcoming steps share
        // onSurfaceVariant at Medium weight.
        if (selectedTab == index) {
            color = AppColors.primary
            fontWeight = FontWeight.SemiBold
        }
        // text is a string resource id, resolved here, and the label is centred.
        AppText(
            text = stringResource(id = text),
            style = HeaderSpec.BODY_MEDIUM,
            color = color,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }

}
