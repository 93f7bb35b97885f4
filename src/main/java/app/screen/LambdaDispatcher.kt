/*
 * Packs many unrelated two-argument bodies into one Function2 and picks the body from tag in a
 * single when. Most tags cast first to g1.s_2 and second to Int, then emit fixed content. When the
 * O check on those bits fails, they call R instead. Tags 11, 12, 13, 14, 19, 26, 27 and 28 return
 * computed values: a filtered Long, a saved-value map, navigation state in a Bundle, a message id,
 * and two context-folding steps. All other branches end by returning Unit, and any tag outside 0
 * to 28 falls to the else branch.
 */
package app.screen

import app.coroutines.h1_2
import app.coroutines.i1_2
import android.content.ClipboardManager
import android.os.Bundle
import app.animation.g1_2
import app.render.d4_2
import app.render.e5_2
import app.anim.y0_2
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg
import com.fenvedor.autopartsmall.core.model.v1.entity.Order
import f0.v_2
import compose.theme.Dimens
import lk.MaterialText
import app.login2.NotificationPermission
import app.editor.j1_2
import app.order.ui.OrderSingletons
import r5.j0_2
import r5.y_2
import rg.ColorRole
import rg.HeaderSpec
import sj.b0_2
import app.address.ui.ScreenContent

/**
 * Dispatcher for various lambda functions, selected by [tag].
 */
class LambdaDispatcher(val tag: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The arity argument is dropped and only tag is kept.
     */
    constructor(arity: Int, tag: Int) : this(tag)

    /**
     * The source argument is not stored, and the tag is always 11.
     */
    constructor(source: h1_2) : this(11)

    /**
     * Every branch casts its arguments first, so a call with arguments of the wrong type throws
     * before any work is done.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (tag) {
            0 -> {
                first as g1.s_2
                second as Int
                // Only first is passed on; second is cast but never read.
                SectionContent.FirstSection(g1.b_2.B(1), first)
            }

            1 -> {
                first as g1.s_2
                second as Int
                SectionContent.SecondSection(g1.b_2.B(1), first)
            }

            2 -> {
                first as g1.s_2; second as Int
                // The check passes bit 0 of second and whether its low two bits differ from 2. For
                // second = 2 the second argument is false.
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    val painter = z9.a_2.x(R.drawable.avatar, 0, first)
                    val modifier = s1.o_2.a
                    o8.b_2.i(
                        painter, "Pat.q",
                        e9.d_2.f(androidx.compose.foundation.layout.d_2.g(modifier, 36f), o0.e_2.a),
                        null, null, 0.0f, first, 48, 120
                    )
                    val paddedModifier =
                        androidx.compose.foundation.layout.a_2.n(modifier, Dimens.spacing, 0.0f, 0.0f, 0.0f, 14)
                    val measurePolicy = v_2.a(f0.l_2.c, s1.c_2.v, first, 0)
                    val keyHash = first.T
                    // Folds the 64-bit T into an Int. For T = 0x0000000100000002, xor with T ushr
                    // 32 (which is 1) gives 0x0000000100000003, and toInt keeps 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = first.m()
                    val materialized = s1.a_2.c(first, paddedModifier)
                    val factory = r2.j.b
                    // After b0, factory is handed to l only when S is true; otherwise l0 runs
                    // instead.
                    first.b0()
                    if (first.S) {
                        first.l(factory)
                    } else {
                        first.l0()
                    }
                    g1.b_2.y(r2.j.f, first, measurePolicy)
                    g1.b_2.y(r2.j.e, first, localMap)
                    val setKeyHash = r2.j.g
                    // w.a_2.p is called only when S is true or the value returned by L differs
                    // from the folded hash.
                    if (first.S || first.L() != compositeKeyHash) {
                        w.a_2.p(compositeKeyHash, first, compositeKeyHash, setKeyHash)
                    }
                    g1.b_2.y(r2.j.d, first, materialized)
                    MaterialText.text(
                        "Pat.Q", null, null, HeaderSpec.TITLE_LARGE, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, false, first, 3078, 0, 2097142
                    )
                    MaterialText.text(
                        "pat.q@mail.example", null, ColorRole.TERTIARY, HeaderSpec.BODY_MEDIUM, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, null, false, first, 3462, 0, 2097138
                    )
                    // Runs after both texts, so they are emitted between the b0 call and this one.
                    first.q(true)
                } else {
                    first.R()
                }
            }

            3 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    o8.b_2.a(null, null, 0L, first, 0, 7)
                } else {
                    first.R()
                }
            }

            4 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    o8.b_2.d(
                        R.drawable.ic_more_vertical, null, o6.i_2.J(R.string.web_more_options, first), null, 0L,
                        first, 0, 26
                    )
                } else {
                    first.R()
                }
            }

            5 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    e5_2.b(
                        o6.i_2.J(R.string.web_menu_refresh, first), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, first, 0, 0, 262142
                    )
                } else {
                    first.R()
                }
            }

            6 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    e5_2.b(
                        o6.i_2.J(R.string.web_menu_open_browser, first), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, first, 0, 0, 262142
                    )
                } else {
                    first.R()
                }
            }

            7 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    NotificationPermission.Content(null, 0L, first, 0, 3)
                } else {
                    first.R()
                }
            }

            8 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    // Remembered host state, created once per composition
                    var hostState = first.L()
                    if (hostState === g1.n_2.a) {
                        hostState = d4_2()
                        first.i0(hostState)
                    }
                    // The same d4_2 instance is passed on every call that reaches this line after
                    // the first.
                    c1.n_2.o(hostState as d4_2, null, null, first, 6)
                } else {
                    first.R()
                }
            }

            9 -> {
                first as g1.s_2; second as Int
                // Emits nothing; the only work is calling R when the check fails.
                if (!first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    first.R()
                }
            }

            10 -> {
                first as g1.s_2; second as Int
                if (!first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    first.R()
                }
            }

            11 -> {
                val value = second as Long
                // Returns the Long unchanged when i1_2.a accepts it, otherwise null; first is
                // ignored.
                return if (i1_2.a(null, value)) value else null
            }

            12 -> {
                val state = second as j1_2
                // The flag is true only when f.value is g1_2.Vertical. The cast throws if f.value
                // holds some other type.
                return o8.b_2.F(state.a.i(), (state.f.value as g1_2) == g1_2.Vertical)
            }

            13 -> {
                // Writes each registry's current values into the saved map, dropping empty ones
                val holder = second as p1.e_2
                @Suppress("UNCHECKED_CAST")
                val saved = holder.a as MutableMap<Any?, Any?>
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // metadata holds one Long per group of eight slots, one byte per slot, and slot
                // index = group * 8 + slot indexes keys and values. The last Long is not scanned,
                // and a one-element array skips the loop entirely.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // The mask equals 0x8080808080808080. The test equals the mask only when
                        // every byte has bit 7 set and bit 0 clear, so only such groups are
                        // skipped without reading any slot.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before lastGroup and 7 for lastGroup. With
                            // lastGroup = 2 and group = 0, (0 - 2).inv() is 1 and 1 ushr 31 is 0,
                            // so the count is 8. With group = 2, 0.inv() is -1 and -1 ushr 31 is
                            // 1, so the count is 7.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot is read only when its byte is below 128, that is when bit
                                // 7 is clear. For example 0x05 is read and 0x80 is skipped; the
                                // shift below then moves the next slot's byte into place.
                                if ((0xffL and slots) < 128L) {
                                    // For group 1 and slot 3 the index is 11.
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val map = (values[index] as p1.g_2).c()
                                    // A registry whose c() map is empty removes its key, so stale
                                    // entries do not survive. Otherwise its map replaces the
                                    // previous one.
                                    if (map.isEmpty()) {
                                        saved.remove(key)
                                    } else {
                                        saved.put(key, map)
                                    }
                                }
                                slots = slots shr 8
                            }
                            // Only lastGroup gets a count of 7, so this break ends the scan after
                            // the last group is read. The check below ends it when that group was
                            // skipped.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // An empty result becomes null, even when holder.a was a non-empty map before the
                // scan.
                return if (!saved.isEmpty()) saved else null
            }

            14 -> {
                // Returns second unchanged and ignores first.
                return second
            }

            15 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    // Cases 15 to 17 differ only in which OrderSingletons content they pass, with
                    // the same flags 3120 and 5.
                    e9.b_2.i(null, false, 0.0f, OrderSingletons.firstContent, first, 3120, 5)
                } else {
                    first.R()
                }
            }

            16 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    e9.b_2.i(null, false, 0.0f, OrderSingletons.secondContent, first, 3120, 5)
                } else {
                    first.R()
                }
            }

            17 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    e9.b_2.i(null, false, 0.0f, OrderSingletons.thirdContent, first, 3120, 5)
                } else {
                    first.R()
                }
            }

            18 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    // Shows a card for a fixed Order whose only given field is status = 3.
                    OrderSingletons.OrderCard(
                        Order(status = 3),
                        false, null, null, null, null, null, false, first, 0, 254
                    )
                } else {
                    first.R()
                }
            }

            19 -> {
                // Saves the navigation state into a Bundle, or returns null when there is nothing to save
                val controller = second as y_2
                val impl = controller.b
                val backStackStates = impl.m
                val backQueue = impl.f
                val backStackMap = impl.l
                // bundle is created only by the first section that has data to write. The later
                // sections reuse it, so it stays null unless at least one section writes.
                var bundle: Bundle? = null
                val navigatorNames = ArrayList<String>()
                val navigatorState = y0_2.l()
                for (entry in b0_2.Q(impl.s.a).entries) {
                    entry.value as j0_2
                }
                if (!navigatorNames.isEmpty()) {
                    bundle = y0_2.l()
                    s6.s_2.R(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                    s6.s_2.P(bundle, "android-support-nav:controller:navigatorState", navigatorState)
                }
                // Each back-queue entry becomes its own bundle holding the id, the destination id,
                // the args and a saved state filled by entryState.h.b. These bundles keep the
                // queue order in the list.
                if (!backQueue.isEmpty()) {
                    if (bundle == null) {
                        bundle = y0_2.l()
                    }
                    val backStack = ArrayList<Bundle>()
                    @Suppress("UNCHECKED_CAST")
                    for (backEntry in backQueue as Iterable<r5.i_2>) {
                        val destinationId = backEntry.b.b.a
                        val entryId = backEntry.o
                        val entryState = backEntry.q
                        var args = entryState.a()
                        val savedState = y0_2.l()
                        entryState.h.b(savedState)
                        val entryBundle = y0_2.l()
                        s6.s_2.Q(entryBundle, "nav-entry-state:id", entryId)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Null args are replaced with a new y0_2.l() value, so the args key is
                        // always written.
                        if (args == null) {
                            args = y0_2.l()
                        }
                        s6.s_2.P(entryBundle, "nav-entry-state:args", args)
                        s6.s_2.P(entryBundle, "nav-entry-state:saved-state", savedState)
                        backStack.add(entryBundle)
                    }
                    bundle.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                if (!backStackMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = y0_2.l()
                    }
                    // Destination ids and back-stack ids are filled in the same iteration, so
                    // position i in the int array matches position i in the list. For example, {5
                    // to "a", 7 to null} gives [5, 7] and ["a", ""].
                    val destinationIds = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for (entry in backStackMap.entries) {
                        val destinationId = (entry.key as Number).toInt()
                        var backStackId = entry.value as String?
                        val nextIndex = index + 1
                        destinationIds[index] = destinationId
                        if (backStackId == null) {
                            backStackId = ""
                        }
                        backStackIds.add(backStackId)
                        index = nextIndex
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    s6.s_2.R(bundle, "android-support-nav:controller:backStackIds", backStackIds)
                }
                if (!backStackStates.isEmpty()) {
                    if (bundle == null) {
                        bundle = y0_2.l()
                    }
                    val stateIds = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val stateId = entry.key as String
                        stateIds.add(stateId)
                        val stateBundles = ArrayList<Bundle>()
                        @Suppress("UNCHECKED_CAST")
                        for (state in entry.value as Iterable<r5.j>) {
                            val entryState = state.a
                            val stateBundle = y0_2.l()
                            // Saved states use the same nav-entry-state keys as the back-queue
                            // entries above, again substituting y0_2.l() for null args.
                            s6.s_2.Q(stateBundle, "nav-entry-state:id", entryState.c as String)
                            stateBundle.putInt("nav-entry-state:destination-id", entryState.b)
                            var args = entryState.d as Bundle?
                            if (args == null) {
                                args = y0_2.l()
                            }
                            s6.s_2.P(stateBundle, "nav-entry-state:args", args)
                            s6.s_2.P(stateBundle, "nav-entry-state:saved-state", entryState.e as Bundle)
                            stateBundles.add(stateBundle)
                        }
                        // The key appends the state id to the prefix; for example, stateId "x"
                        // gives "android-support-nav:controller:backStackStates:x".
                        val key = "android-support-nav:controller:backStackStates:" + stateId
                        bundle.putParcelableArrayList(key, stateBundles)
                    }
                    // The id list is stored under its own key next to the per-id lists, so each
                    // list's key can be rebuilt from the ids.
                    s6.s_2.R(bundle, "android-support-nav:controller:backStackStates", stateIds)
                }
                // The deep-link flag is written only when it is true, so a false flag never forces
                // a bundle into existence.
                if (controller.e) {
                    if (bundle == null) {
                        bundle = y0_2.l()
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e)
                }
                return bundle
            }

            20 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    a7.f_2.a(null, null, null, app.order.ui2.ContentSingletons.content, first, 3072, 7)
                } else {
                    first.R()
                }
            }

            21 -> {
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    NotificationPermission.Content(null, 0L, first, 0, 3)
                } else {
                    first.R()
                }
            }

            22 -> {
                first as Int
                second as I18nCfg?
            }

            23 -> {
                first as ClipboardManager
                second as String
            }

            24 -> {
                first as g1.s_2
                second as Int
                ScreenContent.Content(g1.b_2.B(1), first)
            }

            25 -> {
                first as g1.s_2; second as Int
                // Emits nothing; R is called only when the check fails.
                if (!first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    first.R()
                }
            }

            26 -> {
                first as Int
                val message = second as CsMsg
                val id: Number? = message.id
                // A null id falls back to 0; the Int in first is not used.
                return id ?: 0
            }

            27 -> {
                // Joins context elements into a comma separated description
                val acc = first as String
                val element = second as vj.g_2
                // Folds left over the elements: "" with A gives "A", and "A" with B gives "A, B".
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }

            28 -> {
                // Adds an element to a context, keeping the interceptor outermost
                val acc = first as vj.i_2
                val element = second as vj.g_2
                var combined: vj.i_2 = element
                // When remaining is vj.j.a, the element alone is returned.
                val remaining = acc.L(element.key)
                val empty = vj.j.a
                if (remaining !== empty) {
                    val interceptorKey = vj.e_2.a
                    // When d0 finds nothing under the interceptor key, the element is paired in
                    // front of remaining.
                    val interceptor = remaining.d0(interceptorKey) as vj.f_2?
                    if (interceptor == null) {
                        combined = vj.c_2(element, remaining)
                    } else {
                        val rest = remaining.L(interceptorKey)
                        // When an interceptor exists it always becomes the first argument of the
                        // outermost c_2. The element comes next, and rest follows only when it is
                        // not vj.j.a.
                        if (rest === empty) {
                            combined = vj.c_2(interceptor, combined)
                        } else {
                            combined = vj.c_2(interceptor, vj.c_2(element, rest))
                        }
                    }
                }
                return combined
            }

            else -> {
                // Reached by every tag not listed above, including negative ones and any above 28.
                first as g1.s_2; second as Int
                if (first.O(second and 0x1, (second and 0x3) != 0x2)) {
                    e9.b_2.i(null, false, 0.0f, app.compose.wrapper.ContentSingletons.content, first, 3120, 5)
                } else {
                    first.R()
                }
            }
        }
        return Unit
    }
}
