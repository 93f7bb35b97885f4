// Kinds of app.functions.MultiplexFunction2 that wait (README, "Kept out of the build"), moved
// unchanged with the kind-27 constructor, whose parameter types are obfuscated library ones: the
// app kinds (I18nCfg item, overview/detail/list screens, chat list/detail/session row, dialogs,
// cart count change) and the library kinds (lazy grid cells, BoxWithConstraints, slot table, text
// context menu, scroll). Kind 5, the top bar title of DialogHost.showDialog, is in the build.
// Out of the build.
package app.functions

import app.coroutines.d0_2
import app.coroutines.e2_2
import app.coroutines.g1_2
import app.coroutines.m0_2
import app.coroutines.z1_2
import android.content.Context
import app.animation.n1_2
import app.render.b4_2
import app.render.e0_2
import app.render.e5_2
import app.render.f0_2
import app.render.h5
import app.render.j4
import app.render.t0_2
import c3.c0_2
import c3.l0_2
import callbacks.ValueChangeLambda
import cardviews.CardViews
import cards.CardData
import chat.ChatItemLists
import chat.ChatScreens
import chatmodels.ChatDetailModel
import chatmodels.ChatListModel
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import com.fenvedor.autopartsmall.core.model.v1.entity.ShopCar
import dialogs.DialogViews
import dn.x_2
import f0.d1_2
import g1.c1_2
import g1.c2_2
import g1.k2_2
import g1.s_2
import g1.v1_2
import k0.u_2
import kotlin.jvm.internal.Ref
import loading.LoadDone
import loading.LoadIdle
import loading.LoadState
import models.DetailModel
import models.ListModel
import models.OverviewModel
import p2.u1_2
import pagemodels.PageModel
import pages.PageScreens
import prompts.PromptViews
import r5.y_2
import s1.r
import screens.ScreenLambdas
import screens.ScreenViews
import sectionviews.SectionViews
import sections.SectionData

/**
 * A single Function2 whose behaviour is chosen by variant. first and second are captured at
 * construction and cast inside invoke to whatever types the chosen branch needs, so a mismatched
 * pair fails with ClassCastException only when invoke runs.
 */
private class MultiplexFunction2Areas : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 28 select a body in invoke, and any other value runs the PageScreen body.
     */
    val variant: Int
    /**
     * The two captured values. Their meaning depends entirely on variant: for example, a model and
     * a navController, or a padding and an arrangement.
     */
    val first: Any?
    val second: Any?

    constructor(padding: d1_2, gridState: u_2, arrangement: f0.i_2) {
        // This constructor always yields variant 27, the two-column width branch, and it stores
        // padding as first and arrangement as second.
        variant = 27
        first = padding
        second = arrangement
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (variant) {
        // Passes scope and composer to content together with g1.b_2.B(1). The same shape recurs in
        // 6, 7, 8, 9, 12, 16, 21, 22, 24, 25 and 26, with different casts and targets.
        0 -> {
            val content = first as a0.f_2
            val scope = second as a0.c_2
            val composer = arg1 as s_2
            // The result is discarded, but the cast still fails if arg2 is not an Int.
            arg2 as Int
            content.a(scope, composer, g1.b_2.B(1))
            Unit
        }

        // Like 0, but modifier and content go to g1_2.d, and the last argument comes from B(49)
        // rather than B(1).
        1 -> {
            val modifier = first as r
            val content = second as o1.b_2
            val composer = arg1 as s_2
            arg2 as Int
            g1_2.d(modifier, content, composer, g1.b_2.B(49))
            Unit
        }

        // Gathers values from manager for d0_2.a: enabled from manager.m, the text from the
        // selected item, and the range mapped through manager.b. m0_2 receives manager, scope,
        // context and 1 as the final argument.
        2 -> {
            val manager = first as z1_2
            val scope = second as x_2
            val menuScope = arg1 as r0.a_2
            val context = arg2 as Context
            // The cast throws if manager.m holds anything other than a Boolean.
            val enabled = manager.m.value as Boolean
            val selected = manager.l()
            // A null selection gives a null text instead of failing.
            val text = selected?.b
            val range = manager.w
            val mappedRange: l0_2?
            if (range != null) {
                val packed = range.a
                val mapping = manager.b
                // The range arrives packed in one Long: the first value sits in the high 32 bits
                // and the second in the low 32. Each half is mapped on its own and then packed
                // again. For example, 0x0000000500000009 splits into 5 and 9. A null range passes
                // null on.
                val mapped = c0_2.b(mapping.j((packed shr 32).toInt()), mapping.j((packed and 0xffffffffL).toInt()))
                mappedRange = l0_2(mapped)
            } else {
                mappedRange = null
            }
            d0_2.a(menuScope, context, enabled, text, mappedRange, manager.j, m0_2(manager, scope, context, 1))
            Unit
        }

        // content is invoked only when composer.O returns true for the low flag bit and for
        // whether the two low bits differ from 2. Otherwise composer.R runs. For example, flags 2
        // gives (0, false), and flags 3 gives (1, true).
        3 -> {
            val content = first as Function3<Any?, Any?, Any?, Any?>
            val product = second as OrderProduct
            val composer = arg1 as s_2
            val flags = arg2 as Int
            if (composer.O(flags and 1, (flags and 3) != 2)) {
                content.invoke(product, composer, 0)
            } else {
                composer.R()
            }
            Unit
        }

        4 -> {
            val previous = first as Ref.FloatRef
            val easing = second as n1_2
            val value = arg1 as Float
            // The second argument is only type-checked. Only value feeds the update.
            arg2 as Float
            // previous carries state from one call to the next. For example, with last 10, value
            // 16 and an easing that returns half its input, the stored value becomes 13.
            val last = previous.element
            // Only the change since the last call goes through easing, and the result is added
            // back to the stored value. The next call then measures from this new value.
            previous.element = easing.a(value - last) + last
            Unit
        }

        // Has the same shape as 0, with t0_2 content and a b4_2 scope.
        6 -> {
            val content = first as t0_2
            val scope = second as b4_2
            val composer = arg1 as s_2
            arg2 as Int
            content.a(scope, composer, g1.b_2.B(1))
            Unit
        }

        // Renders one I18nCfg row through ScreenViews.I18nCfgItem and passes onSelect through
        // unchanged.
        7 -> {
            val config = first as I18nCfg
            val onSelect = second as (I18nCfg) -> Unit
            val composer = arg1 as s_2
            arg2 as Int
            ScreenViews.I18nCfgItem(config, onSelect, composer, g1.b_2.B(1))
            Unit
        }

        // The screen branches 8, 9, 12, 22 and 25 differ only in the model type and the function
        // they call. Each of them requires navController to be a y_2.
        8 -> {
            val model = first as OverviewModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            ScreenViews.OverviewScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }

        9 -> {
            val model = first as DetailModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            ScreenViews.DetailScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }

        10 -> {
            val state = first as LoadState
            val action = second as () -> Unit
            val composer = arg1 as s_2
            val flags = arg2 as Int
            if (composer.O(flags and 1, (flags and 3) != 2)) {
                // The content is shown only while state is neither LoadIdle nor LoadDone.
                if (state != LoadIdle && state != LoadDone) {
                    composer.X(1169512199)
                    j4.a(androidx.compose.foundation.layout.d_2.b(s1.o_2.a, 1.0f), null, 0L, 0L, 0.0f, 4, null,
                        o1.c_2.d(-1482939736, ScreenLambdas(0, action), composer), composer, 12779526, 94)
                } else {
                    composer.X(1163633328)
                }
                // composer.q(false) runs after either composer.X call, so both paths through the
                // state check end the same way.
                composer.q(false)
            } else {
                composer.R()
            }
            Unit
        }

        // Builds a style of size 14 in AppColors.inputText, then passes value, the value lambda,
        // the focus modifier and that style to p0.j.a.
        11 -> {
            val onAction = first as Function2<Any?, Any?, Any?>
            val value = second as String
            val composer = arg1 as s_2
            val flags = arg2 as Int
            if (composer.O(flags and 1, (flags and 3) != 2)) {
                val fontSize = y5.t_2.z(14)
                val lineHeight = y5.t_2.z(14)
                val color = AppColors.inputText
                val style = c3.m0_2(color, fontSize, null, 0L, 6, lineHeight, 16613372)
                // Uses or rather than ||, so composer.g is still called for value even when
                // onAction already reports a change.
                val changed = composer.g(onAction) or composer.g(value)
                var focusCallback = composer.L()
                val empty = g1.n_2.a
                // The stored focus lambda is rebuilt when the check on onAction or value reports
                // true, or when the slot still holds g1.n_2.a. Otherwise the stored one is reused.
                if (changed || focusCallback === empty) {
                    focusCallback = e2_2(onAction, 10, value)
                    composer.i0(focusCallback)
                }
                val focusModifier = androidx.compose.ui.focus.a_2.b(s1.o_2.a, focusCallback as Function1<Any?, Unit>)
                val actionChanged = composer.g(onAction)
                // The two composer.L reads happen in a fixed order, focus first and value second.
                // composer.i0 follows a read only when a new lambda is built.
                var valueCallback = composer.L()
                // The value lambda depends only on onAction, so a change in value alone keeps the
                // stored one.
                if (actionChanged || valueCallback === empty) {
                    valueCallback = ValueChangeLambda(1, onAction)
                    composer.i0(valueCallback)
                }
                p0.j.a(value, valueCallback as Function1<Any?, Unit>, focusModifier, false, style, null, null, true, 0, 0,
                    null, null, null, null, composer, 100663296, 0, 65240)
            } else {
                composer.R()
            }
            Unit
        }

        12 -> {
            val model = first as ListModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            ScreenViews.ListScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }

        // Branches 13 and 16 both take a data object and a modifier. 13 uses B(49) like branch 1,
        // while 16 uses B(1).
        13 -> {
            val data = first as CardData
            val modifier = second as r
            val composer = arg1 as s_2
            arg2 as Int
            CardViews.CardView(data, modifier, composer, g1.b_2.B(49))
            Unit
        }

        // Wraps content in am.b_2 with 7 and a constraints scope built from scope and the packed
        // constraints. It then returns whatever measurePolicy.g gives.
        14 -> {
            val measurePolicy = first as p2.t0_2
            val content = second as o1.b_2
            val scope = arg1 as u1_2
            val constraints = arg2 as o3.a_2
            val constraintsScope = androidx.compose.foundation.layout.c_2(scope, constraints.a)
            val body = am.b_2(content, 7, constraintsScope)
            measurePolicy.g(scope, scope.B(o1.b_2(-431986394, body, true), Unit), constraints.a)
        }

        // Dispatches on the runtime type of arg2, and values of none of the three types are
        // ignored. g1.j values go to holder.f without using writer or index.
        15 -> {
            val holder = first as o1.h_2
            val writer = second as k2_2
            val index = arg1 as Int
            if (arg2 is g1.j) {
                holder.f.c(arg2)
            } else if (arg2 is c2_2) {
                // A c2_2 whose a is a g1.p_2 is left untouched. Only other c2_2 values and v1_2
                // values go through g1.t_2.f at index.
                if (arg2.a !is g1.p_2) {
                    g1.t_2.f(writer, index, arg2)
                    holder.e(arg2)
                }
            } else if (arg2 is v1_2) {
                // v1_2 values always go through g1.t_2.f and then have d called, with no check on
                // their contents.
                g1.t_2.f(writer, index, arg2)
                arg2.d()
            }
            Unit
        }

        16 -> {
            val data = first as SectionData
            val modifier = second as r
            val composer = arg1 as s_2
            arg2 as Int
            SectionViews.SectionView(data, modifier, composer, g1.b_2.B(1))
            Unit
        }

        17 -> {
            val cells = first as i0.a_2
            val arrangement = second as f0.i_2
            val density = arg1 as o3.c_2
            val constraints = arg2 as o3.a_2
            // Int.MAX_VALUE means the width is unbounded. The cell sizes below divide this width,
            // so it must be finite.
            if (o3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                e0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
            }
            val gridWidth = o3.a_2.h(constraints.a)
            // spacing comes from density.a0 applied to arrangement.a(). With count 1, the
            // subtraction below removes nothing.
            val spacing = density.a0(arrangement.a())
            val count = cells.a
            // All spacing between the count cells is taken from the width first, and the rest is
            // split among the cells. For example, width 1000, 3 cells and spacing 10 give 980, so
            // baseSize is 326 and remainder is 2.
            val available = gridWidth - (count - 1) * spacing
            // A count of 0 makes this division throw ArithmeticException.
            val baseSize = available / count
            val remainder = available % count
            val list = ArrayList<Int>(count)
            for (i in 0 until count) {
                // The first remainder cells each get one extra pixel so the sizes add up to
                // available exactly. With 980 over 3 cells the sizes are 327, 327 and 326.
                list.add((if (i < remainder) 1 else 0) + baseSize)
            }
            val sizes = list.toIntArray()
            val positions = IntArray(sizes.size)
            // positions and sizes go to arrangement.b together. i0.r then receives sizes first and
            // positions second, which is the reverse of branch 27.
            arrangement.b(density, gridWidth, sizes, o3.m_2.Ltr, positions)
            i0.r(sizes, positions)
        }

        // first is not cast here and goes to DialogView as it is, while dismissState feeds the
        // cached onDismiss.
        18 -> {
            val dismissState = second as c1_2
            val composer = arg1 as s_2
            val flags = arg2 as Int
            if (composer.O(flags and 1, (flags and 3) != 2)) {
                val boxModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                    z1.u_2.b(0.9f, (composer.k(f0_2.a) as e0_2).o), z1.q_2.a)
                val measurePolicy = f0.p_2.d(s1.c_2.a, false)
                val keyHash = composer.T
                // Folds the 64-bit key hash into an Int by xoring its high and low halves. For
                // example, 0x0000000100000002 gives 3.
                val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.m()
                val materialized = s1.a_2.c(composer, boxModifier)
                val factory = r2.j.b
                composer.b0()
                // composer.S chooses between composer.l(factory) and composer.l0(). It is read
                // again below, and when it is set the key hash is always written.
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                g1.b_2.y(r2.j.f, composer, measurePolicy)
                g1.b_2.y(r2.j.e, composer, localMap)
                val setKeyHash = r2.j.g
                if (composer.S || composer.L() != compoundKey) {
                    w.a_2.p(compoundKey, composer, compoundKey, setKeyHash)
                }
                g1.b_2.y(r2.j.d, composer, materialized)
                var onDismiss = composer.L()
                // onDismiss is built once from dismissState and then reused from the slot on later
                // passes.
                if (onDismiss === g1.n_2.a) {
                    onDismiss = h5(dismissState, 6)
                    composer.i0(onDismiss)
                }
                DialogViews.DialogView(first, onDismiss as () -> Unit, composer, 48)
                // composer.q(true) here follows the composer.b0 call above, whereas branch 10 ends
                // with q(false).
                composer.q(true)
            } else {
                composer.R()
            }
            Unit
        }

        // Unlike 18, onDismiss arrives ready-made, nothing is cached, the flags are not checked,
        // and the last argument comes from B(49).
        19 -> {
            val onDismiss = second as () -> Unit
            val composer = arg1 as s_2
            arg2 as Int
            val changedFlags = g1.b_2.B(49)
            DialogViews.DialogView(first, onDismiss, composer, changedFlags)
            Unit
        }

        // Wraps itemProvider and scope in j0.y_2 and returns the result of measurePolicy.a for the
        // packed constraints.
        20 -> {
            val itemProvider = first as j0.t_2
            val measurePolicy = second as j0.x_2
            val scope = arg1 as u1_2
            val constraints = arg2 as o3.a_2
            measurePolicy.a(j0.y_2(itemProvider, scope), constraints.a)
        }

        // onConfirm and onCancel go to PromptView in that order, so swapping the captured pair
        // swaps the two actions.
        21 -> {
            val onConfirm = first as () -> Unit
            val onCancel = second as () -> Unit
            val composer = arg1 as s_2
            arg2 as Int
            PromptViews.PromptView(onConfirm, onCancel, composer, g1.b_2.B(1))
            Unit
        }

        22 -> {
            val model = first as ChatListModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            ChatScreens.ChatListScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }

        // Unlike the composable branches, arg1 here must be a String and arg2 must be a Boolean.
        23 -> {
            val onCountChange = first as fk.p_2
            val shopCar = second as ShopCar
            val newCount = arg1 as String
            val confirmed = arg2 as Boolean
            // The row's shopCarId and minOrderQuantity travel with the typed count text and the
            // confirmed flag.
            onCountChange.a(shopCar.shopCarId, newCount, shopCar.minOrderQuantity, confirmed)
            Unit
        }

        // items is cast unchecked to List<Any?>, so the element types are not verified here.
        24 -> {
            val items = first as List<Any?>
            val onItemClick = second as (Any?, Any?) -> Unit
            val composer = arg1 as s_2
            arg2 as Int
            ChatItemLists.ItemList(items, onItemClick, composer, g1.b_2.B(1))
            Unit
        }

        25 -> {
            val model = first as ChatDetailModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            ChatScreens.ChatDetailScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }

        // Renders one ImSession row, and onClick must accept an ImSession.
        26 -> {
            val session = first as ImSession
            val onClick = second as (ImSession) -> Unit
            val composer = arg1 as s_2
            arg2 as Int
            ChatScreens.SessionRow(session, onClick, composer, g1.b_2.B(1))
            Unit
        }

        // The two-column counterpart of 17, built by the constructor above. It also subtracts
        // start and end padding resolved for left-to-right.
        27 -> {
            val padding = first as d1_2
            val arrangement = second as f0.i_2
            val density = arg1 as o3.c_2
            val constraints = arg2 as o3.a_2
            // The same unbounded-width rule applies here, because the two column widths are
            // derived from it.
            if (o3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                e0.a_2.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
            }
            val direction = o3.m_2.Ltr
            val startPadding = androidx.compose.foundation.layout.a_2.d(padding, direction)
            val horizontalPadding = androidx.compose.foundation.layout.a_2.c(padding, direction) + startPadding
            // Start and end padding come off the width before the single gap between the two
            // columns is removed.
            val available = o3.a_2.h(constraints.a) - density.a0(horizontalPadding)
            // For example, if the padding converts to 32 and the gap to 9, a width of 1080 gives
            // available 1048 and usable 1039.
            val usable = available - density.a0(arrangement.a())
            val baseSize = usable / 2
            val remainder = usable % 2
            val sizes = IntArray(2)
            for (i in 0 until 2) {
                // Two columns split usable evenly, and the first column takes the odd pixel. For
                // example, usable 1039 gives 520 and 519. A negative base size clamps both columns
                // to 0.
                sizes[i] = if (baseSize < 0) 0 else (if (i < remainder) 1 else 0) + baseSize
            }
            // Two more cases: usable -3 gives baseSize -1, so both columns are 0, and usable 1
            // gives 1 and 0.
            val positions = IntArray(2)
            // Positions are laid out across available, which is the width after padding but before
            // the gap.
            arrangement.b(density, available, sizes, o3.m_2.Ltr, positions)
            i0.r(positions, sizes)
        }

        28 -> {
            val consumed = first as Ref.FloatRef
            val scrollScope = second as h0.u_2
            val value = arg1 as Float
            arg2 as Float
            // consumed holds the running total already taken, so only the new part is passed on.
            // For example, value 30 with consumed 10 passes 20. If 15 of that is used, consumed
            // becomes 25.
            val delta = value - consumed.element
            val result = scrollScope.b.a(delta)
            consumed.element += result
            Unit
        }

        else -> {
            // Reached by variant 5 and by any value outside 0 to 28, since 5 has no branch of its
            // own. It renders PageScreen.
            val model = first as PageModel
            val navController = second as y_2
            val composer = arg1 as s_2
            arg2 as Int
            PageScreens.PageScreen(model, navController, composer, g1.b_2.B(1))
            Unit
        }
    }
}
