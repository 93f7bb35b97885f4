/*
 * Supplies the content of five unrelated screen sections through one three-argument callback
 * chosen by branch. Branch 0 is a row showing an image and title when MemberStatus is EXPIRED.
 * Branch 1 is a list of four settings links, and branch 2 a deals section with an image pager, an
 * indicator and padded content below. Branch 3 is an order detail column, and any other value an
 * inquiry row. The four constructor slots are untyped, so each branch casts first through fourth
 * to the types it needs and throws ClassCastException if the caller stored values meant for
 * another branch. Callbacks passed to children are cached the same way throughout: a wrapper is
 * rebuilt and handed to i0() only when g() reports true or L() returns the sentinel n_2.a.
 */
package app.coupon

import app.render.e0_2
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import app.privacy.ActionLambda
import app.privacy.ListItemsLambda
import app.task.AppEventLogger
import app.task.AppUtils
import f0.ColumnScope
import f0.PaddingValues
import f0.RowScope
import g1.n_2
import g1.s_2
import g3.FontWeight
import app.login.LoginSectionLambda
import app.banner.BannerKt
import app.shop.ui.SafeListProvider
import compose.theme.SpacingTokens
import kotlin.jvm.internal.Ref
import lk.MaterialText
import app.login2.NotificationPermission
import ui.indicator.PagerIndicators
import rg.BodyMedium
import app.order.ui2.OrderScreenComposables
import app.order.ui2.OrderSummaryRows
import app.address.ui.AddressComponents
import app.compose.wrapper.InquiryViewKt
import app.inquiry.ui2.InquiryActionLambda

/**
 * Branches 0 to 3 each have their own case; any other value, negative ones included, takes the
 * inquiry case.
 */
public class SectionContentLambda(public val first: Any?, public val second: Any?, public val third: Any?, public val fourth: Any?, public val branch: Int): Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Sentinel compared with the value returned by L() to decide whether a cached wrapper has
        // to be built.
        val empty = n_2.a
        // Every modifier chain in this method starts from this base value.
        val modifier = s1.o_2.a
        when (branch) {
            0 -> {
                val m = this.first as MemberStatus
                val bannerAssetPath = this.second as Ref.IntRef
                val bannerTitle = this.third as Ref.IntRef
                val bannerDescription = this.fourth as Ref.LongRef
                val scope = p1 as RowScope
                val composer = p2 as s_2
                val hidden = p3 as Int
                // (hidden and 17) != 16 is false only when bit 4 is set and bit 0 clear, e.g.
                // hidden = 16 gives false, and 17 or 0 give true.
                if (composer.O(hidden and 1, (hidden and 17) != 16)) {
                    // Only EXPIRED shows the image and title; every other status emits just
                    // f0.g_2.d with the same d_2.j(modifier, 78) chain that the image uses.
                    if (m == MemberStatus.EXPIRED) {
                        composer.X(-1831104552)
                        val columnMeasurePolicyInstance = f0.p_2.d(s1.c_2.n, false)
                        val prevComposableHash = composer.T
                        // Folds T into an Int by xor-ing it with itself shifted right 32 bits; for
                        // a 64-bit T this matches Long.hashCode(), e.g. 0x0000000100000002 gives
                        // 3.
                        val n = (prevComposableHash xor (prevComposableHash ushr 32)).toInt()
                        val applier = composer.m()
                        val columnModifierCombined = s1.a_2.c(composer, modifier)
                        val factory = r2.j.b
                        composer.b0()
                        // Exactly one of l(factory) or l0() runs, chosen by S, before the y(...)
                        // calls below.
                        if (composer.S) {
                            composer.l(factory)
                        } else {
                            composer.l0()
                        }
                        g1.b_2.y(r2.j.f, composer, columnMeasurePolicyInstance);g1.b_2.y(r2.j.e, composer, applier)
                        val materialIf = r2.j.g
                        // p is called only when S is true or L() no longer equals the folded value
                        // n, so an unchanged value skips the call.
                        if (composer.S ||
                            !(composer.L() == n)
                        ) {
                            w.a_2.p(n, composer, n, materialIf)
                        }
                        g1.b_2.y(r2.j.d, composer, columnModifierCombined)
                        BannerKt.AppImage(
                            (bannerAssetPath.element),
                            androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.j(modifier, 78), 30),
                            null,
                            null,
                            0L,
                            0L,
                            false,
                            0L,
                            null,
                            composer,
                            48,
                            1020
                        )
                        // The title id is read from its IntRef at invocation time, and the result
                        // of J becomes AppText's first argument.
                        val string = o6.i_2.J((bannerTitle.element), composer)
                        val style = BodyMedium.BODY_MEDIUM
                        val weight = FontWeight.p
                        // The Long element of bannerDescription is AppText's fifth argument, next
                        // to the BODY_MEDIUM style and FontWeight.p.
                        MaterialText.AppText(
                            string,
                            null,
                            null,
                            style,
                            (bannerDescription.element),
                            weight,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            false,
                            composer,
                            199680,
                            0,
                            2097094
                        )
                        // q(true) matches the b0() above and q(false) matches X(-1831104552), in
                        // the reverse order of the calls they pair with.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.X(-1830507275)
                        f0.g_2.d(composer, androidx.compose.foundation.layout.d_2.j(modifier, 78))
                        composer.q(false)
                    }
                    // Emitted for every status, after the q(false) that both paths share.
                    SpacingTokens.HorizontalSpacer(0, composer)
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> {
                val items = this.first as () -> Unit
                val aboutItems = this.second as () -> Unit
                val policyItems = this.third as () -> Unit
                val openSourceItems = this.fourth as () -> Unit
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // One spacing value fills both spacing arguments of all four items.
                    val spacingMdValue = SpacingTokens.itemSpacing
                    val itemsKey = composer.g(items)
                    var listItemsLambdaInstanceForContent = composer.L()
                    // SafeListProvider tagged 16 is rebuilt only when g(items) is true or L()
                    // returned the sentinel; otherwise the instance from L() is reused, and only a
                    // newly built one is passed to i0().
                    if (itemsKey || listItemsLambdaInstanceForContent == empty) {
                        listItemsLambdaInstanceForContent = SafeListProvider(16, items)
                        composer.i0(listItemsLambdaInstanceForContent)
                    }
                    // Only this item passes a description string, "项目中使用的第三方库和资源致谢" (thanks for
                    // the third-party libraries and resources used in the project), which is why
                    // its integer arguments differ from those of the three items after it.
                    NotificationPermission.SettingItem(
                        "引用",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        "项目中使用的第三方库和资源致谢",
                        null,
                        null,
                        true,
                        true,
                        spacingMdValue,
                        spacingMdValue,
                        listItemsLambdaInstanceForContent as () -> Unit,
                        0L,
                        null,
                        composer,
                        12582918,
                        54,
                        99198
                    )
                    // Same caching as above with tag 17, then 18 and 19 below; each callback has
                    // its own L() read, in a fixed sequence of four.
                    val aboutItemsKey = composer.g(aboutItems)
                    var aboutItemsLambda = composer.L()
                    if (aboutItemsKey || aboutItemsLambda == empty) {
                        aboutItemsLambda = SafeListProvider(17,aboutItems)
                        composer.i0(aboutItemsLambda)
                    }
                    // Labelled "用户协议" (user agreement), with no description string.
                    NotificationPermission.SettingItem(
                        "用户协议",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true,
                        spacingMdValue,
                        spacingMdValue,
                        aboutItemsLambda as () -> Unit,
                        0L,
                        null,
                        composer,
                        6,
                        54,
                        99326
                    )
                    val policyKey = composer.g(policyItems)
                    var policyItemsLambda = composer.L()
                    if (policyKey || policyItemsLambda == empty) {
                        policyItemsLambda = SafeListProvider(18,policyItems)
                        composer.i0(policyItemsLambda)
                    }
                    // Labelled "隐私政策" (privacy policy), with the same argument layout as the item
                    // before it.
                    NotificationPermission.SettingItem(
                        "隐私政策",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true,
                        spacingMdValue,
                        spacingMdValue,
                        policyItemsLambda as () -> Unit,
                        0L,
                        null,
                        composer,
                        6,
                        54,
                        99326
                    )
                    val openSourceKey = composer.g(openSourceItems)
                    var openSourceItemsLambda = composer.L()
                    if (openSourceKey || openSourceItemsLambda == empty) {
                        openSourceItemsLambda = SafeListProvider(19,openSourceItems)
                        composer.i0(openSourceItemsLambda)
                    }
                    // Labelled "开源许可" (open-source licenses); it differs from the two items before
                    // it only in its label and in passing false as the eleventh argument.
                    NotificationPermission.SettingItem(
                        "开源许可",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        true,
                        false,
                        spacingMdValue,
                        spacingMdValue,
                        openSourceItemsLambda as () -> Unit,
                        0L,
                        null,
                        composer,
                        6,
                        54,
                        99326
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            2 -> {
                val bannerImages = this.first as List<*>
                // sectionTitle is passed to mb.u_2.t and o8.b_2.h, and its k() supplies the
                // current page given to the indicator.
                val sectionTitle = this.second as l0.b_2
                val rowScrollState = this.third as () -> Unit
                val onViewAllClick = this.fourth as Function2<*, *, *>
                val verticalScrollState = p1 as PaddingValues
                val composer = p2 as s_2
                var changed = p3 as Int
                // When bits 1 and 2 (mask 6) of changed are both clear, g(verticalScrollState)
                // chooses whether 4 or 2 is added. Worked example: changed = 0 with g true becomes
                // 4, and (4 and 19) = 0 differs from 18, so the section is emitted.
                if ((changed and 6) == 0) {
                    val scrollChanged = composer.g(verticalScrollState)
                    changed = changed or if (scrollChanged) 4 else 2
                }
                // Mask 19 also covers bit 1, set above, so only the pattern 18 (bits 1 and 4 set,
                // bit 0 clear) leads to R().
                if (composer.O(changed and 1, (changed and 19) != 18)) {
                    val bannerBg = androidx.compose.foundation.layout.d_2.c
                    // Reads field p of the e0_2 value obtained through k(c1.f0_2.a); case 3 reads
                    // the same field for its summary row.
                    val primaryColor = (composer.k(c1.f0_2.a) as e0_2).p
                    val bannerModifier = androidx.compose.foundation.a_2.b(bannerBg, primaryColor, z1.q_2.a)
                    val bannerColumnPolicy = f0.p_2.d(
                        s1.c_2.a,
                        false
                    )
                    val prevComposableHash = composer.T
                    val applier = (prevComposableHash xor (prevComposableHash ushr 32)).toInt()
                    val m = composer.m()
                    val sectionBgModifier = s1.a_2.c(composer, bannerModifier)
                    val factory = r2.j.b
                    // First of up to four b0() calls in this case. Each one is matched by a later
                    // q(true), innermost first: the carousel's at the end of the non-empty branch,
                    // then the content node's and the image node's back to back, and this outer
                    // one last.
                    composer.b0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, bannerColumnPolicy);g1.b_2.y(r2.j.e, composer, m)
                    val materialIf = r2.j.g
                    if (composer.S ||
                        !(composer.L() == applier)
                    ) {
                        w.a_2.p(applier, composer, applier, materialIf)
                    }
                    g1.b_2.y(r2.j.d, composer, sectionBgModifier)
                    // The node receives bannerImageModifier, while the image inside it uses
                    // bannerImageFillBox, which adds d_2.c with 160 on top of the same
                    // d_2.b(modifier, 1.0f) chain.
                    val bannerImageModifier = androidx.compose.foundation.layout.d_2.b(modifier, 1.0f)
                    val bannerImageColumn = f0.p_2.d(
                        s1.c_2.a,
                        false
                    )
                    val bannerPrevHash = composer.T
                    val bannerMaterialized = (bannerPrevHash xor (bannerPrevHash ushr 32)).toInt()
                    val bannerApplier = composer.m()
                    val bannerImageFillBox = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.d_2.b(modifier, 1.0f),
                        160
                    )
                    val bannerModifierCombined = s1.a_2.c(composer, bannerImageModifier)
                    composer.b0()
                    if (composer.S) {
                        composer.l(r2.j.b)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, bannerImageColumn)
                    g1.b_2.y(r2.j.e, composer, bannerApplier)
                    if (composer.S ||
                        !(composer.L() == bannerMaterialized)
                    ) {
                        w.a_2.p(bannerMaterialized, composer, bannerMaterialized, r2.j.g)
                    }
                    g1.b_2.y(r2.j.d, composer, bannerModifierCombined)
                    BannerKt.AppImage(
                        R.drawable.super_deals_bg_2,
                        bannerImageFillBox,
                        null,
                        p2.j.c,
                        0L,
                        0L,
                        false,
                        0L,
                        null,
                        composer,
                        3126,
                        1012
                    )
                    // With no images no carousel node is built; only X(1126198586) and the shared
                    // q(false) run, so the b0()/q(true) pairs drop from four to three.
                    if (bannerImages.isEmpty()) {
                        composer.X(1126198586)
                    } else {
                        composer.X(1139072390)
                        val rowAlignment = androidx.compose.foundation.layout.b_2.a
                        val carouselBoxModifier = rowAlignment.b()
                        val boxColumnPolicy = f0.p_2.d(
                            s1.c_2.a,
                            false
                        )
                        val boxPrevHash = composer.T
                        val boxMaterializedHash = (boxPrevHash xor (boxPrevHash ushr 32)).toInt()
                        val boxApplier = composer.m()
                        val carouselModifierCombined = s1.a_2.c(composer, carouselBoxModifier)
                        composer.b0()
                        if (composer.S) {
                            composer.l(r2.j.b)
                        } else {
                            composer.l0()
                        }
                        g1.b_2.y(r2.j.f, composer, boxColumnPolicy)
                        g1.b_2.y(r2.j.e, composer, boxApplier)
                        if (composer.S ||
                            !(composer.L() == boxMaterializedHash)
                        ) {
                            w.a_2.p(boxMaterializedHash, composer, boxMaterializedHash, r2.j.g)
                        }
                        g1.b_2.y(r2.j.d, composer, carouselModifierCombined)
                        val pagerState = mb.u_2.t(
                            sectionTitle,
                            l0.s_2(),
                            composer,
                            24576,
                            12
                        )
                        val spacingMdValue = SpacingTokens.itemSpacing
                        // The page content is ListItemsLambda over the same bannerImages list,
                        // wrapped by o1.c_2.d under its own key.
                        o8.b_2.h(
                            spacingMdValue,
                            0,
                            16222,
                            pagerState,
                            null,
                            null,
                            composer,
                            null,
                            null,
                            sectionTitle,
                            o1.c_2.d(
                                1449875910,
                                ListItemsLambda(bannerImages, 1),
                                composer
                            ),
                            null,
                            null,
                            null,
                            false
                        )
                        // The indicator receives the list size as its page count, e.g. three
                        // images give 3, and the value from sectionTitle.k() as the current page.
                        val pageCount = bannerImages.size
                        val currentPage = sectionTitle.k()
                        val indicatorModifier = androidx.compose.foundation.layout.a_2.n(
                            rowAlignment.a(
                                modifier,
                                s1.c_2.q
                            ),
                            0.0f,
                            0.0f,
                            0.0f,
                            spacingMdValue,
                            7
                        )
                        val indicatorColor =
                            (composer.k(c1.f0_2.a) as e0_2).q
                        PagerIndicators.Indicator(
                            pageCount,
                            currentPage,
                            indicatorModifier,
                            indicatorColor,
                            composer,
                            0
                        )
                        composer.q(true)
                    }
                    // Matches whichever X(...) key was chosen above, for both the empty and the
                    // non-empty list.
                    composer.q(false)
                    // The PaddingValues argument verticalScrollState is used only in this content
                    // node's modifier, not in the image nodes above it.
                    val contentModifier = androidx.compose.foundation.layout.a_2.i(modifier, verticalScrollState)
                    val contentColumnPolicy = f0.p_2.d(
                        s1.c_2.a,
                        false
                    )
                    val contentPrevHash = composer.T
                    val contentMaterialized = (contentPrevHash xor (contentPrevHash ushr 32)).toInt()
                    val contentApplier = composer.m()
                    val contentScrollBox = s1.a_2.c(composer, contentModifier)
                    composer.b0()
                    if (composer.S) {
                        composer.l(r2.j.b)
                    } else {
                        composer.l0()
                    }
                    g1.b_2.y(r2.j.f, composer, contentColumnPolicy)
                    g1.b_2.y(r2.j.e, composer, contentApplier)
                    if (composer.S ||
                        !(composer.L() == contentMaterialized)
                    ) {
                        w.a_2.p(contentMaterialized, composer, contentMaterialized, r2.j.g)
                    }
                    g1.b_2.y(r2.j.d, composer, contentScrollBox)
                    android.support.v4.media.session.a_2.i(
                        null,
                        null,
                        false,
                        0.0f,
                        o1.c_2.d(
                            1984893910,
                            ActionLambda(5, rowScrollState),
                            composer
                        ),
                        composer,
                        24576,
                        15
                    )
                    // The first q(true) matches the content node's b0() and the second matches the
                    // b0() of the node that holds the background image.
                    composer.q(true)
                    composer.q(true)
                    // This call, with LoginSectionLambda wrapping onViewAllClick, runs between the
                    // image node's q(true) and the outer node's, after the content node has been
                    // matched.
                    android.support.v4.media.session.a_2.i(
                        null,
                        null,
                        false,
                        0.0f,
                        o1.c_2.d(
                            909894114,
                            LoginSectionLambda(2, onViewAllClick),
                            composer
                        ),
                        composer,
                        24576,
                        15
                    )
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> {
                val order = this.first as Order
                // Both are cast to () -> Unit; deliveryMethodName goes to AddressCard, and
                // paymentStatus goes to CouponRow together with couponInfo.
                val deliveryMethodName = this.second as () -> Unit
                val paymentStatus = this.third as () -> Unit
                val couponInfo = this.fourth as MarketCoupon
                val columnScope = p1 as ColumnScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    SpacingTokens.VerticalSpacer(0, composer)
                    AddressComponents.AddressCard(
                        null,
                        order.getAddress(),
                        deliveryMethodName,
                        false,
                        false,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        249
                    )
                    SpacingTokens.VerticalSpacer(0, composer)
                    OrderScreenComposables.CouponRow(
                        paymentStatus,
                        couponInfo,
                        composer,
                        0
                    )
                    SpacingTokens.VerticalSpacer(0, composer)
                    val orderItems = order.getOrderItems()
                    // A null item list takes one X key and emits nothing. An empty list takes the
                    // other key and loops zero times, and both meet the same q(false).
                    if (orderItems == null) {
                        composer.X(-626446332)
                    } else {
                        composer.X(-626446331)
                        for (item in orderItems) {
                            // One ProductItem per entry, in list order.
                            AppEventLogger.ProductItem(
                                item,
                                null,
                                null,
                                false,
                                null,
                                null,
                                composer,
                                3072,
                                118
                            )
                        }
                    }
                    composer.q(false)
                    val bgColor =
                        (composer.k(c1.f0_2.a) as e0_2).p
                    val spacing = SpacingTokens.edgeSpacing
                    // The base modifier gets the e0_2.p color through a_2.b, then a_2.n with
                    // spacing in the third and fourth float positions, zeros in the first two, and
                    // 3 as the last argument.
                    val summaryRowBgModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(modifier, bgColor, z1.q_2.a),
                        0.0f,
                        0.0f,
                        spacing,
                        spacing,
                        3
                    )
                    // OrderSummaryRows(order, 0) reads the same Order as the address and item list
                    // above it.
                    AppUtils.AppRow(
                        summaryRowBgModifier,
                        f0.l_2.b,
                        s1.c_2.u,
                        false,
                        0.0f,
                        o1.c_2.d(
                            280147058,
                            OrderSummaryRows(order, 0),
                            composer
                        ),
                        composer,
                        197040,
                        24
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val inquiry = this.first as Inquiry
                val onEditClick = this.second as Function1<*, *>
                val onDeleteClick = this.third as Function1<*, *>
                val onReplySubmit = this.fourth as Function1<*, *>
                val rowScope = p1 as RowScope
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // Kotlin's or on Booleans does not short-circuit, so i(inquiry) is called even
                    // when g(onEditClick) is already true; with || that call would be skipped.
                    val editKey = composer.g(onEditClick) or composer.i(inquiry)
                    val editLambda = composer.L()
                    // An InquiryActionLambda tagged 3 is built and passed to i0() when the
                    // combined flag is true or L() returned the sentinel; otherwise the stored
                    // instance from L() is reused.
                    val stableEditLambda: Any? = if (editKey || editLambda == empty) {
                        val created = InquiryActionLambda(onEditClick,inquiry,3)
                        composer.i0(created)
                        created
                    } else {
                        editLambda
                    }
                    // Delete (tag 4) and reply (tag 5) follow the same pattern, each with its own
                    // L() read after the previous one.
                    val deleteKey = composer.g(onDeleteClick) or composer.i(inquiry)
                    val deleteLambda = composer.L()
                    val stableDeleteLambda: Any? = if (deleteKey || deleteLambda == empty) {
                        val created = InquiryActionLambda(onDeleteClick,inquiry,4)
                        composer.i0(created)
                        created
                    } else {
                        deleteLambda
                    }
                    val replyKey = composer.g(onReplySubmit) or composer.i(inquiry)
                    val replyLambda = composer.L()
                    val stableReplyLambda: Any? = if (replyKey || replyLambda == empty) {
                        val created = InquiryActionLambda(onReplySubmit,inquiry,5)
                        composer.i0(created)
                        created
                    } else {
                        replyLambda
                    }
                    // The three wrappers are cast to () -> Unit; because of type erasure this
                    // checks only that each object implements Function0.
                    InquiryViewKt.InquiryView(
                        inquiry,
                        stableEditLambda as () -> Unit,
                        stableDeleteLambda as () -> Unit,
                        stableReplyLambda as () -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
