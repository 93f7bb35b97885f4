// App kinds of app.animation.MultiLambda that wait (README, "Kept out of the build"), moved unchanged; each goes
// back into MultiLambda's dispatch when what it names compiles. Out of the build.
package app.animation

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.activity.CouponListViewModel
import app.binding.CouponStateAction
import app.cart.CartLineContent
import app.cart.ui.CartComposableSingletons
import app.coroutine.SuspendTask
import app.coupon.CouponPageAction
import app.binding.CouponStepCheck
import app.inquiry.InquiryListViewModel
import app.inquiry.LoadStateHandler
import app.inquiry.ui2.InquiryQuantityAction
import app.model.coupon.CouponTabState
import app.model.order.OrderTabState
import app.order.OrderListViewModel
import app.result3.CartLine
import app.result3.InquiryUiState
import app.result3.LoadMoreState
import app.shop.ui.SettingsActionLambda
import app.text.MaterialText
import app.theme.TextColorToken
import app.theme.TextStyleToken
import app.ui.order.OrderComposables
import app.ui2.QuantityAction
import app.order.ui2.QuantityValidator
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import compose.theme.ColorPalette
import compose.theme.ShapeTokens
import compose.theme.SpacingTokens
import inquiry.InquiryTabState

/**
 * Runs the composable body chosen by kind with the captured value. p1 is a scope, row, padding or
 * page index, p2 is the composer and p3 is the changed mask. Kinds 1, 4, 5 and 8 emit content and
 * return Unit. Kind 6, kind 9 and every other kind build and return a tab state. Each branch casts
 * captured and the arguments to its own types, so a mismatch throws ClassCastException.
 */
private fun MultiLambda.invokeAreas(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        1 -> {
            // Image, title and description all come from this one captured object, and scope is
            // not used.
            val guide = captured as CouponStateAction
            val scope = p1 as f0.x_2
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            // With mask 17, only a value whose masked result is 16 passes false to O. For example,
            // changed = 16 gives false, and 0 or 17 give true.
            if (composer.O((changed and 1), (changed and 17) != 16)) {
                // The image resource goes through z9.a_2.x, and 240f goes to d_2.g on the base
                // modifier s1.o_2.a. The trailing 432 and 120 are passed as they are.
                o8.b_2.i(
                    z9.a_2.x(guide.imageRes, 0, composer), "Guide",
                    androidx.compose.foundation.layout.d_2.g(s1.o_2.a, 240f),
                    null, null, 0f, composer, 432, 120
                )
                // The spacers sit between the image, title and description, so the order of these
                // calls sets the order in which they are emitted.
                SpacingTokens.SpacerXL(0, composer)
                MaterialText(
                    guide.title,
                    null, null, TextStyleToken.DISPLAY_MEDIUM, 0L, g3.t_2.q,
                    0L, n3.k_2(3), 0L, 0, false, 0, 0, null,
                    null, false, composer, 199680, 0, 2096086
                )
                SpacingTokens.SpacerL(0, composer)
                val description = guide.description
                // Only the description gets a_2.l with SpacingTokens.spaceXXL, the SECONDARY
                // colour token and a y5.t_2.z(24) value. The title uses neither.
                MaterialText(
                    description,
                    androidx.compose.foundation.layout.a_2.l(s1.o_2.a, SpacingTokens.spaceXXL, 0f, 2),
                    TextColorToken.SECONDARY, TextStyleToken.BODY_LARGE, 0L, null,
                    0L, n3.k_2(3), y5.t_2.z(24), 0, false, 0, 0,
                    null, null, false, composer, 3456, 48, 2094064
                )
            } else {
                // On the false path nothing is emitted in this pass, and R is the only call made.
                composer.R()
            }
            Unit as Any?
        }

        6 -> {
            // Kind 6 builds the coupon tab for one page. It turns five view model collections into
            // state, starts one effect, and remembers four callbacks before packing them into a
            // CouponTabState.
            val viewModel = captured as CouponListViewModel
            val page = p1 as Int
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            // This X call is matched by q(false) just before the return, and the tab state is
            // built between them. Any early exit added here would skip the q(false).
            composer.X(1376467880)
            // page must have an entry in each of the five collections, and each entry must cast to
            // gn.o0_2. Otherwise the cast throws ClassCastException.
            val pageRowsState = g1.b_2.m(
                viewModel.pageRowFlows[page] as gn.o0_2<*>,
                composer
            )
            val loadedState = g1.b_2.m(
                viewModel.loadedFlags[page] as gn.o0_2<*>,
                composer
            )
            val selectModeState = g1.b_2.m(
                viewModel.isSelectMode[page] as gn.o0_2<*>,
                composer
            )
            val selectedIndex = g1.b_2.m(
                viewModel.selectedIndexState[page] as gn.o0_2<*>,
                composer
            )
            val pageNumberState = g1.b_2.m(
                viewModel.pageNumbers[page] as gn.o0_2<*>,
                composer
            )
            // The context comes from composer.k with AndroidCompositionLocals_androidKt.b and must
            // cast to Context.
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            // The effect is rebuilt when either the view model or the context changes. It is
            // handed to g1.b_2.f with Unit as its key.
            val effectChanged = composer.i(viewModel) or composer.i(context)
            var effect = composer.L()
            // A SuspendTask is built when either input changed or L returns the g1.n_2.a marker,
            // and it is then passed to i0. Otherwise the value from L is reused.
            if (effectChanged || effect === g1.n_2.a) {
                effect = SuspendTask(
                    viewModel,
                    context, null, 17
                )
                composer.i0(effect)
            }
            g1.b_2.f(
                effect as Function2<*, *, *>, composer, Unit
            )
            // Each flow's current value must match the type cast here, or a ClassCastException is
            // thrown.
            val uiState = pageRowsState.value as InquiryUiState
            // Three casts are non-null, so a flow whose current value is null throws
            // NullPointerException here.
            val items = loadedState.value as List<*>
            val selectMode = selectModeState.value as Boolean
            val loadMoreState = selectedIndex.value as LoadMoreState
            // The same viewModel test is repeated before each of the four callbacks, and the
            // checks run in a fixed order on every pass.
            val viewModelChanged = composer.i(viewModel)
            // Kotlin gives `and` and `xor` equal precedence, so this is (changed and 14) xor 6.
            // For changed = 0 it is 6, and composer.e(page) is consulted. For changed = 4 it is 2,
            // but (changed and 6) == 4 still forces a rebuild. For changed = 2 it is 4, and
            // neither page test fires.
            val pageBits = (changed and 14 xor 6)
            // Each of the four callbacks below is rebuilt when the view model or page changes, so
            // none keeps acting on an earlier page.
            val refreshChanged = viewModelChanged or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRefresh = composer.L()
            if (refreshChanged || rememberedRefresh === g1.n_2.a) {
                // The third argument selects the action. CouponPageAction is built with 0, 1 and 2
                // for the values later passed as onRefresh, onLoadMore and onRetry.
                rememberedRefresh = CouponPageAction(
                    viewModel, page,
                    0
                )
                composer.i0(rememberedRefresh)
            }
            val onRefresh = rememberedRefresh as Function0<Unit>
            // composer.i(viewModel) is called again here instead of reusing viewModelChanged, so
            // each callback makes its own call.
            val loadMoreChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedLoadMore = composer.L()
            if (loadMoreChanged || rememberedLoadMore === g1.n_2.a) {
                rememberedLoadMore = CouponPageAction(
                    viewModel, page,
                    1
                )
                composer.i0(rememberedLoadMore)
            }
            val onLoadMore = rememberedLoadMore as Function0<Unit>
            // For example, with changed = 2 and an unchanged view model, neither page test fires,
            // and the value from L is kept unless it is the g1.n_2.a marker.
            val retryChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRetry = composer.L()
            if (retryChanged || rememberedRetry === g1.n_2.a) {
                rememberedRetry = CouponPageAction(
                    viewModel, page,
                    2
                )
                composer.i0(rememberedRetry)
            }
            val onRetry = rememberedRetry as Function0<Unit>
            val itemActionChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedItemAction = composer.L()
            if (itemActionChanged || rememberedItemAction === g1.n_2.a) {
                // Only the item action is a CouponStepCheck, and it is cast to a two-argument
                // function instead of Function0.
                rememberedItemAction = CouponStepCheck(
                    viewModel, page,
                    0
                )
                composer.i0(rememberedItemAction)
            }
            val onItemAction = rememberedItemAction as Function2<*, *, *>
            // Number.toLong() accepts either an Int or a Long value, and any other type throws
            // ClassCastException.
            val pageNumber = (pageNumberState.value as Number).toLong()
            // CouponTabState takes its arguments by position, so swapping two of the callbacks
            // would change which action each slot runs.
            val tabState =
                CouponTabState(
                    uiState, items,
                    selectMode, loadMoreState, onRefresh, onLoadMore, onRetry,
                    onItemAction,
                    pageNumber
                )
            composer.q(false)
            // The cast to Any? only widens the type, and the tab state built for this page is
            // returned unchanged.
            tabState as Any?
        }

        8 -> {
            // onSelect is the only capture. It feeds the click callback and is not otherwise
            // called in this branch.
            val onSelect = captured as Function1<*, *>
            val row = p1 as f0.l1_2
            val composer = p2 as g1.s_2
            var changed = p3 as Int
            // The 6 bits are filled only when the caller left them at 0. A true g(row) sets 4 and
            // a false one sets 2, so changed = 16 becomes 20 or 18.
            if ((changed and 6) == 0) {
                changed = changed or if (!composer.g(row)) 2 else 4
            }
            // O gets false only when changed and 0x13 equals 18. For example, 18 and 22 give false
            // while 20 gives true, so after the fill above, 16 with g(row) true goes on to emit.
            if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                // The label is read from R.string.photo_album through o6.i_2.J for the current
                // composer.
                val label = o6.i_2.J(
                    R.string.photo_album,
                    composer
                )
                val clipped = e9.d_2.f(
                    s1.o_2.a, ShapeTokens.defaultShape
                )
                // The click callback is rebuilt only when onSelect changes. Otherwise the stored
                // SettingsActionLambda is reused.
                val callbackChanged = composer.g(onSelect)
                var onClick = composer.L()
                if (callbackChanged || onClick === g1.n_2.a) {
                    onClick = SettingsActionLambda(
                        9, onSelect
                    )
                    composer.i0(onClick)
                }
                // onClick is handed to androidx.compose.foundation.a_2.d together with the clipped
                // modifier, and that result is then passed to a_2.j with SpacingTokens.spaceS. The
                // label reaches the content through OrderComposables kind 3, wrapped by o1.c_2.d
                // under key 1408847616.
                android.support.v4.media.session.a_2.f(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.d(
                            clipped, false, null,
                            onClick as Function0<Unit>, 15
                        ), SpacingTokens.spaceS
                    ), false, 0f,
                    o1.c_2.d(
                        1408847616,
                        OrderComposables(
                            label, 3
                        ),
                        composer
                    ),
                    composer, 3120, 4
                )
                // This call comes after the content above, so whatever f0.g_2.d emits follows it
                // in the row. It uses row.c with weight 1f and true.
                f0.g_2.d(composer, row.c(s1.o_2.a, 1f, true))
            } else {
                composer.R()
            }
            Unit as Any?
        }

        5 -> {
            // Kind 5 shows one cart line inside the padding it receives, between the b0 and
            // q(true) calls.
            val cartLine = captured as CartLine
            val padding = p1 as f0.d1_2
            val composer = p2 as g1.s_2
            var changed = p3 as Int
            // Here a true g(padding) sets 4 and a false one sets 2, the same mapping as kind 8.
            // For example, changed 0 becomes 4 or 2 before the mask test below.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.g(padding)) 4 else 2
            }
            if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                // The padding is applied to d_2.c through a_2.i, and p9.b_2.x(0, 1, composer) is
                // passed to p9.b_2.I with 14.
                val modifier = p9.b_2.I(
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.d_2.c,
                        padding
                    ),
                    p9.b_2.x(0, 1, composer), null, 14
                )
                val measurePolicy = f0.v_2.a(
                    f0.l_2.c, s1.c_2.v, composer, 0
                )
                // composer.T is read before b0 is called, so the hash comes from the state before
                // that call.
                val keyHash = composer.T
                // This folds the 64-bit key into 32 bits by xoring its halves. For
                // 0x0000000100000002 it gives 1 xor 2 = 3. The badge in case 4 uses the same fold.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                // The map, the materialized modifier and the factory are all read before b0, so
                // nothing runs between b0 and the branch on S.
                val localMap = composer.m()
                val materialized = s1.a_2.c(composer, modifier)
                val factory = r2.j.b
                composer.b0()
                // S alone decides between l(factory) and l0(). The y calls that follow run on both
                // paths.
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                // The three y calls pass measurePolicy, localMap and materialized under the keys
                // r2.j.f, r2.j.e and r2.j.d. hash goes through w.a_2.p on its own.
                g1.b_2.y(
                    r2.j.f, composer, measurePolicy
                )
                g1.b_2.y(
                    r2.j.e, composer, localMap
                )
                val setHash = r2.j.g
                // The hash reaches w.a_2.p only when S is true or the value from L differs from
                // it, so an unchanged hash is not passed again.
                if (composer.S || composer.L() != hash) {
                    w.a_2.p(
                        hash, composer, hash, setHash
                    )
                }
                g1.b_2.y(
                    r2.j.d, composer, materialized
                )
                // CartLineContent gets cartLine and CartComposableSingletons.defaultSlot, with
                // five nulls and the masks 1572864 and 62 passed as they are.
                CartLineContent(
                    cartLine, null, null, null, null, null,
                    CartComposableSingletons.defaultSlot, composer,
                    1572864, 62
                )
                // This q(true) matches b0 at 360, after CartLineContent has been emitted inside
                // the block.
                composer.q(true)
            } else {
                // As in the other branches, a false result from O emits nothing, and only R is
                // called.
                composer.R()
            }
            Unit as Any?
        }

        4 -> {
            // Kind 4 shows one session row: the creation time, a small spacer, and then either the
            // unread badge or a wider spacer.
            val session = captured as ImSession
            val scope = p1 as f0.x_2
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            // This uses the same mask 17 test as kind 1, and nothing fills the changed bits first.
            if (composer.O((changed and 1), (changed and 17) != 16)) {
                MaterialText(
                    session.createTime, null, null, TextStyleToken.BODY_SMALL, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, false, composer, 3072, 0, 2097142
                )
                SpacingTokens.SpacerS(0, composer)
                val unreadCount = session.unreadCount
                // The badge appears only for a count above zero, and zero or negative counts get
                // SpacerM instead. Each branch opens with its own X key and ends with q(false).
                if (unreadCount > 0) {
                    // Unread badge showing the count
                    composer.X(-811956090)
                    val background = androidx.compose.foundation.a_2.b(
                        s1.o_2.a, ColorPalette.paletteColor33, o0.e_2.a
                    )
                    // The same 14f is passed to both d_2.k and d_2.c, so one value governs both
                    // calls.
                    val badgeSize = 14f
                    val badgeModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.layout.d_2.k(
                                background, badgeSize, 0f, 2
                            ), badgeSize
                        ), 4f, 0f, 2
                    )
                    // The badge repeats the b0, y and w.a_2.p steps of kind 5, with its own
                    // measure policy built from s1.c_2.n and false.
                    val measurePolicy = f0.p_2.d(
                        s1.c_2.n, false
                    )
                    val keyHash = composer.T
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val materialized = s1.a_2.c(composer, badgeModifier)
                    val factory = r2.j.b
                    composer.b0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(
                        r2.j.f, composer, measurePolicy
                    )
                    g1.b_2.y(
                        r2.j.e, composer, localMap
                    )
                    val setHash = r2.j.g
                    if (composer.S || composer.L() != hash) {
                        w.a_2.p(
                            hash, composer, hash, setHash
                        )
                    }
                    g1.b_2.y(
                        r2.j.d, composer, materialized
                    )
                    // The count is shown as its decimal text with no cap on digits. For example,
                    // 120 shows as "120".
                    val countText = unreadCount.toString()
                    // The font size and line height both come from y5.t_2.z(9).
                    val fontSize = y5.t_2.z(9)
                    val lineHeight = y5.t_2.z(9)
                    c1.e5_2.b(
                        countText, null, (composer.k(c1.f0_2.a) as c1.e0_2).p, fontSize, null,
                        null, 0L, null, lineHeight, 0, false, 0, 0, null, null, composer, 24576, 48, 260074
                    )
                    // q(true) matches b0 at 427, and q(false) matches X at 407. Both are needed
                    // before leaving this branch.
                    composer.q(true)
                    composer.q(false)
                } else {
                    // With no badge, the else branch emits only SpacerM under its own key and
                    // closes with q(false).
                    composer.X(-811183322)
                    SpacingTokens.SpacerM(0, composer)
                    composer.q(false)
                }
            } else {
                composer.R()
            }
            Unit as Any?
        }

        9 -> {
            // Kind 9 follows the same steps as kind 6 for OrderListViewModel, using QuantityAction
            // kinds 0, 1 and 2 and a QuantityValidator. Unlike kind 6, it starts no effect.
            val viewModel = captured as OrderListViewModel
            val page = p1 as Int
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            composer.X(-1051366205)
            // page must index fromPage, keyword, refreshingState, keywordState and
            // selectedTabState, and each entry must cast to gn.o0_2 or the cast throws.
            val pageState = g1.b_2.m(
                viewModel.fromPage[page] as gn.o0_2<*>, composer
            )
            val keywordItems = g1.b_2.m(
                viewModel.keyword[page] as gn.o0_2<*>, composer
            )
            val refreshing = g1.b_2.m(
                viewModel.refreshingState[page] as gn.o0_2<*>, composer
            )
            val keywordLoadState = g1.b_2.m(
                viewModel.keywordState[page] as gn.o0_2<*>, composer
            )
            val selectedTab = g1.b_2.m(
                viewModel.selectedTabState[page] as gn.o0_2<*>, composer
            )
            val uiState = pageState.value as InquiryUiState
            val items = keywordItems.value as List<*>
            // refreshingState supplies the Boolean slot that kind 6 fills from isSelectMode, and a
            // null value throws here.
            val isRefreshing = refreshing.value as Boolean
            val loadMoreState = keywordLoadState.value as LoadMoreState
            val viewModelChanged = composer.i(viewModel)
            // pageBits uses the same precedence as in kind 6. For example, changed = 0 gives 6, so
            // composer.e(page) decides whether each callback is rebuilt.
            val pageBits = (changed and 14 xor 6)
            val refreshChanged = viewModelChanged or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRefresh = composer.L()
            if (refreshChanged || rememberedRefresh === g1.n_2.a) {
                rememberedRefresh = QuantityAction(
                    viewModel, page,
                    0
                )
                composer.i0(rememberedRefresh)
            }
            val onRefresh = rememberedRefresh as Function0<Unit>
            val loadMoreChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedLoadMore = composer.L()
            if (loadMoreChanged || rememberedLoadMore === g1.n_2.a) {
                rememberedLoadMore = QuantityAction(
                    viewModel, page,
                    1
                )
                composer.i0(rememberedLoadMore)
            }
            val onLoadMore = rememberedLoadMore as Function0<Unit>
            val retryChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRetry = composer.L()
            if (retryChanged || rememberedRetry === g1.n_2.a) {
                rememberedRetry = QuantityAction(
                    viewModel, page,
                    2
                )
                composer.i0(rememberedRetry)
            }
            val onRetry = rememberedRetry as Function0<Unit>
            val itemActionChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedItemAction = composer.L()
            if (itemActionChanged || rememberedItemAction === g1.n_2.a) {
                // The item action is a QuantityValidator of kind 0 and is cast to a two-argument
                // function.
                rememberedItemAction = QuantityValidator(
                    viewModel, page,
                    0
                )
                composer.i0(rememberedItemAction)
            }
            val onItemAction = rememberedItemAction as Function2<*, *, *>
            // The page number comes from selectedTabState and is read as a Number, so either an
            // Int or a Long works.
            val pageNumber = (selectedTab.value as Number).toLong()
            val tabState =
                OrderTabState(
                    uiState, items,
                    isRefreshing, loadMoreState, onRefresh, onLoadMore, onRetry,
                    onItemAction,
                    pageNumber
                )
            // q(false) closes what X(-1051366205) opened, and the branch has no exit between them.
            composer.q(false)
            tabState as Any?
        }

        else -> {
            // Every kind outside 0 to 10 lands here, so captured must be an InquiryListViewModel
            // or the cast throws.
            val viewModel = captured as InquiryListViewModel
            // The default branch builds the inquiry tab from five InquiryListViewModel collections
            // indexed by page. It follows the same steps as kind 9.
            val page = p1 as Int
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            composer.X(-1604517206)
            // Each of uiStates, itemLists, refreshingStates, loadMoreStates and pageNumbers must
            // hold an entry for page that casts to gn.o0_2.
            val uiStateFlow = g1.b_2.m(
                viewModel.uiStates[page] as gn.o0_2<*>, composer
            )
            val itemsFlow = g1.b_2.m(
                viewModel.itemLists[page] as gn.o0_2<*>, composer
            )
            val refreshingFlow = g1.b_2.m(
                viewModel.refreshingStates[page] as gn.o0_2<*>, composer
            )
            val loadMoreFlow = g1.b_2.m(
                viewModel.loadMoreStates[page] as gn.o0_2<*>, composer
            )
            val pageNumberFlow = g1.b_2.m(
                viewModel.pageNumbers[page] as gn.o0_2<*>, composer
            )
            val uiState = uiStateFlow.value as InquiryUiState
            val items = itemsFlow.value as List<*>
            val isRefreshing = refreshingFlow.value as Boolean
            val loadMoreState = loadMoreFlow.value as LoadMoreState
            val viewModelChanged = composer.i(viewModel)
            val pageBits = (changed and 14 xor 6)
            val refreshChanged = viewModelChanged or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRefresh = composer.L()
            if (refreshChanged || rememberedRefresh === g1.n_2.a) {
                // The three Function0 callbacks are InquiryQuantityAction kinds 0, 1 and 2, built
                // over the same view model and page.
                rememberedRefresh = InquiryQuantityAction(
                    viewModel, page,
                    0
                )
                composer.i0(rememberedRefresh)
            }
            val onRefresh = rememberedRefresh as Function0<Unit>
            val loadMoreChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedLoadMore = composer.L()
            if (loadMoreChanged || rememberedLoadMore === g1.n_2.a) {
                rememberedLoadMore = InquiryQuantityAction(
                    viewModel, page,
                    1
                )
                composer.i0(rememberedLoadMore)
            }
            val onLoadMore = rememberedLoadMore as Function0<Unit>
            val retryChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedRetry = composer.L()
            if (retryChanged || rememberedRetry === g1.n_2.a) {
                rememberedRetry = InquiryQuantityAction(
                    viewModel, page,
                    2
                )
                composer.i0(rememberedRetry)
            }
            val onRetry = rememberedRetry as Function0<Unit>
            val itemActionChanged = composer.i(viewModel) or ((pageBits > 4 && composer.e(page)) ||
                    (changed and 6) == 4)
            var rememberedItemAction = composer.L()
            if (itemActionChanged || rememberedItemAction === g1.n_2.a) {
                // The item action here is a LoadStateHandler of kind 1, not kind 0 as in the other
                // tab branches.
                rememberedItemAction = LoadStateHandler(
                    viewModel, page,
                    1
                )
                composer.i0(rememberedItemAction)
            }
            val onItemAction = rememberedItemAction as Function2<*, *, *>
            // As in kind 6, the page number is read as a Number, so an Int or a Long value both
            // work.
            val pageNumber = (pageNumberFlow.value as Number).toLong()
            val tabState =
                InquiryTabState(
                    uiState, items,
                    isRefreshing, loadMoreState, onRefresh, onLoadMore, onRetry,
                    onItemAction,
                    pageNumber
                )
            // This q(false) closes the X(-1604517206) opened at the start of the branch, and it
            // runs on every pass because no path leaves the branch before it.
            composer.q(false)
            tabState as Any?
        }
}
