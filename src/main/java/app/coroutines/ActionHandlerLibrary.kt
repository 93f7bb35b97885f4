// Library kinds of app.coroutines.ActionHandler (Compose font resolution 24-25 with its two
// helpers, drag/scroll, sheet, insets, Recomposer, lazy grid, text and the default kind), moved
// unchanged; those libraries are the copies that are built. Out of the build.
package app.coroutines

import android.os.Build
import android.view.View
import app.animation.x2_2
import app.render.m5_2
import app.render.z3_2
import com.fenvedor.autopartsmall.R
import java.util.concurrent.CancellationException

/**
 * Same shape as ActionHandlerAreas: two operands fixed at construction and a kind that picks which
 * branch of invoke runs. Each branch casts first, second and the invoke argument to its own types,
 * so a handler built with mismatched operands throws ClassCastException. Kinds 24 and 25 are
 * handed to resolveFont and updateCache. Every kind without its own branch goes to the else branch
 * at the end.
 */
private class ActionHandlerLibrary(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) {
    /**
     * Font resolution for kind 24. A g3.m_2 family is matched against its own font list. Any other
     * family, or a null one, goes to the platform adapter at the end. Throws IllegalStateException
     * when neither path yields a typeface.
     */
    private fun resolveFont(close: Any?): Any? {
        val resolver = this.first as g3.k_2
        val request = this.second as g3.b0_2
        val onAsyncCompletion = close as (Any?) -> Any?
        val fontListAdapter = resolver.d
        val fontLoader = resolver.a
        val createDefaultTypeface = resolver.f
        val family = request.a
        var result: Any?
        if (family !is g3.m_2) {
            result = null
        } else {
            val fonts = family.c
            val weight = request.b
            val style = request.c
            // Each weight pass below replaces matched, so only the last pass that runs decides
            // which fonts are loaded.
            var matched = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts.get(i)
                // The first pass keeps fonts whose weight equals the requested one, and only when
                // the requested style is 0. Any other style leaves this list empty and moves on to
                // the nearest-weight search.
                if ((font as g3.y_2).a == weight && style == 0) {
                    matched.add(font)
                }
            }
            if (matched.isEmpty()) {
                // style is the same value for every font, so this list ends up holding either
                // every font or none of them.
                val styleMatched = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts.get(i)
                    font as g3.y_2
                    if (style == 0) {
                        styleMatched.add(font)
                    }
                }
                // When no font passes the style filter, the nearest-weight search runs over the
                // whole font list, so a non-empty family always has candidates.
                val candidates: List<Any?> = if (!styleMatched.isEmpty()) styleMatched else fonts
                val weightValue = weight.a
                // The result of weight.a against g3.t_2.b, and then against g3.t_2.c, picks one of
                // three search strategies. The first is lighter-first, the second heavier-first,
                // and the third limits the search to weights up to g3.t_2.c.
                if (weight.a(g3.t_2.b) < 0) {
                    // Prefer the closest lighter weight, else the closest heavier one
                    var lower: g3.t_2? = null
                    var higher: g3.t_2? = null
                    for (i in 0 until candidates.size) {
                        val candidate = (candidates.get(i) as g3.y_2).a
                        val value = candidate.a
                        // An exact weight match sets lower and higher to the same font and stops
                        // the scan. Otherwise lower ends as the heaviest weight below the request
                        // and higher as the lightest above it. Example: with candidates 300, 500
                        // and 700 and a request of 400, lower is 300 and higher is 500.
                        if (value < weightValue) {
                            if (lower == null || value > lower.a) {
                                lower = candidate
                            }
                        } else {
                            if (value <= weightValue) {
                                lower = candidate
                                higher = lower
                                break
                            }
                            if (higher == null || value < higher.a) {
                                higher = candidate
                            }
                        }
                    }
                    // In this branch the lighter side wins. For the 400 example that picks 300,
                    // and 500 is used only when nothing lighter exists.
                    if (lower == null) {
                        // Each candidate either sets lower, sets higher or ends the scan, so for a
                        // non-empty candidate list lower is non-null after this line.
                        lower = higher
                    }
                    // Fonts are kept by comparing their weight object with ==. Every font sharing
                    // the chosen weight is collected, however else those fonts differ.
                    matched = ArrayList(candidates.size)
                    for (i in 0 until candidates.size) {
                        val font = candidates.get(i)
                        if ((font as g3.y_2).a == lower) {
                            matched.add(font)
                        }
                    }
                } else {
                    val regularWeight = g3.t_2.c
                    // Reached when the request is not below g3.t_2.b. Comparing against g3.t_2.c
                    // separates heavier requests from the remaining range.
                    if (weight.a(regularWeight) > 0) {
                        // Prefer the closest heavier weight, else the closest lighter one
                        var lower: g3.t_2? = null
                        var higher: g3.t_2? = null
                        for (i in 0 until candidates.size) {
                            val candidate = (candidates.get(i) as g3.y_2).a
                            val value = candidate.a
                            if (value < weightValue) {
                                if (lower == null || value > lower.a) {
                                    lower = candidate
                                }
                            } else {
                                if (value <= weightValue) {
                                    lower = candidate
                                    higher = lower
                                    break
                                }
                                if (higher == null || value < higher.a) {
                                    higher = candidate
                                }
                            }
                        }
                        // In this branch the heavier side wins. A request of 650 against 300, 500
                        // and 700 picks 700, and 500 only when nothing heavier exists.
                        if (higher != null) {
                            // When nothing heavier was found, lower already holds the heaviest
                            // lighter weight and is used as is.
                            lower = higher
                        }
                        matched = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates.get(i)
                            if ((font as g3.y_2).a == lower) {
                                matched.add(font)
                            }
                        }
                    } else {
                        // Search weights up to the regular weight first
                        var lower: g3.t_2? = null
                        var higher: g3.t_2? = null
                        for (i in 0 until candidates.size) {
                            val candidate = (candidates.get(i) as g3.y_2).a
                            // This pass only considers weights at or below g3.t_2.c. Within that
                            // range the heavier neighbour still wins over the lighter one.
                            if (candidate.a <= regularWeight.a) {
                                val value = candidate.a
                                if (value < weightValue) {
                                    if (lower == null || value > lower.a) {
                                        lower = candidate
                                    }
                                } else {
                                    if (value <= weightValue) {
                                        lower = candidate
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || value < higher.a) {
                                        higher = candidate
                                    }
                                }
                            }
                        }
                        // As in the heavier branch, the heavier neighbour wins. Example:
                        // candidates 300 and 500, both within the limit, and a request of 450 give
                        // lower 300 and higher 500, so 500 is used.
                        if (higher != null) {
                            lower = higher
                        }
                        matched = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates.get(i)
                            if ((font as g3.y_2).a == lower) {
                                matched.add(font)
                            }
                        }
                        // Reached only when no candidate weighs g3.t_2.c or less. This pass then
                        // looks at weights of g3.t_2.c and above.
                        if (matched.isEmpty()) {
                            // Then fall back to weights from the regular weight upwards
                            val minimumWeight = g3.t_2.c
                            var lowerFallback: g3.t_2? = null
                            var higherFallback: g3.t_2? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates.get(i) as g3.y_2).a
                                // minimumWeight is read from the same static field as
                                // regularWeight, so this pass keeps only weights at or above the
                                // limit the previous pass used as its ceiling.
                                if (minimumWeight == null || candidate.a >= minimumWeight.a) {
                                    val value = candidate.a
                                    if (value < weightValue) {
                                        if (lowerFallback == null || value > lowerFallback.a) {
                                            lowerFallback = candidate
                                        }
                                    } else {
                                        if (value <= weightValue) {
                                            lowerFallback = candidate
                                            higherFallback = lowerFallback
                                            break
                                        }
                                        if (higherFallback == null || value < higherFallback.a) {
                                            higherFallback = candidate
                                        }
                                    }
                                }
                            }
                            // Here too the heavier neighbour is preferred whenever one exists.
                            if (higherFallback != null) {
                                lowerFallback = higherFallback
                            }
                            matched = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates.get(i)
                                if ((font as g3.y_2).a == lowerFallback) {
                                    matched.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // Every font with the chosen weight object is collected, but only the first one is
            // loaded.
            val typefaceCache = fontListAdapter.a
            val loaded: Pair<List<*>?, Any?>
            // matched is empty only when the family has no fonts. A non-empty family always yields
            // at least the candidate that set the chosen weight.
            if (matched.size > 0) {
                val font = matched.get(0) as g3.y_2
                val lock = typefaceCache.c as ej.a_2
                var typeface: Any? = null
                var cached = false
                // The lock covers only the two cache lookups, checking typefaceCache.a before
                // typefaceCache.b. Loading runs outside it.
                synchronized(lock) {
                    // One key, built from the chosen font, serves both lookups. The second lookup
                    // runs only when the first finds nothing.
                    val key = g3.e_2(font)
                    var entry = (typefaceCache.a as u.t_2).b(key) as g3.d_2?
                    if (entry == null) {
                        entry = (typefaceCache.b as u.i0_2).g(key) as g3.d_2?
                    }
                    if (entry != null) {
                        typeface = entry.a
                        // A hit counts even when entry.a is null. A cached null typeface is
                        // therefore not reloaded, and it ends as the fallback below.
                        cached = true
                    }
                }
                if (!cached) {
                    // Any exception here, including the !! failing on a null load result, falls
                    // back to the default typeface for this request.
                    try {
                        // The loader's context is passed to both the resource load and the
                        // variation call.
                        val context = fontLoader.a
                        if (font is g3.y_2) {
                            val loadedTypeface = f4.l_2.b(context, R.font.iconfont)!!
                            val variationSettings = font.b
                            // Font variation settings are only applied on API 26 and newer. Older
                            // devices get the loaded typeface unchanged.
                            if (Build.VERSION.SDK_INT >= 26) {
                                typeface = g3.a0_2.a(loadedTypeface, variationSettings, context)
                            } else {
                                typeface = loadedTypeface
                            }
                        } else {
                            typeface = null
                        }
                    } catch (e: Exception) {
                        // The fallback is built from the request, not from the matched font.
                        typeface = createDefaultTypeface.invoke(request)
                    }
                    // The cache is written after every miss, including when the default typeface
                    // came from the catch block.
                    i9.d_2.A(typefaceCache, font, fontLoader, typeface)
                }
                // A null typeface still ends as the default one, so z9.a_2.z always receives a
                // non-null typeface object.
                val resolved = if (typeface == null) createDefaultTypeface.invoke(request) else typeface
                // Styling is given the requested weight and style, not the matched font's weight.
                // A nearest-weight match still carries the original request values here.
                val styled = z9.a_2.z(request.d, resolved, font, request.b, request.c)
                loaded = Pair(null, styled)
            } else {
                // With an empty font list neither the cache nor the loader is touched, and the
                // fallback factory is called once.
                val fallback = createDefaultTypeface.invoke(request)
                loaded = Pair(null, fallback)
            }
            val deferredFonts = loaded.first
            val fallbackTypeface = loaded.second
            if (deferredFonts == null) {
                // The second argument is true here and in both platform-adapter results below.
                result = g3.d0_2(fallbackTypeface, true)
            } else {
                val asyncResult = g3.c_2(deferredFonts, fallbackTypeface, request, fontListAdapter.a, onAsyncCompletion, fontLoader)
                dn.a0_2.w(fontListAdapter.b, null, SuspendTask(asyncResult, null, 13), 1)
                result = g3.c0_2(asyncResult)
            }
        }
        if (result == null) {
            // Reached only for families that are not g3.m_2, because that path always sets result
            // to a newly built object.
            val platformAdapter = resolver.e.a as g3.w_2
            val requestedFamily = request.a
            val style = request.c
            val weight = request.b
            val typefaceResult: g3.d0_2?
            if (requestedFamily != null && requestedFamily !is g3.f_2) {
                if (requestedFamily !is g3.v_2) {
                    typefaceResult = null
                } else {
                    typefaceResult = g3.d0_2(platformAdapter.d(requestedFamily, weight, style), true)
                }
            } else {
                typefaceResult = g3.d0_2(platformAdapter.e(weight, style), true)
            }
            if (typefaceResult == null) {
                throw IllegalStateException("Could not load font")
            }
            result = typefaceResult
        }
        return result
    }

    /**
     * Kind 25. The cache is changed only while holding cache.b. When typefaceResult.b() is true
     * the request keeps this result; otherwise u.t_2.d is called for the request instead.
     */
    private fun updateCache(close: Any?): Any? {
        val cache = this.first as ra.a_2
        val request = this.second as g3.b0_2
        val typefaceResult = close as g3.e0_2
        synchronized(cache.b as ej.a_2) {
            // Only b() of the result decides which of the two calls runs. The request is the
            // argument in both.
            if (typefaceResult.b()) {
                (cache.c as u.t_2).c(request, typefaceResult)
            } else {
                (cache.c as u.t_2).d(request)
            }
        }
        return Unit
    }

    fun invoke(close: Any?): Any? {
        when (kind) {
            // close is cast before either callback runs, so an argument of the wrong type throws
            // before message is invoked.
            0 -> {
                val message = this.first as () -> Any?
                val onDismiss = this.second as (() -> Any?)?
                close as s0.g_2
                // The message runs first. close() follows unless onDismiss returns false, and with
                // no onDismiss it always follows.
                message.invoke()
                if (if (onDismiss != null) onDismiss.invoke() as Boolean else true) close.close()
                return Unit
            }
            2 -> {
                // The a_3 field of the first operand is cast to i1.e_2, and m is called on it with
                // the second operand, which may be null.
                val truncatedResourceId = this.first as vb.g_2
                val composite = this.second as b0.e_2?
                val animationSpec = close as Throwable?
                (truncatedResourceId.a_3 as i1.e_2).m(composite)
                return Unit
            }
            3 -> {
                val numberFormatter = this.first as b0.i_2
                val font_manager = this.second as b0.m0_2
                // The packed Long holds two float bit patterns. Vertical reads the low 32 bits and
                // anything else reads the high 32. Example: 0x3F800000_40000000 gives 1.0f from
                // the high half and 2.0f from the low half.
                val paddingTop = y1.b_2.h(1.0f, (close as b0.p_2).a)
                val node = font_manager.J
                val rgb_value_num = Float.fromBits(
                    if (node == b0.g1_2.Vertical) (paddingTop and 4294967295L).toInt()
                    else (paddingTop shr 32).toInt()
                )
                // numberFormatter.a of 0 means b is a b0.j, whose callback gets the value. Any
                // other value means b is an a7.p_2, whose state is written.
                when (numberFormatter.a) {
                    // When a is 0, the float goes straight to the callback held in b.a and nothing
                    // is written to state.
                    0 -> (numberFormatter.b as b0.j).a.invoke(rgb_value_num)
                    else -> {
                        val target = numberFormatter.b as a7.p_2
                        // target.n(value) builds the new value from the float. StateWriter.write
                        // then stores it into the target's n field, cast to d1.m_2.
                        StateWriter.write(target.n as d1.m_2, target.n(rgb_value_num))
                    }
                }
                return Unit
            }
            4 -> {
                val borderStrokeWidth = this.first as b0.e2_2
                val borderSide = this.second as b0.g2_2
                val interactionSource = (close as b0.p_2).a
                // The orientation changes only the last argument of y1.b_2.a, 1 for Horizontal and
                // 2 otherwise, with 0.0f in both cases. The result is passed to
                // borderStrokeWidth.a with 1.
                borderStrokeWidth.a(1, if (borderSide.d == b0.g1_2.Horizontal) {
                    y1.b_2.a(interactionSource, 0.0f, 1)
                } else {
                    y1.b_2.a(interactionSource, 0.0f, 2)
                })
                return Unit
            }
            5 -> {
                val viewModel = this.first as x2_2
                val heightProvider = this.second as (Any?) -> Any?
                val timeStamp = close as Long
                val percent = viewModel.e
                // Resetting e before the callback means a value added during the callback is kept
                // for the next call rather than overwritten.
                viewModel.e = 0f
                // percent is the value e held before the reset. Example: an e of 0.3 sends 0.3 to
                // the callback and leaves e at 0.
                heightProvider.invoke(percent)
                return Unit
            }
            6 -> {
                val material = this.first as z3_2
                val onSelect = this.second as x.c_2
                val contentDrawScope = close as z1.m0_2
                // A NaN from i() skips all three writes below, in the same way as a zero or NaN
                // content height.
                val peekHeight = (material.d.j as g1.g1_2).i()
                // The low 32 bits of w hold a float. The guard skips the update when either height
                // is NaN or the content height is 0, which would otherwise divide by zero.
                val contentHeight = Float.fromBits((contentDrawScope.w and 0xffffffffL).toInt())
                if (!peekHeight.isNaN() && !contentHeight.isNaN() && contentHeight != 0f) {
                    // One selected index feeds both g and i, so the two values are always derived
                    // from the same position.
                    val selectedIndex = (onSelect.d() as Number).toFloat()
                    contentDrawScope.g(c1.l2_2.d(contentDrawScope, selectedIndex))
                    contentDrawScope.i(c1.l2_2.e(contentDrawScope, selectedIndex))
                    // Example: peek 100 and content 400 give (100 + 400) / 400 = 1.25.
                    contentDrawScope.m(z1.q_2.j(0.5f, (peekHeight + contentHeight) / contentHeight))
                }
                return Unit
            }
            7 -> {
                val label = this.second as String?
                val onMessage = this.first as () -> Any?
                val builder = close as z2.k_2
                val handler = z2.u_2.s
                // The builder receives the handler applied with 1.0f, then the label, which may be
                // null, then an action under z2.j.b. That action wraps onMessage in a0.i_2 with
                // tag 1.
                handler.a(builder, 1.0f)
                z2.w_2.b(builder, label)
                builder.t(z2.j.b, z2.a_2(null, a0.i_2(1, onMessage)))
                return Unit
            }
            8 -> {
                // Each call replaces urlHandler.a.value with a new f0.d0_2 built from the fixed
                // second operand and the argument. Either of them may be null.
                val urlHandler = this.first as d1.h0_2
                val austTaskInfo = this.second as f0.u1_2?
                val callback = close as f0.u1_2?
                urlHandler.a.value = f0.d0_2(austTaskInfo, callback)
                return Unit
            }
            10 -> {
                val urlResolver = this.first as (Any?, Any?) -> Any?
                val scope = this.second as String?
                val navBackStackEntry = close as x1.t_2
                // The argument is cast to x1.u_2 before b() is read, so an x1.t_2 that is not an
                // x1.u_2 throws. When b() is true nothing happens.
                if (!(navBackStackEntry as x1.u_2).b()) {
                    urlResolver.invoke(scope, false)
                }
                return Unit
            }
            12 -> {
                // Launches a CountBasedTaskFactory with tag 17 on selectionHandler. The nullable
                // argument and text measurer are passed through unchanged.
                val selectionHandler = this.first as dn.x_2
                val textMeasurer = this.second as m5_2?
                val textLayoutResult = close as x1.t_2?
                dn.a0_2.w(selectionHandler, null, CountBasedTaskFactory(textLayoutResult, textMeasurer, null, 17), 3)
                return Unit
            }
            18 -> {
                val tabDataList = this.first as f0.a1_2
                val onTabSelected = this.second as p2.f1_2
                val intent1 = close as p2.e1_2
                // z picks between e1_2.l, which takes only the two converted values, and i, which
                // also takes 0f. In both cases x and y are converted through n1.c_2.o with the
                // same intent.
                if (tabDataList.z) {
                    val xArrayList = tabDataList.x
                    p2.e1_2.l(intent1, onTabSelected, n1.c_2.o(intent1, xArrayList),
                        n1.c_2.o(intent1, tabDataList.y)
                    )
                } else {
                    val xArrayList = tabDataList.x
                    intent1.i(onTabSelected, n1.c_2.o(intent1, xArrayList),
                        n1.c_2.o(intent1, tabDataList.y), 0f)
                }
                return Unit
            }
            19 -> {
                val xArrayList = this.first as f0.b1_2
                val callback = this.second as p2.f1_2
                val intent = close as p2.e1_2
                val box = (xArrayList.x.invoke(intent) as o3.j).a
                // y picks between m and o, and o also receives null and 12. The box is unpacked
                // the same way in both branches.
                if (xArrayList.y) {
                    // box packs two Ints. The high 32 bits come first, then the low 32. Example:
                    // 0x0000000A_00000014 gives 10 and 20.
                    val smartQueue = (box shr 32).toInt()
                    val scoreDelta = (box and 4294967295L).toInt()
                    p2.e1_2.m(intent, callback, smartQueue, scoreDelta)
                } else {
                    val smartQueue = (box shr 32).toInt()
                    val scoreDelta = (box and 4294967295L).toInt()
                    p2.e1_2.o(intent, callback, smartQueue, scoreDelta, null, 12)
                }

                return Unit
            }
            20 -> {
                val intentList = this.first as f0.c1_2
                val children = this.second as p2.f1_2
                val intent1 = close as p2.e1_2

                // Same shape as kind 18, with B as the flag and f0.c1_2 as the holder of x and y.
                if (intentList.B) {
                    val xArrayList = intentList.x
                    p2.e1_2.l(intent1, children, n1.c_2.o(intent1, xArrayList),
                        n1.c_2.o(intent1, intentList.y)
                    )
                } else {
                    val xArrayList = intentList.x

                    intent1.i(children, n1.c_2.o(intent1, xArrayList),
                        n1.c_2.o(intent1, intentList.y), 0F)
                }
                return Unit
            }
            21 -> {
                val xArrayList = this.first as f0.w1_2
                val view = this.second as View
                val rowFull = close as g1.j0_2
                val rowComposite = xArrayList.u
                val localResult = xArrayList.t
                // Reference count. The inset and attach listeners are registered only when t goes
                // from 0 to 1. Later calls only raise the count.
                if (localResult == 0) {
                    p4.e0_2.j(view, rowComposite)
                    // requestApplyInsets only runs while attached. The attach-state listener is
                    // registered either way.
                    if (view.isAttachedToWindow) view.requestApplyInsets()
                    view.addOnAttachStateChangeListener(rowComposite)
                    p4.m0_2.o(view, rowComposite)
                }
                // The count rises on every call, including the first, so t is 1 after the first
                // call.
                xArrayList.t++

                return f0.v1_2(xArrayList, 0, view)
            }
            22 -> {
                val localXiaomiLog = this.first as g1.y_2
                val context = this.second as u.j0_2?
                localXiaomiLog.A(close)
                // The value is always forwarded to localXiaomiLog. context gets it too only when
                // it is non-null.
                context?.a(close)
                return Unit
            }
            23 -> {
                val liveData = this.first as g1.a2_2
                val localXiaomiLog = this.second as Throwable?
                val errorMessage = close as Throwable?
                synchronized(liveData.b) {
                    // The first throwable is paired with the second only when both are present. A
                    // CancellationException as the second is dropped, and any other goes to
                    // mb.u_2.i together with the first.
                    if (localXiaomiLog != null && errorMessage != null) {
                        // Example: a first throwable with a CancellationException as the second
                        // leaves mb.u_2.i uncalled. The same first throwable with an
                        // IllegalStateException calls it with both.
                        val sendAt = if (errorMessage is CancellationException) null else errorMessage
                        if (sendAt != null) mb.u_2.i(localXiaomiLog, sendAt)
                    }
                    // d and the ShutDown state are both set inside the same lock as the pairing
                    // above.
                    liveData.d = localXiaomiLog
                    // d is overwritten with the second operand even when that operand is null. The
                    // state becomes ShutDown in every case.
                    liveData.t.j(null, g1.w1_2.ShutDown)
                }
                return Unit
            }
            24 -> {
                return resolveFont(close)
            }
            25 -> {
                return updateCache(close)
            }
            27 -> {
                val children = this.first as i0.v_2
                val indexToRetrieve = this.second as i0.l_2
                val index = close as Int
                // children.c gives the group for this index, with its starting offset in a and its
                // spans in b.
                val spanGroup = children.c(index)
                var startOffset = spanGroup.a
                val spans = spanGroup.b
                val spansList = ArrayList<Any?>(spans.size)
                var start = 0
                for (i in 0 until spans.size) {
                    // Each span's length sets its slice. start moves past it, and startOffset
                    // rises by one per span. Example: startOffset 5 with lengths 2 and 3 gives (5,
                    // a(0, 2)) and (6, a(2, 3)).
                    val length = (spans[i] as i0.b_2).a.toInt()
                    // a receives a start and a length. With lengths 2, 3 and 4 the third call is
                    // a(5, 4), because start is the sum of the earlier lengths, and its offset is
                    // startOffset plus 2.
                    val attributed = indexToRetrieve.a(start, length)
                    spansList.add(startOffset to o3.a_2(attributed))
                    startOffset++
                    start += length
                }
                // The list always has one pair per span. An empty span list gives an empty result,
                // and indexToRetrieve is never called.
                return spansList
            }
            28 -> {
                val localResource = this.first as i0.l_2
                val indexProvider = this.second as i0.k_2
                val paragraphIndex = close as Int
                val cachedParagraph = localResource.e
                val paragraphBoundary = cachedParagraph.f
                // The span for this paragraph index is used both as the range end passed to a and
                // as B0's own argument.
                val span = cachedParagraph.g(paragraphIndex)

                // paragraphIndex and indexProvider.n are passed through unchanged, and the range
                // handed to a always starts at 0.
                return indexProvider.B0(paragraphIndex,
                    localResource.a(0, span), 0, span, indexProvider.n)
            }
            else -> {
                // Reached for every kind not listed above, including 1, 9, 11, 13 to 17, 26 and
                // anything above 28. Those kinds must be built with a j0.s0_2 first operand.
                val localResult = this.first as j0.s0_2
                val newValue = this.second
                val rowFull = close as g1.j0_2
                val sessionStorage = localResult.c
                // The new value is handed to c before the f0.v1_2 with tag 1 is built.
                sessionStorage.i(newValue)
                // The tag is 1 here and 0 in kind 21, and the third value is the new value rather
                // than a View.
                return f0.v1_2(localResult, 1, newValue)
            }
        }
    }
}
