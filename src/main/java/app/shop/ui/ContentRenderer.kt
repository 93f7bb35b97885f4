/*
 * Draws one of six kinds of content through a single callable class: each public constructor
 * stores a mode from 0 to 5 and spreads its arguments over the five shared slots model, extra,
 * callback, option and otherCallback. When invoke runs, it switches on mode, casts the slots back
 * to the types that constructor took, and passes them to the matching composable: shop-car item,
 * search bar, order item, inquiry item or inquiry list. Mode 3 is drawn inline instead. It picks
 * an image, a product card, an inquiry card or plain text from the message's content type, and
 * loads product and inquiry data through effects.
 */
package app.shop.ui

import app.shop.card.CardWidgets
import app.shop.chat.LoadInquiryEffect
import app.shop.chat.LoadProductEffect
import app.shop.chat.ProductCardContent
import app.shop.chat.ProductClickAction
import app.shop.image.ImageWidgets
import app.shop.inquiry.InquiryComposables
import app.shop.order.OrderComposables
import app.shop.profile.ProfileItemContent
import app.shop.search.SearchComposables
import app.shop.state.InquiryListState
import app.shop.theme.Dimens
import app.shop.theme.TextType
import app.shop.widget.TextWidgets
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.Inquiry
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import com.fenvedor.autopartsmall.core.model.v1.entity.Product
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import java.util.Locale

/**
 * The primary constructor is private, so mode is only ever the value one of the six constructors
 * below passes, 0 to 5. Each slot's real type depends on mode, so the casts in invoke must stay in
 * step with the constructor that filled the slots.
 */
class ContentRenderer private constructor(
    val mode: Int,
    val model: Any?,
    val extra: Any?,
    val callback: Function<*>,
    val option: Any?,
    val otherCallback: Function<*>,
) : Function2<g1.s_2, Int, Unit> {

    /**
     * Mode 3 puts the message into model, loadProduct into extra, onProductClick into callback,
     * loadInquiry into option and onInquiryClick into otherCallback. These are the same slots mode
     * 3 of invoke reads them back from.
     */
    constructor(
        message: CsMsg,
        loadProduct: Function2<*, *, *>,
        onProductClick: Function1<*, *>,
        loadInquiry: Function2<*, *, *>,
        onInquiryClick: Function1<*, *>,
    ) : this(3, message, loadProduct, onProductClick, loadInquiry, onInquiryClick)

    /**
     * Mode 4 stores each parameter in the slot of the same name. The parameter order here differs
     * from the primary constructor, so a call must follow these parameter names.
     */
    constructor(
        inquiry: Inquiry,
        callback: Function1<*, *>,
        extra: Function0<*>,
        option: Function0<*>,
        otherCallback: Function1<*, *>,
        changedFlags: Int,
    ) : this(4, inquiry, extra, callback, option, otherCallback)

    /**
     * Mode 2 holds four zero-argument callbacks. Invoke passes them on as extra, callback,
     * otherCallback, option, in this constructor's parameter order.
     */
    constructor(
        order: Order,
        extra: Function0<*>,
        callback: Function0<*>,
        otherCallback: Function0<*>,
        option: Function0<*>,
        changedFlags: Int,
    ) : this(2, order, extra, callback, option, otherCallback)

    /**
     * In mode 0, extra holds a map and option a four-argument function, and invoke casts both back
     * as such.
     */
    constructor(
        shopCar: ShopCar,
        extra: Map<*, *>,
        callback: Function1<*, *>,
        option: Function4<*, *, *, *, *>,
        otherCallback: Function1<*, *>,
        changedFlags: Int,
    ) : this(0, shopCar, extra, callback, option, otherCallback)

    /**
     * Mode 1 keeps the search text as model and an s1.r value in option.
     */
    constructor(
        text: String,
        callback: Function1<*, *>,
        extra: Function0<*>,
        otherCallback: Function1<*, *>,
        option: s1.r,
        changedFlags: Int,
    ) : this(1, text, extra, callback, option, otherCallback)

    /**
     * Mode 5 is reached through the else branch of invoke, since no mode above 5 can be
     * constructed.
     */
    constructor(
        state: InquiryListState,
        callback: Function1<*, *>,
        otherCallback: Function1<*, *>,
        extra: Function1<*, *>,
        option: Function1<*, *>,
    ) : this(5, state, extra, callback, option, otherCallback)

    /**
     * Modes 0, 2 and 4 forward straight away with g1.b_2.B(1), and mode 1 with g1.b_2.B(24577),
     * without looking at changed. Modes 3 and 5 test changed themselves first.
     */
    override fun invoke(composer: g1.s_2, changed: Int) {
        when (mode) {
            0 -> ProfileComposables.ShopCarItem(
                model as ShopCar,
                extra as Map<*, *>,
                callback as Function1<*, *>,
                option as Function4<*, *, *, *, *>,
                otherCallback as Function1<*, *>,
                composer,
                g1.b_2.B(1),
            )
            1 -> SearchComposables.SearchBar(
                model as String,
                callback as Function1<*, *>,
                extra as Function0<*>,
                otherCallback as Function1<*, *>,
                option as s1.r,
                composer,
                g1.b_2.B(24577),
            )
            2 -> OrderComposables.OrderItem(
                model as Order,
                extra as Function0<*>,
                callback as Function0<*>,
                otherCallback as Function0<*>,
                option as Function0<*>,
                composer,
                g1.b_2.B(1),
            )
            3 -> {
                val message = model as CsMsg
                val loadProduct = extra as Function2<*, *, *>
                val onProductClick = callback as Function1<*, *>
                val loadInquiry = option as Function2<*, *, *>
                val onInquiryClick = otherCallback as Function1<*, *>
                // The second argument is false only when the low two bits of changed equal 2, so
                // changed 2 or 6 gives false while 0, 1 or 3 gives true. On a false result nothing
                // is drawn and R is called instead.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val content = message.content
                    // Lowercasing with Locale.ROOT makes the match case-blind and independent of
                    // the device locale, so "IMAGE" or "Good" still hit the branches below.
                    val type = content?.type?.lowercase(Locale.ROOT)
                    // Every branch, including the text fallback, builds on this one base modifier.
                    val modifier = s1.o_2.a
                    // A null content or a null type skips all three branches and falls through to
                    // the text path.
                    if (content != null && type != null) {
                        // empty is the marker that each value returned by L is compared with by
                        // identity, to tell an unfilled slot from a stored one.
                        val empty = g1.n_2.a
                        when (type) {
                            "image" -> {
                                composer.X(-1144758556)
                                val data = content.data
                                val imageModifier = androidx.compose.foundation.layout.d_2.g(
                                    androidx.compose.foundation.layout.a_2.j(modifier, 4f),
                                    200f,
                                )
                                val shape = o0.e_2.a(8f)
                                ImageWidgets.NetworkImage(data, imageModifier, null, p2.j.a, 0L, 0L, false, 0L, shape, composer, 3120, 500)
                                composer.q(false)
                                return
                            }
                            "good" -> {
                                composer.X(-1144381596)
                                var remembered = composer.L()
                                // A holder starting from an empty Product is built only when L
                                // returns the empty marker, so a filled slot's productState is
                                // reused rather than rebuilt.
                                if (remembered === empty) {
                                    remembered = g1.b_2.u(Product())
                                    composer.i0(remembered)
                                }
                                val productState = remembered as g1.c1_2
                                val data = content.data
                                // The two i results are joined with a non-short-circuit or, so
                                // both calls always run. The effect is rebuilt when either is true
                                // or the slot is still empty.
                                val effectChanged = composer.i(content) or composer.i(loadProduct)
                                var effect = composer.L()
                                if (effectChanged || effect === empty) {
                                    effect = LoadProductEffect(content, loadProduct, productState, null)
                                    composer.i0(effect)
                                }
                                // productState is the one holder shared by LoadProductEffect,
                                // ProductClickAction and ProductCardContent, so all three see the
                                // same object.
                                g1.b_2.f(effect as Function2<*, *, *>, composer, data)
                                val cardModifier = androidx.compose.foundation.layout.a_2.j(modifier, Dimens.cardPadding)
                                // Only onProductClick is checked, and a new callback rebuilds
                                // ProductClickAction. productState needs no check because the same
                                // holder is kept from the first pass.
                                val clickChanged = composer.g(onProductClick)
                                var onClick = composer.L()
                                if (clickChanged || onClick === empty) {
                                    onClick = ProductClickAction(0, onProductClick, productState)
                                    composer.i0(onClick)
                                }
                                CardWidgets.ContentCard(
                                    androidx.compose.foundation.a_2.d(cardModifier, false, null, onClick as Function0<*>, 15),
                                    null,
                                    null,
                                    false,
                                    0f,
                                    o1.c_2.d(1149526010, ProductCardContent(productState, 0), composer),
                                    composer,
                                    196608,
                                    30,
                                )
                                composer.q(false)
                                return
                            }
                            "inquiry" -> {
                                composer.X(-1142608675)
                                var remembered = composer.L()
                                // This mirrors the product branch: the holder starts from an empty
                                // Inquiry and is built only while the slot is unfilled.
                                if (remembered === empty) {
                                    remembered = g1.b_2.u(Inquiry())
                                    composer.i0(remembered)
                                }
                                val inquiryState = remembered as g1.c1_2
                                val data = content.data
                                // Either a changed content or a new loadInquiry rebuilds
                                // LoadInquiryEffect, and both i calls run every time.
                                val effectChanged = composer.i(content) or composer.i(loadInquiry)
                                var effect = composer.L()
                                if (effectChanged || effect === empty) {
                                    effect = LoadInquiryEffect(content, loadInquiry, inquiryState, null)
                                    composer.i0(effect)
                                }
                                g1.b_2.f(effect as Function2<*, *, *>, composer, data)
                                // ProfileItemContent receives inquiryState together with
                                // onInquiryClick, so the card reads the same holder that
                                // LoadInquiryEffect was given.
                                android.support.v4.media.session.a_2.i(
                                    androidx.compose.foundation.layout.a_2.j(modifier, Dimens.paddingVertical),
                                    null,
                                    false,
                                    0f,
                                    o1.c_2.d(565187586, ProfileItemContent(onInquiryClick, 9, inquiryState), composer),
                                    composer,
                                    24576,
                                    14,
                                )
                                composer.q(false)
                                return
                            }
                        }
                    }
                    // Any other message type is shown as plain text
                    composer.X(-1134608319)
                    // message.content is read again because this path is also reached when content
                    // is null. A null content or null data shows an empty string.
                    val data = message.content?.data ?: ""
                    val style = TextType.BODY_MEDIUM
                    val color = (composer.k(c1.f0_2.a) as c1.e0_2).q
                    TextWidgets.AppText(
                        data,
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.a_2.l(modifier, Dimens.paddingHorizontal, 0f, 2),
                            0f,
                            Dimens.paddingVertical,
                            1,
                        ),
                        null, style, color, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, false, composer, 3072, 0, 2097124,
                    )
                    // This q(false) pairs with the X call at the start of the fallback, just as
                    // each branch above closes its own X.
                    composer.q(false)
                } else {
                    composer.R()
                }
            }
            4 -> InquiryComposables.InquiryItem(
                model as Inquiry,
                callback as Function1<*, *>,
                extra as Function0<*>,
                option as Function0<*>,
                otherCallback as Function1<*, *>,
                composer,
                g1.b_2.B(1),
            )
            else -> {
                // The else branch handles mode 5 and unpacks the list's fields from
                // InquiryListState here. The four callbacks go out in the order callback,
                // otherCallback, extra, option, which matches the mode-5 constructor's parameter
                // order.
                val state = model as InquiryListState
                // This is the same changed test as in mode 3, and 0 is passed on as the flag word.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    InquiryComposables.InquiryListContent(
                        state.listItems,
                        state.refreshing,
                        state.loadingMore,
                        state.noMoreData,
                        state.filterIndex,
                        state.errorMessage,
                        callback as Function1<*, *>,
                        otherCallback as Function1<*, *>,
                        extra as Function1<*, *>,
                        option as Function1<*, *>,
                        composer,
                        0,
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
