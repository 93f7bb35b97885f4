/*
 * Builds the cart and product bottom sheets. RalveLioBottomSheet keeps a fully expanding sheet
 * state in step with visible and hands it to AppBottomSheet. Its body is RalveLioContent, which
 * works out a maximum list height from the window and passes it down. The path then runs through
 * CartListSlot to RalveLioList to one RalveLioItem per product. Each row's quantity and delete
 * callbacks are bound to that row's product on the way back up. ProductBottomSheet repeats the
 * same sheet pattern for a single Product, and InquiryInfoRow is a divided title/value line.
 */
package ralvelio

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import androidx.compose.material3.HorizontalDivider as LineDivider
import androidx.compose.material3.MaterialTheme
import app.task.AppUtils.Companion.CenteredRow as CenterRow
import app.task.AppUtils.Companion.PaddedColumn as TopColumn
import app.task.AppUtils.Companion.PaddedColumn as WrapColumn
import app.util.AppUtils.showBottomSheet as AppBottomSheet
import text.AppText
import compose.theme.SpacingTokens

/**
 * 장바구니 상품 행.
 */
@Composable
fun RalveLioItem(
    item: InquiryProduct,
    onQuantityChange: (shopId: Int, qty: Int) -> Unit,
    onCartDel: () -> Unit,
) {
    // Weight 1f gives the name and price column all width left after the delete button is
    // measured, so the button keeps its size at the row's end.
    CenterRow {
        TopColumn(Modifier.weight(1f)) {
            CartRowNameSlot(
                cartProduct = item,
                onQuantityChange = onQuantityChange,
            )
        }
        CartDeleteButton(onClick = onCartDel)
    }
}

/**
 * 장바구니 하단 시트.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RalveLioBottomSheet(
    visible: Boolean,
    cartList: List<InquiryProduct>,
    onDismiss: () -> Unit = {},
    onUpdateCartItemCount: (InquiryProduct, Int, Int) -> Unit = { _, _, _ -> },
    onClearAll: () -> Unit = {},
    onCartDel: (InquiryProduct) -> Unit = {},
    onBackClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {
    // The sheet goes straight to expanded with no half-open stop. Because confirmValueChange
    // always returns true, swipe-down and every other state change are accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )
    // visible 값에 따라 시트를 열고 닫음
    LaunchedEffect(visible) {
        // Keying on visible relaunches the effect on each change, which cancels a show or hide
        // animation still running if the flag flips mid-way.
        if (visible) sheetState.show() else sheetState.hide()
    }
    // onDismiss serves as both the sheet's dismissal and the content's onClose, so closing from
    // the bottom bar and swiping the sheet away reach the same callback.
    AppBottomSheet(
        visible = visible,
        headerContent = { RalveLioSheetTitle(cartList, onClearAll) },
        onDismiss = onDismiss,
        sheetState = sheetState,
        showDragHandle = false,
        horizontalPadding = SpacingTokens.spaceM,
        shape = RoundedCornerShape(0),
        minHeight = SpacingTokens.spaceL,
    ) {
        RalveLioContent(
            cartList = cartList,
            onUpdateCartItemCount = onUpdateCartItemCount,
            onCartDel = onCartDel,
            onClose = onDismiss,
            onBackClick = onBackClick,
            onConfirmClick = onConfirmClick,
        )
    }
}

/**
 * 장바구니 시트 본문.
 */
@Composable
fun RalveLioContent(
    cartList: List<InquiryProduct>,
    onUpdateCartItemCount: (InquiryProduct, Int, Int) -> Unit,
    onCartDel: (InquiryProduct) -> Unit,
    onClose: () -> Unit,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // containerSize is in pixels and is converted with the current density. For example, an 800dp
    // window gives 420dp, while a 500dp window gives 120dp, which is raised to 200dp.
    val windowInfo = LocalWindowInfo.current
    // 창 높이에서 380dp 를 뺀 목록 최대 높이 (최소 200dp)
    val maxHeight = (with(LocalDensity.current) { windowInfo.containerSize.height.toDp() } - 380.dp)
        .coerceAtLeast(200.dp)
    WrapColumn(
        Modifier.pointerInput(Unit) {
            // A tap that no child consumes clears focus and hides the keyboard if one is
            // available, for example after typing in a quantity field.
            detectTapGestures(onTap = {
                focusManager.clearFocus()
                keyboardController?.hide()
            })
        },
    ) {
        CartListSlot(
            cartList = cartList,
            maxHeight = maxHeight,
            onUpdateCartItemCount = onUpdateCartItemCount,
            onCartDel = onCartDel,
            onClose = onClose,
            onBackClick = onBackClick,
            onConfirmClick = onConfirmClick,
        )
    }
}

/**
 * 장바구니 상품 목록.
 */
@Composable
fun RalveLioList(
    maxHeight: Dp,
    cartList: List<InquiryProduct>,
    onUpdateCartItemCount: (InquiryProduct, Int, Int) -> Unit,
    onCartDel: (InquiryProduct) -> Unit,
) {
    // The max height makes the list scroll inside the sheet once its items exceed the cap; shorter
    // lists wrap their content.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.spaceM),
    ) {
        // Each row's lambdas capture its item, so a (shopId, qty) edit becomes
        // onUpdateCartItemCount(item, shopId, qty).
        items(cartList) { item ->
            RalveLioItem(
                item = item,
                onQuantityChange = { shopId, qty -> onUpdateCartItemCount(item, shopId, qty) },
                onCartDel = { onCartDel(item) },
            )
        }
    }
}

/**
 * 제목/값 정보 행.
 */
@Composable
fun InquiryInfoRow(
    title: String,
    value: String,
) {
    // The row is at least 50dp tall, and the divider below separates consecutive info rows.
    CenterRow(modifier = Modifier.heightIn(min = 50.dp)) {
        AppText(text = title)
        AppText(text = value)
    }
    LineDivider(color = MaterialTheme.colorScheme.outlineVariant)
}

/**
 * 상품 정보 하단 시트.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit = {},
    product: Product,
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )
    // visible 값에 따라 시트를 열고 닫음
    LaunchedEffect(visible) {
        if (visible) sheetState.show() else sheetState.hide()
    }
    // This uses the same show/hide handling as the cart sheet, but with narrower horizontal
    // padding and AppBottomSheet's default shape.
    AppBottomSheet(
        visible = visible,
        headerContent = { ProductSheetTitle() },
        onDismiss = onDismiss,
        sheetState = sheetState,
        showDragHandle = false,
        horizontalPadding = SpacingTokens.spaceS,
        minHeight = SpacingTokens.spaceL,
    ) {
        ProductSheetContent(product)
    }
}
