/*
 * Collects static helpers in the companion of an abstract class whose abstract members describe
 * offsets, margins and edge checks for views in a CoordinatorLayout. The helpers fall into groups:
 * reflection lookups whose results are cached in companion fields after the first attempt, an HTTP
 * POST that returns a status and byte body, small collection copies and merges, and functions
 * driven by a composer plus bit-packed changed and defaults ints. Those composer functions share
 * one pattern: read a slot with composer.L(), and when it is the g1.n_2.a marker or a key has
 * changed, build a new value and store it with composer.i0.
 */
package app.ui.util

import android.content.Context
import android.graphics.Matrix
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.LongSparseArray
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import button.ButtonLabelLambda
import button.ButtonRecomposeLambda
import button.ButtonShape
import button.ButtonSize
import button.ButtonStyle
import button.ButtonVariant
import com.airbnb.lottie.compose.LottieAnimationSizeElement
import theme.AppColors
import theme.AppShapes
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Collections
import javax.net.ssl.HttpsURLConnection

/**
 * Subclasses supply the abstract members; none of the companion functions call them.
 */
abstract class LayoutHelper {
    companion object {
        const val defaultSize = 0

        @JvmField
        var classLookupDone = false
        @JvmField
        var themedResourceCacheClass: Class<*>? = null
        @JvmField
        var unthemedFieldLookupDone = false
        @JvmField
        var unthemedEntriesField: Field? = null

        // Clears the unthemed entries of a ThemedResourceCache through reflection
        @JvmStatic
        fun flushResources(res: Any) {
            // The lookup runs once per process. classLookupDone is set even when the class is
            // missing, so a failed lookup is not retried and later calls return at the null check
            // below.
            if (!classLookupDone) {

                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                classLookupDone = true
            }
            if (themedResourceCacheClass == null) return

            // Same one-time rule for the field: a NoSuchFieldException is logged once, the flag is
            // still set, and every later call returns early.
            if (!unthemedFieldLookupDone) {
                try {
                    unthemedEntriesField = themedResourceCacheClass!!.getDeclaredField("mUnthemedEntries").apply { isAccessible = true }
                } catch (e: NoSuchFieldException) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
                }
                unthemedFieldLookupDone = true
            }
            if (unthemedEntriesField == null) return

            var unthemedEntries: LongSparseArray<*>? = null
            try {
                // Reads the field from res itself, so res must be an instance of the looked-up
                // class. An IllegalAccessException leaves unthemedEntries null, and the clear
                // below is then skipped.
                unthemedEntries = unthemedEntriesField!!.get(res) as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
            }
            unthemedEntries?.clear()
        }

        @JvmStatic
        fun filterVisible(children: ArrayList<Any?>): xm.f_2 {
            // Keeps elements in their original order, dropping null entries and any entry that is
            // the same instance as hm.n_2.b. Each element is cast to hm.o_2 before the check.
            val list = xm.f_2()
            val iterator = children.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val it = next as hm.o_2?
                if (it != null && it !== hm.n_2.b) {
                    list.add(next)
                }
            }
            return list
        }

        @JvmField
        var cachedFieldLookupDone = false
        @JvmField
        var cachedField: Field? = null
        @JvmField
        var recordLookupDone = false
        @JvmField
        var recordField: Field? = null

        @JvmStatic
        fun httpPost(url: String, headers: HashMap<String, String>, body: ByteArray): Pair<Int, ByteArray?> {
            var httpURLConnection: HttpURLConnection? = null
            var opt = -1
            var res: ByteArray? = null

            var os: OutputStream? = null
            var `is`: InputStream? = null
            var bos: ByteArrayOutputStream? = null
            try {
                httpURLConnection = URL(url).openConnection() as HttpURLConnection
                httpURLConnection.setRequestMethod("POST")
                // Connect and read each get 6000 ms. Either limit raises SocketTimeoutException,
                // which the first catch handles.
                httpURLConnection.setConnectTimeout(6000)
                httpURLConnection.setReadTimeout(6000)
                val iterator: Iterator<*> = headers.entries.iterator()
                while (iterator.hasNext()) {
                    val mutableEntry = iterator.next() as MutableMap.MutableEntry<String, String>
                    httpURLConnection.setRequestProperty(mutableEntry.key, mutableEntry.value)
                }
                if (httpURLConnection is HttpsURLConnection) {
                    // Only HTTPS connections get a verifier, built from the host of the URL
                    // actually opened.
                    httpURLConnection.setHostnameVerifier(na.a_2(httpURLConnection.url.host))
                }
                httpURLConnection.setDoInput(true)
                httpURLConnection.setDoOutput(true)
                httpURLConnection.setUseCaches(false)
                os = httpURLConnection.outputStream
                os.write(body)
                os.flush()
                // The body is written and flushed before connect() and responseCode, so all of
                // body is sent before the status is read.
                httpURLConnection.connect()
                opt = httpURLConnection.responseCode
                // A 200 reads the normal stream. Any other code reads the error stream, so non-200
                // responses still return their body bytes.
                `is` = if (opt == 200) httpURLConnection.inputStream else httpURLConnection.errorStream
                bos = ByteArrayOutputStream()
                val buffer = ByteArray(4096)
                var len = 0
                // Copies in 4096-byte chunks until read returns -1. len limits each write to the
                // bytes actually read.
                while (`is`!!.read(buffer).also { len = it } != -1) {
                    bos.write(buffer, 0, len)
                }
                res = bos.toByteArray()
            } catch (e: SocketTimeoutException) {
                val message = "post socketTimeoutException:" + e.message
                qa.a_2.j("HttpClients", message)
                res = message.toByteArray()
            } catch (e: Throwable) {
                val message = "post failed: " + e.message
                qa.a_2.j("HttpClients", message)
                res = message.toByteArray()
            } finally {
                // Runs on success and failure alike. Each stream, possibly still null, goes to
                // sa.f_2.b, and the connection is disconnected when it was opened.
                sa.f_2.b(os)
                sa.f_2.b(bos)
                sa.f_2.b(`is`)
                httpURLConnection?.disconnect()
            }
            return Pair(opt, res)
        }

        @JvmStatic
        fun toUnmodifiableList(result: ArrayList<Any?>): List<Any?> {
            // Size 0 returns sj.u_2.a and size 1 a singleton. Larger lists are copied before
            // wrapping, so later changes to result do not show through the returned list.
            val size = result.size
            return if (size == 0) {
                sj.u_2.a
            } else if (size != 1) {
                Collections.unmodifiableList(ArrayList(result))
            } else {
                Collections.singletonList(sj.p_2.d0(result))
            }
        }

        @JvmStatic
        fun toUnmodifiableMap(result: Map<Any?, Any?>): Map<Any?, Any?> {
            // Mirrors toUnmodifiableList: the copy into a LinkedHashMap keeps the iteration order
            // of result.
            val size = result.size
            return if (size == 0) {
                sj.v_2.a
            } else if (size != 1) {
                Collections.unmodifiableMap(LinkedHashMap(result))
            } else {
                // With exactly one entry, that entry's key and value go into a singleton map.
                val entry = sj.p_2.c0(result.entries) as Map.Entry<*, *>
                Collections.singletonMap(entry.key, entry.value)
            }
        }

        @JvmStatic
        fun mergeCollections(collection: Collection<Any?>?, otherCollection: Collection<Any?>): Collection<Any?>? {
            // An empty otherCollection returns the first argument unchanged, even when it is null.
            // A null first argument returns otherCollection itself, not a copy.
            if (otherCollection.isEmpty()) return collection
            if (collection == null) return otherCollection

            // Add in place when the first collection already is a LinkedHashSet
            if (collection is LinkedHashSet<Any?>) {
                // Mutates the caller's set, so the caller sees the added elements.
                collection.addAll(otherCollection)
                return collection
            }

            // Duplicates are dropped and first-seen order kept, e.g. [a, b, a] merged with [b, c]
            // gives {a, b, c}.
            val mergedCollection = LinkedHashSet(collection)
            mergedCollection.addAll(otherCollection)
            return mergedCollection
        }

        @JvmStatic
        fun createImageLoader(context: Context): g3.k_2 {
            // On SDK 31 and above, g3.a_2 receives g3.u_2.a.a(context). Below 31 it receives 0.
            return g3.k_2(fc.b_2(context, 1), g3.a_2(if (Build.VERSION.SDK_INT >= 31) g3.u_2.a.a(context) else 0))
        }

        @JvmStatic
        fun getReflectionInfo(): a7.i_2 {
            // sealedRecordInfo caches the result, so the four method lookups run only until one
            // call stores it.
            var info = sealedRecordInfo
            if (info == null) {

                // If any one of the four Class methods is missing, all four are stored as null
                // rather than a partial set.
                info = try {
                    a7.i_2(
                        Class::class.java.getMethod("isSealed"),
                        Class::class.java.getMethod("getPermittedSubclasses"),
                        Class::class.java.getMethod("isRecord"),
                        Class::class.java.getMethod("getRecordComponents"),
                        1,
                    )
                } catch (ignored: NoSuchMethodException) {
                    // The runtime lacks these methods
                    a7.i_2(null, null, null, null, 1)
                }

                sealedRecordInfo = info
            }
            return info
        }

        // Checks whether the first 16 code points of the source look like text
        @JvmStatic
        fun isPrintableText(source: go.g_2): Boolean {
            try {
                // Reads at most 16 code points. A truncated sequence raises EOFException, which
                // returns false.
                val buffer = go.b_2.c(go.a0_2(source))
                for (i in 0..15) {
                    // When buffer.c() is true the loop ends early and the result is true.
                    if (buffer.c()) break

                    // The lead byte's masks follow UTF-8: 110xxxxx starts a 2-byte sequence,
                    // 1110xxxx a 3-byte one, 11110xxx a 4-byte one. Any other lead byte keeps the
                    // single byte requested here.
                    buffer.a0(1L)
                    val prefix = buffer.b.L(0L).toInt()
                    if (prefix and 0b11100000 == 0b11000000) {
                        buffer.a0(2L)
                    } else if (prefix and 0b11110000 == 0b11100000) {
                        buffer.a0(3L)
                    } else if (prefix and 0b11111000 == 0b11110000) {
                        buffer.a0(4L)
                    }

                    val codePoint = buffer.b.h0()
                    // Whitespace controls such as tab and newline pass. Other controls such as
                    // 0x00 or 0x07 make the whole check false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        @JvmStatic
        fun ProvideCompositionLocals(
            viewModelFactory: r5.i_2,
            stateHolder: p1.c_2,
            content: o1.b_2,
            composer: g1.s_2,
            changed: Int
        ) {
            composer.Z(233973821)
            // The expression equals 146 (0x92) only when bit 0x01 is clear, 0x02 and 0x10 are set
            // and 0x80 is set. That means composer.i returned false for both arguments (adding 2
            // and 16) and changed supplies 0x80. Only then, and if composer.A() is true, is the
            // provider call skipped.
            if ((((if (composer.i(viewModelFactory)) 4 else 2) or changed or (if (composer.i(stateHolder)) 32 else 16)) and 0x93) == 146 &&
                composer.A()
            ) {
                composer.R()
            } else {
                // Provides three values, each built from viewModelFactory, around content wrapped
                // together with stateHolder.
                g1.b_2.b(
                    arrayOf<g1.u1_2>(
                        m5.a_2.a.a(viewModelFactory),
                        j5.a_2.a.a(viewModelFactory),
                        f6.a_2.a.a(viewModelFactory)
                    ),
                    o1.c_2.d(1808964477, am.b_2(stateHolder, 11, content), composer), composer, 56
                )
            }
            val scope = composer.s()
            // scope.d receives an object built from the same arguments and changed, tagged 9.
            if (scope != null) {
                scope.d = b0.b0_2(viewModelFactory, stateHolder, content, changed, 9)
            }
        }

        @JvmField
        var sealedRecordInfo: a7.i_2? = null

        @JvmStatic
        fun ModalContainer(
            containerColor: k0.u_2,
            modifier: s1.r,
            shape: k0.t_2,
            tonalElevation: f0.d1_2,
            scrimAlpha: Float,
            dragHandle: f0.i_2,
            contentPadding: b0.o0_2,
            consumeBackButton: Boolean,
            sheetConfig: z.i_2,
            onClose: fk.k_2,
            composer: g1.s_2,
            changed: Int,
            defaults: Int
        ) {
            var contentPadding = contentPadding
            var consumeBackButton = consumeBackButton
            var sheetConfig = sheetConfig
            var shape = shape
            composer.Z(-578931208)
            // Each parameter has a bit field in dirty. When changed leaves that field zero,
            // composer.g decides the value: 4 if it returned true, 2 if false, shifted to the
            // parameter's position. For example containerColor uses 4 or 2 and modifier uses 32 or
            // 16.
            var dirty = if ((changed and 6) == 0) (if (composer.g(containerColor)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // When bit 4 of defaults is set, shape takes the 128 value without calling
                // composer.g, since a default shape replaces it later.
                dirty = dirty or (if ((defaults and 4) == 0 && composer.g(shape)) 256 else 128)
            }
            // The 0x6000 field is always set here, and the fields at 0x400000 and 0x6000000 are
            // set just below, without consulting the composer.
            dirty = (if ((changed and 0xc00) == 0) dirty or (if (composer.g(tonalElevation)) 2048 else 1024) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(scrimAlpha)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(dragHandle)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or 0x400000
            }
            var flags = 0x6000000 or dirty
            if ((0x30000000 and changed) == 0) {
                flags = 0x16000000 or dirty
            }
            val lambdaFlags = if (composer.i(onClose)) 4 else 2
            // The second argument is false only when every field of flags matches 0x12492492 under
            // mask 0x12492493, i.e. each holds the 2 value with bit 0 clear, and onClose's flag is
            // also 2. Only that case takes the else branch to composer.R().
            if (composer.O(flags and 1, (0x12492493 and flags) != 306783378 || (lambdaFlags and 3) != 2)) {
                composer.T()
                val empty = g1.n_2.a
                val resolved: Int
                // When bit 1 of changed is set and composer.y() is false, the given parameters are
                // kept. If defaults bit 4 is set, shape's field 0x380 is cleared from the flags.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.R()
                    resolved = (if ((defaults and 4) != 0) flags and 0x380.inv() else flags) and 0x8e3fffff.toInt()
                } else {
                    // In this branch, shape is replaced only when defaults bit 4 is set.
                    // contentPadding, consumeBackButton and sheetConfig are replaced regardless of
                    // what was passed.
                    if ((defaults and 4) != 0) {
                        shape = a.a_2.z(composer)
                        flags = flags and 0x380.inv()
                    }
                    val decay = w.i1_2.a(composer)
                    val decayChanged = composer.g(decay)
                    var fling = composer.L()
                    // The fling object is rebuilt whenever decay changes or the slot is still the
                    // empty marker. Otherwise the stored instance is reused.
                    if (decayChanged || fling === empty) {
                        fling = b0.l_2(decay)
                        composer.i0(fling)
                    }
                    val flingBehavior = fling as b0.l_2
                    sheetConfig = z.w0_2.a(composer)
                    resolved = flags and 0x8e3fffff.toInt()
                    contentPadding = flingBehavior
                    consumeBackButton = true
                }
                composer.r()
                val orientation = b0.g1_2.Vertical
                val spacing = dragHandle.a()
                val shiftedRight = resolved shr 3
                // Gathers three fields into one int: containerColor from bits 1–3, dragHandle from
                // resolved shr 15 into 0x70, and tonalElevation from resolved shr 3 into 0x380.
                val keyFlags = (resolved and 0xe) or ((resolved shr 15) and 0x70) or (shiftedRight and 0x380)
                // Per key, a field of 4 (or 32, 256) forces a rebuild. A field of 2 skips the
                // comparison, since (2 xor 6) = 4 is not above 4. Other values call composer.g to
                // compare.
                val invalid =
                    (if ((((keyFlags and 0xe) xor 6) > 4 && composer.g(containerColor)) || (keyFlags and 6) == 4) 1 else 0) or
                        (if ((((keyFlags and 0x70) xor 0x30) > 32 && composer.g(dragHandle)) || (keyFlags and 0x30) == 32) 1 else 0) or
                        (if ((((keyFlags and 0x380) xor 0x180) > 256 && composer.g(tonalElevation)) || (keyFlags and 0x180) == 256) 1 else 0)
                var layoutSlot = composer.L()
                // layoutSlot is rebuilt from tonalElevation, containerColor and dragHandle only
                // when one of them counts as changed or the slot is empty.
                if (invalid != 0 || layoutSlot === empty) {
                    layoutSlot = k0.r(a0.d_2(tonalElevation, containerColor, dragHandle))
                    composer.i0(layoutSlot)
                }
                val layoutInfo = layoutSlot as k0.r
                val shiftedLeft = resolved shl 3
                z9.a_2.d(
                    shape, layoutInfo, modifier, tonalElevation, contentPadding, consumeBackButton, sheetConfig,
                    scrimAlpha, spacing, onClose, composer,
                    ((resolved shr 6) and 0xe) or 0x30 or ((resolved shl 6) and 0x1c00) or (0xe000 and shiftedLeft) or
                        (shiftedLeft and 0x70000) or (0x1c00000 and shiftedRight) or ((resolved shl 12) and 0x70000000),
                    (lambdaFlags shl 3) and 0x70
                )
            } else {
                composer.R()
            }
            val scope = composer.s()
            if (scope != null) {
                // Whichever branch ran, scope.d receives the possibly replaced parameters together
                // with the original changed and defaults.
                scope.d = hg.d_2(
                    containerColor, modifier, shape, tonalElevation, scrimAlpha, dragHandle, contentPadding,
                    consumeBackButton, sheetConfig, onClose, changed, defaults
                )
            }
        }

        @JvmStatic
        fun drawLottieComposition(
            composition: v7.a_2?,
            progress: fk.a_2,
            modifier: s1.r,
            composer: g1.s_2,
            changed: Int,
            defaults: Int
        ) {
            composer.Z(382909894)
            composer.Y(185152185)
            // The drawable and the Matrix are created once per slot and reused on every later
            // call.
            var drawableSlot = composer.L()
            val empty = g1.n_2.a
            if (drawableSlot === empty) {
                drawableSlot = v7.i_2()
                composer.i0(drawableSlot)
            }
            val drawable = drawableSlot as v7.i_2
            composer.q(false)
            composer.Y(185152232)
            var matrixSlot = composer.L()
            if (matrixSlot === empty) {
                matrixSlot = Matrix()
                composer.i0(matrixSlot)
            }
            val matrix = matrixSlot as Matrix
            composer.q(false)
            composer.Y(185152312)
            val compositionChanged = composer.g(composition)
            var stateSlot = composer.L()
            // The state slot is reset to a fresh null-holding value whenever composition changes.
            if (compositionChanged || stateSlot === empty) {
                stateSlot = g1.b_2.u(null)
                composer.i0(stateSlot)
            }
            val state = stateSlot as g1.c1_2
            composer.q(false)
            composer.Y(185152364)
            // Draws only for a non-null composition whose b() is not 0.0f. Otherwise f0.p_2.a gets
            // the modifier, with the bits (changed shr 6) and 0xe passed along.
            if (composition != null && composition.b() != 0.0f) {
                composer.q(false)
                val bounds = composition.k
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val width = bounds.width()
                val height = bounds.height()
                // The modifier gains a size element from the composition's bounds, e.g. bounds 200
                // by 100 give LottieAnimationSizeElement(200, 100).
                val sizedModifier = modifier.d(LottieAnimationSizeElement(width, height))
                hk.a_2.a(0, z7.h_2(bounds, matrix, drawable, composition, context, progress, state), composer, sizedModifier)
                val scope = composer.s()
                if (scope != null) {
                    // This branch tags the stored object 1 and returns right away. The other
                    // branch tags it 0.
                    scope.d = z7.g_2(composition, progress, modifier, changed, defaults, 1)
                    return
                }
            } else {
                f0.p_2.a(modifier, composer, (changed shr 6) and 0xe)
                composer.q(false)
                val scope = composer.s()
                if (scope != null) {
                    scope.d = z7.g_2(composition, progress, modifier, changed, defaults, 0)
                }
            }
        }

        @JvmStatic
        fun animateLottieComposition(composition: v7.a_2?, modifier: s1.r, composer: g1.s_2, changed: Int) {
            composer.Z(1331239405)
            // isPlaying is fixed to true, so the playing slot below always starts as true.
            val isPlaying: Boolean = true
            composer.Y(683659508)
            val cancellation = z7.j.Immediately
            if (1.0f.isInfinite() || 1.0f.isNaN()) {
                val message = "Speed must be a finite number. It is " + 1.0f + "."
                throw IllegalArgumentException(message)
            }
            composer.Y(2024497114)
            composer.Y(-610207850)
            // The animatable is created once. The progress slot below is rebuilt only when
            // composer.g reports the animatable as changed.
            var animatableSlot = composer.L()
            val empty = g1.n_2.a
            if (animatableSlot === empty) {
                animatableSlot = z7.f_2()
                composer.i0(animatableSlot)
            }
            val animatable = animatableSlot as z7.f_2
            composer.q(false)
            composer.q(false)
            composer.Y(-180606964)
            var playingSlot = composer.L()
            if (playingSlot === empty) {
                playingSlot = g1.b_2.u(isPlaying)
                composer.i0(playingSlot)
            }
            val playingState = playingSlot as g1.c1_2
            composer.q(false)
            composer.Y(-180606834)
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val identityMatrix = h8.j.a
            // Follows the system animator duration scale
            val speed = 1.0f / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            composer.q(false)
            // The key array includes composition and speed, so a new composition or a changed
            // scale produces new arguments for the b0.k_2 passed here.
            g1.b_2.h(
                arrayOf<Any?>(composition, isPlaying, null, speed, Int.MAX_VALUE),
                b0.k_2(animatable, composition, speed, cancellation, playingState, null), composer
            )
            composer.q(false)
            composer.Y(185157769)
            val animatableChanged = composer.g(animatable)
            var progressSlot = composer.L()
            if (animatableChanged || progressSlot === empty) {
                progressSlot = a3.a_2(19, animatable)
                composer.i0(progressSlot)
            }
            val progress = progressSlot as fk.a_2
            composer.q(false)
            drawLottieComposition(composition, progress, modifier, composer, 1073741832, 32768)
            val scope = composer.s()
            if (scope != null) {
                scope.d = p2.l0_2(composition, modifier, changed, 6)
            }
        }

        @JvmStatic
        fun provideSaveableState(stateHolder: p1.c_2, content: o1.b_2, composer: g1.s_2, changed: Int) {
            composer.Z(832919318)
            val dirty = (if (composer.i(stateHolder)) 4 else 2) or changed or (if (composer.i(content)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.A()) {
                composer.R()
            } else {
                var initializerSlot = composer.L()
                // The initializer is created once and then reused from its slot.
                if (initializerSlot === g1.n_2.a) {
                    initializerSlot = p1.l_2(23)
                    composer.i0(initializerSlot)
                }
                val initializer = initializerSlot as fk.k_2
                // Throws IllegalStateException when no owner is available from m5.a_2.a.
                val owner = m5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val reflection = kotlin.jvm.internal.e0_2.a
                val modelClass = reflection.b(s5.a_2::class.java)
                val initializers = l5.e_2(0)
                initializers.a(reflection.b(s5.a_2::class.java), initializer)
                // Creation extras come from the owner only when it is an androidx.lifecycle.l_2.
                // Other owners get l5.a_2.b.
                val viewModel = hk.a_2.N(
                    modelClass, owner, initializers.c(),
                    if (owner is androidx.lifecycle.l_2) owner.getDefaultViewModelCreationExtras() else l5.a_2.b,
                    composer
                ) as s5.a_2
                val holderRef = a7.l_2()
                // A WeakReference means the view model's holder does not keep stateHolder
                // reachable by itself.
                holderRef.a_3 = WeakReference(stateHolder)
                viewModel.c = holderRef
                // Moves stateHolder's field from 0xe to 0x380 with (dirty shl 6) and 0x380, and
                // keeps content's field at 0x70.
                stateHolder.a(viewModel.b, content, composer, ((dirty shl 6) and 0x380) or (dirty and 0x70))
            }
            val scope = composer.s()
            if (scope != null) {
                scope.d = ni.r(stateHolder, content, changed, 2)
            }
        }

        // Packs two floats into one long, the first one in the high bits
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // Masking is needed because toLong sign-extends. -1.0f has raw bits 0xBF800000, which
            // would otherwise fill the upper 32 bits. For example packFloats(1.0f, 2.0f) gives
            // 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        const val defaultMode = 0
        const val defaultFlags = 0

        @JvmStatic
        fun getInstance(context: Context?, dbName: String): s9.a_2? {
            // Returns null for a null context and creates nothing.
            if (context == null) return null
            if (s9.a_2.t == null) {
                // y8.a_2.c is created under a lock on the y8.a_2 class, only if absent. dbName is
                // used only on that first creation, so later calls with another name get the same
                // helper.
                val helper = synchronized(y8.a_2::class.java) {
                    if (y8.a_2.c == null) {
                        y8.a_2.c =
                            y8.a_2(context, dbName)
                    }
                    y8.a_2.c
                }
                s9.a_2.u = helper
                // Once s9.a_2.t is set, every later call returns it without touching y8.a_2.
                s9.a_2.t = s9.a_2()
            }
            return s9.a_2.t
        }

        // Waits for an event of a matching type whose changes all pass the checks and returns its first change
        @JvmStatic
        suspend fun awaitAllReady(scope: l2.i0_2): Any? {
            while (true) {
                val event = g8.a_2.b(scope) as l2.n_2
                val changes = event.a
                // An event qualifies only if its d has bit 0x02 or bit 0x40 set, e.g. d = 0x02
                // qualifies and d = 0x01 does not. Non-qualifying events are skipped and the loop
                // takes the next one.
                if ((event.d and 0x42) != 0) {
                    var ready = true
                    val size = (changes as Collection<*>).size
                    for (index in 0 until size) {
                        val change = (changes as List<*>)[index] as l2.v_2
                        // One change with b() true, h true or d false rejects the whole event, and
                        // the loop waits for the next.
                        if (change.b() || change.h || !change.d) {
                            ready = false
                            break
                        }
                    }
                    if (ready) {
                        return (changes as List<*>)[0]
                    }
                }
            }
        }
    }

    abstract fun checkView(view: View, value: Float): Boolean

    abstract fun applyMargins(lp: ViewGroup.MarginLayoutParams, offset: Int, size: Int)

    abstract fun getMarginStart(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun toDensityPixels(dp: Int): Float

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getStartOffset(): Int

    abstract fun getEndOffset(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentDimension(parent: CoordinatorLayout): Int

    abstract fun getEdgeGravity(): Int

    abstract fun exceedsThreshold(value: Float): Boolean

    abstract fun isViewAtEdge(view: View): Boolean

    abstract fun isBeyondRange(first: Float, second: Float): Boolean
}
