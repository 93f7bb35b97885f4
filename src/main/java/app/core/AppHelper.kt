/*
 * Collects unrelated helpers that share one abstract class and its companion: typeface creation
 * and matching, two Compose list composables, persistence of a logging control config, a
 * cost-based choice among six character encoding modes, accessibility collection info, and
 * drawable-to-bitmap conversion. Subclasses supply the two abstract font factories, while the
 * file-based font paths copy data into a temporary file, load it and delete it. The companion
 * holds the only shared mutable state: a cached SharedPreferences and the compatEnabled flag.
 * saveCtrlConfig, getLocalCtrlConfig and parseCtrlConfig form a round trip over the same two
 * preference keys. computeBreakType depends on findMinCeilIndex and the character-class
 * predicates, and applyCollectionItemInfo depends on isSpreadWithin.
 */
package app.core

import accessibility.NodeInfoWrapper
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import bitmaps.BitmapConfigs
import categorylist.ItemListContent
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.Category
import composables.ComposableRestart
import composition.CompoundHash
import device.ColorUtils
import app.coroutines.ErrorLogger
import encoding.ModelEncoder
import app.login2.NotificationPermission
import failures.Errors
import fontfamily.FontFamilyEntry
import fonts.FontInfo
import geometry.PackedOffset
import graphics.Palette
import imagecomponents.ExtraComponent
import imagecomponents.ImageLoaderLoader
import imagecomponents.PlainComponent
import imageloader.ImageLoaderBuilder
import imagesize.ScaleMode
import imagesize.TargetSize
import imageui.ImageComposables
import imageutil.DrawableMetrics
import insets.InsetItem
import insets.InsetsHolder
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil
import layout.Arrangements
import layout.BoxPolicies
import layout.StateFactory
import lazylist.LazyLists
import lazystate.TypefaceStateHolder
import logconfig.LogConfigData
import logconfig.Logger
import logstore.LogPreferences
import material.TextComposables
import modifiers.Alignments
import modifiers.EmptyModifier
import app.task.ModifierChain
import modifiers.ModifierMaterializer
import org.json.JSONObject
import app.image2.ImageUtils
import platform.ViewGroupFlags
import pooling.PoolingHolder
import runtime.ComposerState
import runtime.NodeUpdater
import runtime.SlotMarkers
import saveable.SaveableRemember
import scaling.ContentScales
import semantics.GridInfo
import semantics.SemanticNode
import semantics.SemanticProps
import app.ui.shop.ShopUiUtils
import support.FontCache
import theme.AppColors
import theme.Dimens
import theme.ItemListRestart
import typography.FontWeights
import uinode.NodeSetters
import units.Sizes

/**
 * Subclasses must implement createFromFontProvider and createFromFontList. The temp-file loaders
 * and findBestMatch are open, so they can be replaced per platform level.
 */
abstract class AppHelper {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Builds a typeface for one font family entry. A null result means no typeface could be made.
     */
    abstract fun createFromFontProvider(
        context: Context,
        entry: FontFamilyEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createFromFontList(
        context: Context,
        faces: Array<FontInfo>,
        style: Int,
    ): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version only throws, so it must not be reached unless a subclass overrides it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        // A null temp file means there is nowhere to stage the bytes, so the method gives up
        // before reading the stream.
        val file: File = FontCache.tempFile(context) ?: return null
        try {
            if (!FontCache.copyStreamToFile(file, stream)) return null
            // The typeface is loaded from the file path before the finally block deletes the file,
            // so the file only has to exist during this call.
            return Typeface.createFromFile(file.path)
        } catch (_: RuntimeException) {
            // A file that the platform rejects as a font surfaces as a RuntimeException. It is
            // turned into a null result, the same as a failed copy.
            return null
        } finally {
            // Runs on success, on failure and on an early return, so no staged font file is left
            // behind.
            file.delete()
        }
    }

    open fun createFromResources(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int,
    ): Typeface? {
        // Same staging pattern as createFromInputStream, but the bytes come from the resource id.
        // The path and style arguments are not used here.
        val file: File = FontCache.tempFile(context) ?: return null
        try {
            // A false return means the resource could not be copied, and the method returns null
            // without trying to load a partial file.
            if (!FontCache.copyResourceToFile(file, resources, id)) return null
            return Typeface.createFromFile(file.path)
        } catch (_: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Picks the face closest to the requested style. Bit 1 of style asks for bold and bit 2 asks
     * for italic.
     */
    open fun findBestMatch(faces: Array<FontInfo>, style: Int): FontInfo? {
        // Bold maps to weight 700 and anything else maps to 400.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val wantItalic = (style and 2) != 0

        var bestMatch: FontInfo? = null
        var bestScore = Int.MAX_VALUE

        for (info in faces) {
            // Doubling the weight distance makes any weight gap of at least 1 cost 2 or more, so
            // the italic mismatch penalty of 1 can only break ties between equal weight distances.
            val weightScore = abs(info.weight - targetWeight) * 2
            val italicScore = if (info.italic == wantItalic) 0 else 1
            val totalScore = weightScore + italicScore

            // The comparison is strict, so on equal scores the earliest face wins. An empty array
            // returns null. Example: style 2 asks for 400 italic. A 300 upright face scores
            // 200+1=201 and a 500 italic face scores 200+0=200, so the 500 italic face is chosen.
            if (bestMatch == null || bestScore > totalScore) {
                bestMatch = info
                bestScore = totalScore
            }
        }

        return bestMatch
    }

    companion object {
        /**
         * Lazily filled by getSharedPrefs and then reused for the life of the process.
         */
        @JvmField
        var sharedPreferences: SharedPreferences? = null

        /**
         * Cleared once the compatibility call fails with NoSuchMethodError, so below API 29 the
         * failing call is tried at most once per process.
         */
        @JvmField
        var compatEnabled = true
        const val levelMid: Int = 0
        const val levelLow: Int = 0
        const val levelHigh: Int = 0
        const val levelNone: Int = 0

        @JvmStatic
        fun setGroupFlag(group: ViewGroup, flag: Boolean) {
            // On API 29 and above the update is called directly and no failure is expected.
            if (Build.VERSION.SDK_INT >= 29) {
                ViewGroupFlags.update(group, flag)
                return
            } else if (this.compatEnabled) {
                try {
                    // On older levels the same call is attempted. If it fails, the flag change is
                    // dropped and later calls skip the attempt.
                    ViewGroupFlags.update(group, flag)
                    return
                } catch (_: NoSuchMethodError) {
                    // Method is not found, don't try it in the future
                    this.compatEnabled = false
                }
            }
        }

        @JvmStatic
        fun selectInsetValue(flag: Boolean, list: InsetsHolder, index: Int): Int {
            if (flag) {
                // The index must be within list.items, and each element must be an InsetItem, or
                // the cast or lookup throws. The flag chooses primary over secondary.
                return ((list.items as List<*>)[index] as InsetItem).primary
            } else {
                return ((list.items as List<*>)[index] as InsetItem).secondary
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getSharedPrefs(context: Context): SharedPreferences? {
            // Locks on the SharedPreferences class object, so concurrent first calls create the
            // instance only once. If creation yields null, the next call tries again.
            return synchronized(SharedPreferences::class.java) {
                if (sharedPreferences == null) {
                    sharedPreferences =
                        ShopUiUtils.invokeBlock(com.facebook.o_2(context, 3)) as SharedPreferences?
                }
                sharedPreferences
            }
        }

        @JvmStatic
        inline fun rememberTypefaceState(composer: ComposerState): TypefaceStateHolder {
            // Calls SaveableRemember.remember with no keys and the holder's saver, so the state is
            // keyed only by its position in the composition.
            val inputs = arrayOfNulls<Any>(0)
            val saver = TypefaceStateHolder.saver
            val invalid = composer.changedInt(0) or composer.changedInt(0)
            var factory = composer.rememberedValue()
            // The StateFactory is stored in a composition slot, so it is built only on first
            // composition or when the slot reports invalid, and recompositions reuse it.
            if (invalid || factory === SlotMarkers.EMPTY) {
                factory = StateFactory(13)
                composer.updateRememberedValue(factory)
            }
            @Suppress("UNCHECKED_CAST")
            return SaveableRemember.remember(
                inputs, saver, factory as () -> Any?, composer, 0
            ) as TypefaceStateHolder
        }

        @JvmStatic
        fun CategoryItem(
            category: Category,
            selected: Boolean,
            onClick: () -> Unit,
            modifier: ModifierChain?,
            composer: ComposerState,
            changed: Int
        ) {
            // The integer is this group's fixed key. The restart scope closed at the end
            // re-invokes the function through ComposableRestart.
            composer.startRestartGroup(-975471205)
            // Each parameter gets a two-bit slot in dirty: 4 or 2 for category, 32 or 16 for
            // selected, 256 or 128 for onClick. The higher value means changed. 0xc00 sets both
            // bits of the modifier slot.
            val dirty = changed or
                (if (composer.changedInstance(category)) 4 else 2) or
                (if (composer.changedBoolean(selected)) 32 else 16) or
                (if (composer.changedInstance(onClick)) 256 else 128) or
                0xc00
            var current = modifier
            // 0x493 masks bit 0 plus the 2, 16, 128 and 1024 bits. Example: with changed=0 and
            // nothing changed, dirty is 0xc92, the mask gives 0x492=1170, the second argument is
            // false and the else branch skips the body.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val textColor = if (selected) Palette.highlight else AppColors.unselectedText
                val base = EmptyModifier.INSTANCE
                val clickable = androidx.compose.foundation.a_2.d(base, false, null, onClick, 15)
                val policy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                val hash = composer.compoundKeyHash
                // Folds the 64-bit compound key hash into an int by XORing its high half into its
                // low half.
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, clickable)
                val factory = NodeSetters.constructor
                composer.startReusableNode()
                // A new layout node is created while inserting. On recomposition the existing node
                // is reused and only the setters below update it.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(NodeSetters.setMeasurePolicy, composer, policy)
                NodeUpdater.update(NodeSetters.setLocalMap, composer, localMap)
                val setHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only when inserting or when the remembered value
                // differs, which avoids a redundant node update on each recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompoundHash.update(keyHash, composer, keyHash, setHash)
                }
                NodeUpdater.update(NodeSetters.setModifier, composer, materialized)
                if (selected) {
                    // Both branches open a replace group with different keys, so switching
                    // selection swaps the group and the end(false) below closes whichever one was
                    // opened.
                    composer.startReplaceGroup(-1362526791)
                    val imageModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.b_2.a.b(), 0.0f,
                        Dimens.categoryPadding, 1
                    )
                    val drawable: Int = R.drawable.recommend_category_selected
                    val scale = ContentScales.imageScale
                    // Both branches set current to EmptyModifier, and that value, not the caller's
                    // modifier, is passed to the restart lambda.
                    current = base
                    ImageComposables.image(
                        drawable, imageModifier, null, scale, 0L, 0L, false, 0L, null, composer, 3072, 1012
                    )
                } else {
                    current = base
                    composer.startReplaceGroup(-1364693939)
                }
                composer.end(false)
                // Selection changes both the color (Palette.highlight versus
                // AppColors.unselectedText) and the font weight of the category name, drawn after
                // the optional selection image inside the same node.
                TextComposables.text(
                    category.categoryName, null, textColor, Sizes.sp(16),
                    if (selected) FontWeights.selected else FontWeights.regular,
                    null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262058
                )
                // Closes the reusable node started above. Unlike the replace group, this end call
                // passes true.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartModifier = current
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // A null scope means nothing reads this group's state, so no restart block is
                // needed.
                scope.updateBlock = ComposableRestart(category, selected, onClick, restartModifier, changed, 4)
            }
        }

        @JvmStatic
        fun ItemList(
            list: List<Any>,
            selection: Long,
            body: (Any?) -> Unit,
            composer: ComposerState,
            changed: Int,
        ) {
            composer.startRestartGroup(-1121817370)
            // Uses the same two-bit scheme as CategoryItem: 4 or 2 for list, 32 or 16 for
            // selection, 256 or 128 for body.
            val dirty = changed or
                (if (composer.changedInstance(list)) 4 else 2) or
                (if (composer.changedLong(selection)) 32 else 16) or
                (if (composer.changedInstance(body)) 256 else 128)
            // 146 is 2+16+128, so the body is skipped only when all three slots read unchanged and
            // bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val defaultArrangement = Arrangements.top
                val spacing = Arrangements.spacedBy(Dimens.listSpacing)
                // The remembered content lambda is rebuilt when the list instance, the selection
                // slot (0x70 equal to 32) or the body slot (0x380 equal to 256) reports a change.
                val invalid = composer.changedInstance(list) or
                    ((dirty and 0x70) == 32) or
                    ((dirty and 0x380) == 256)
                var content = composer.rememberedValue()
                if (invalid || content === SlotMarkers.EMPTY) {
                    // ItemListContent captures list, selection and body, so a stale capture would
                    // render an old selection. That is why all three feed the invalid check.
                    content = ItemListContent(list, selection, body)
                    composer.updateRememberedValue(content)
                }
                @Suppress("UNCHECKED_CAST")
                LazyLists.column(
                    null, null, null, spacing, null, null, false, null,
                    content as (Any?) -> Unit, composer, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ItemListRestart(list, selection, body, changed)
            }
        }

        @JvmStatic
        fun createImageLoader(
            context: Context,
        ): ImageLoaderBuilder {
            val loader = ImageLoaderBuilder(context)
            val config = loader.config
            // ImageLoaderLoader receives the same components list that it is added to, followed by
            // the plain and extra components in that order.
            config.components.add(ImageLoaderLoader(config.components))
            config.components.add(PlainComponent())
            config.components.add(ExtraComponent())
            return loader
        }

        @JvmStatic
        fun saveCtrlConfig(context: Context?, config: LogConfigData?) {
            // Only context is checked here. Any failure inside the try, including a null config,
            // is logged and swallowed, so callers get no failure signal.
            if (context == null) {
                Logger.warn(
                    "MTLogConfigHelper", "saveCtrlConfig failed: context or config is null"
                )
                return
            }

            try {
                val content = config!!.content
                // Content and update time are written by two separate synchronous commits under
                // keys that getLocalCtrlConfig reads back.
                LogPreferences.get(context).edit()
                    .putString("ctrl_config_content", content).commit()

                val time = config.updateTime
                LogPreferences.get(context).edit()
                    .putLong("ctrl_config_update_time", time).commit()

                Logger.debug(
                    "MTLogConfigHelper", "saved ctrl config: $config"
                )
            } catch (t: Throwable) {
                ErrorLogger.logFailure(t, StringBuilder("saveCtrlConfig failed: "), "MTLogConfigHelper")
            }
        }

        @JvmStatic
        fun getLocalCtrlConfig(context: Context?): LogConfigData? {
            if (context == null) {
                Logger.warn(
                    "MTLogConfigHelper", "getLocalCtrlConfig failed: context is null"
                )
                return null
            }

            try {
                // Missing keys default to an empty string and 0. An update time of 0 is later
                // replaced with the current time by parseCtrlConfig.
                val content = LogPreferences.get(context).getString(
                    "ctrl_config_content",
                    ""
                )
                val updateTime = LogPreferences.get(context).getLong(
                    "ctrl_config_update_time", 0
                )

                // With no stored content there is nothing to parse, so this returns null without
                // logging a failure.
                if (TextUtils.isEmpty(content)) {
                    Logger.debug(
                        "MTLogConfigHelper",
                        "getLocalCtrlConfig: no saved content found"
                    )
                    return null
                }

                // Parsing again rebuilds the enable, expire and delay fields from the stored JSON,
                // so only the raw content and its time need to be persisted.
                val config = parseCtrlConfig(updateTime, content)
                Logger.debug(
                    "MTLogConfigHelper",
                    "getLocalCtrlConfig: $config"
                )
                return config
            } catch (t: Throwable) {
                ErrorLogger.logFailure(t, StringBuilder("getLocalCtrlConfig failed: "), "MTLogConfigHelper")
            }

            return null
        }

        @JvmStatic
        fun parseCtrlConfig(l: Long, d: String?): LogConfigData? {
            if (TextUtils.isEmpty(d)) {
                Logger.warn("MTLogConfigHelper", "parseContent failed: content is empty")
                return null
            }

            try {
                val jsonObject = JSONObject(d)
                // Only a log_enable value of exactly 1 turns logging on. Missing keys fall back to
                // disabled, expire 7 and delay_upload 10.
                val enable = jsonObject.optInt("log_enable", 0) == 1
                val expire = jsonObject.optInt("expire", 7)
                val delayUpload = jsonObject.optInt("delay_upload", 10)

                var updateTime = l
                // A non-positive time is treated as unknown and stamped with the current wall
                // clock time. Example: content {"log_enable":1} with l=0 yields enabled=true,
                // expire=7, delayUpload=10 and updateTime set to now.
                if (updateTime <= 0) {
                    updateTime = System.currentTimeMillis()
                }

                val config = LogConfigData()
                config.enabled = enable
                config.expire = expire
                config.delayUpload = delayUpload
                // Keeps the original JSON string, so saveCtrlConfig can persist exactly what was
                // parsed.
                config.content = d
                config.updateTime = updateTime

                Logger.debug("MTLogConfigHelper", "parsed ctrl config: $config")
                return config
            } catch (t: Throwable) {
                // Invalid JSON lands here and gives null, the same result as empty content.
                ErrorLogger.logFailure(t, StringBuilder("parseContent failed: "), "MTLogConfigHelper")
            }

            return null
        }

        @JvmStatic
        fun getPoolingContainerListener(view: View): PoolingHolder {
            // The holder lives in a view tag, so every call for the same view returns the same
            // PoolingHolder, and it is created on first access.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingHolder?
            if (holder == null) {
                holder = PoolingHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        val deviceUuid: String?
            get() {
                val level = ColorUtils.level
                // Tries two lookups and then a reflective call in turn, moving to the next source
                // only while the value is still empty.
                var `val`: String? = android.support.v4.media.session.a_2.m("ro.aliyun.clouduuid")
                if (TextUtils.isEmpty(`val`)) {
                    `val` = android.support.v4.media.session.a_2.m("ro.sys.aliyun.clouduuid")
                }
                if (TextUtils.isEmpty(`val`)) {
                    `val` = ""
                    try {
                        // Any reflection failure, such as a missing class or method, is ignored
                        // and leaves the value empty.
                        `val` = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                            .getMethod("getCloudUUID").invoke(null) as String?
                    } catch (_: Exception) {
                    }
                }
                // No system id available: build one from time and random bytes
                if (ColorUtils.isBlank(`val`)) {
                    // Bytes 0 to 3 hold the seconds since the epoch, bytes 4 to 7 the low 32 bits
                    // of nanoTime, and bytes 8 to 15 two random ints. The getter does not cache,
                    // so when no system id exists, each read produces a different value.
                    val time = (System.currentTimeMillis() / 1000).toInt()
                    val tick = System.nanoTime().toInt()
                    val sRandom1 = Random().nextInt()
                    val sRandom2 = Random().nextInt()

                    val a = ImageUtils.intToBytes(time)
                    val b = ImageUtils.intToBytes(tick)
                    val c = ImageUtils.intToBytes(sRandom1)
                    val d = ImageUtils.intToBytes(sRandom2)

                    val result = ByteArray(16)
                    System.arraycopy(a, 0, result, 0, 4)
                    System.arraycopy(b, 0, result, 4, 4)
                    System.arraycopy(c, 0, result, 8, 4)
                    System.arraycopy(d, 0, result, 12, 4)
                    // The 16 assembled bytes are turned into the returned string by
                    // ModelEncoder.encode.
                    `val` = ModelEncoder.encode(result)
                }
                return `val`
            }

        @JvmStatic
        inline fun containsLetter(s: String): Boolean {
            for (i in 0..<s.length) {
                // Any code unit of 128 or above counts as a match even if it is not a letter.
                // Example: "12-3" gives false, while "é" gives true through the range check alone.
                if (s[i].code >= 128 || Character.isLetter(s[i])) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            val hexString = Integer.toHexString(c.code)
            // Left-pads the hex code to four digits. Example: 'A' is 0x41, so the hex string "41"
            // becomes "0041" and the message reads "Illegal character: A (0x0041)".
            val padded = "0000".substring(0, 4 - hexString.length) + hexString
            throw IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")")
        }

        @JvmStatic
        fun computeBreakType(string: CharSequence, idx: Int, goodBreak: Int): Int {
            // With no characters left, the current mode goodBreak is kept.
            if (idx >= string.length) return goodBreak

            // Running cost per mode 0..5; the current mode starts cheapest
            val cost: FloatArray
            if (goodBreak == 0) {
                // Index 0 starts at zero cost when it is current. Otherwise every mode pays one
                // extra unit, and the current index is reset to 0 so that staying in it is
                // cheapest.
                cost = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
            } else {
                cost = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
                cost[goodBreak] = 0F
            }

            var cur = 0
            while (true) {
                val pos = idx + cur
                // At the end of input, ties decide the result. If mode 0 is not among the minima
                // and exactly one mode is minimal, mode 5, 4, 2 or 3 is returned in that order of
                // checks, otherwise 1.
                if (pos == string.length) {
                    val arrcost = ByteArray(6)
                    val savecost = IntArray(6)
                    val minceil = findMinCeilIndex(cost, savecost, arrcost)
                    var count = 0
                    for (z in 0 until 6)
                        count += arrcost[z]

                    if (savecost[0] != minceil) {
                        if (count == 1 && arrcost[5] > 0)
                            return 5
                        if (count == 1 && arrcost[4] > 0)
                            return 4
                        if (count == 1 && arrcost[2] > 0)
                            return 2
                        if (count == 1 && arrcost[3] > 0)
                            return 3
                        return 1
                    }
                    return 0
                }
                val c = string[pos]

                cur += 1

                if (isDigit(c)) {
                    // Digits cost half a unit in mode 0. For other characters the running cost is
                    // rounded up first, so a lone digit still costs a whole unit. Example: "12A"
                    // goes 0, then 0.5, then 1.0, then ceil(1.0)+1=2.
                    cost[0] += 0.5F
                } else if (isExtendedLatin(c)) {
                    cost[0] = ceil(cost[0]) + 2F
                } else {
                    cost[0] = ceil(cost[0]) + 1F
                }

                // Mode 1 charges two thirds of a unit for space, digits and uppercase letters,
                // four thirds for other characters, and eight thirds for 0x80 to 0xff.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (isExtendedLatin(c)) {
                        cost[1] += 2.6666667F
                    } else {
                        cost[1] += 1.3333334F
                    }
                } else {
                    cost[1] += 0.6666667F
                }

                // Mode 2 mirrors mode 1 but treats lowercase letters as cheap instead of
                // uppercase.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (isExtendedLatin(c)) {
                        cost[2] += 2.6666667F
                    } else {
                        cost[2] += 1.3333334F
                    }
                } else {
                    cost[2] += 0.6666667F
                }

                // Mode 3 is cheap only for CR, '*', '>', space, digits and uppercase letters. Any
                // other character costs three and a third units, or one more for 0x80 to 0xff.
                if (isUpperAlnumOrSymbol(c)) {
                    cost[3] += 0.6666667F
                } else if (isExtendedLatin(c)) {
                    cost[3] += 4.3333335F
                } else {
                    cost[3] += 3.3333333F
                }

                // Mode 4 charges three quarters of a unit for ' ' through '^' and over three units
                // otherwise.
                if (c >= ' ' && c <= '^') {
                    cost[4] += 0.75F
                } else if (isExtendedLatin(c)) {
                    cost[4] += 4.25F
                } else {
                    cost[4] += 3.25F
                }

                // Mode 5 grows at a flat rate of one unit per character whatever the character is.
                cost[5] += 1.0F

                // No decision is made before four characters have been costed, unless the input
                // ends first.
                if (cur < 4) continue

                val savecost = IntArray(6)
                val arrcost = ByteArray(6)
                findMinCeilIndex(cost, savecost, arrcost)
                var count = 0
                for (z in 0 until 6)
                    count += arrcost[z]

                val cost0 = savecost[0]
                val cost5 = savecost[5]
                // Example: "1234" from mode 0 costs 0.5 per digit in mode 0 and more in every
                // other mode, giving ceilings [2,4,4,4,4,6], so 0 is returned after the fourth
                // character.
                if (cost0 < cost5 && cost0 < savecost[1] && cost0 < savecost[2] &&
                    cost0 < savecost[3] && cost0 < savecost[4]
                ) {
                    return 0
                }
                if (cost5 < cost0) {
                    return 5
                }

                // If none of modes 1 to 4 ties for the minimum, mode 5 is chosen.
                if (arrcost[1] + arrcost[2] + arrcost[3] + arrcost[4] == 0) {
                    return 5
                }
                if (count == 1 && arrcost[4] > 0)
                    return 4
                if (count == 1 && arrcost[2] > 0)
                    return 2
                if (count == 1 && arrcost[3] > 0)
                    return 3

                val cost1 = savecost[1]
                val next = cost1 + 1
                // Mode 1 is considered only when its cost plus one still beats modes 0, 5, 4 and
                // 2.
                if (next < cost0 && next < cost5 && next < savecost[4] && next < savecost[2]) {
                    val cost3 = savecost[3]
                    if (cost1 < cost3) {
                        return 1
                    }
                    if (cost1 == cost3) {
                        // When modes 1 and 3 tie, later characters decide: the first CR, '*' or
                        // '>' picks mode 3, and the first character outside mode 3's cheap set, or
                        // the end of input, picks mode 1.
                        for (k in idx + cur + 1 until string.length) {
                            val ch = string[k]
                            if (ch == '\r' || ch == '*' || ch == '>') {
                                return 3
                            }
                            if (!isUpperAlnumOrSymbol(ch)) {
                                return 1
                            }
                        }
                        return 1
                    }
                }
            }
        }

        @JvmStatic
        fun isExtendedLatin(c: Char): Boolean {
            // Covers exactly the code units 0x80 to 0xff, which every mode except 5 charges an
            // extra unit for.
            return (c.code >= 0x80 && c.code <= 0xff)
        }

        @JvmStatic
        fun isDigit(c: Char): Boolean {
            return (c >= '0' && c <= '9')
        }

        @JvmStatic
        fun isUpperAlnumOrSymbol(c: Char): Boolean {
            // Lists the characters that mode 3 costs at two thirds of a unit.
            return (c == '\r' || c == '*' || c == '>' ||
                    c == ' ' || (c in '0'..'9') ||
                    (c in 'A'..'Z'))
        }

        @JvmStatic
        fun findMinCeilIndex(cost: FloatArray, savecost: IntArray, arrcost: ByteArray): Int {
            arrcost.fill(0)
            var min = Integer.MAX_VALUE
            for (i in 0 until 6) {
                savecost[i] = ceil(cost[i]).toInt()
                if (min > savecost[i]) {
                    // A new, smaller minimum clears the marks of earlier indices, so only indices
                    // tied at the final minimum stay marked.
                    arrcost.fill(0)
                    min = savecost[i]
                }
                if (min == savecost[i])
                    arrcost[i]++
            }
            return min
        }

        @JvmStatic
        fun clampOffset(a: Int, b: Int, c: Int, x: Boolean): Int {
            // When b is at least c, x gives 0 and otherwise c-b, which is zero or negative.
            if (b >= c) {
                return if (x) 0 else c - b
            }
            // Worked example with b=10 and c=30: for x=true, a=5 returns 5 and a=25 returns 15.
            // For x=false, a=5 returns 5 and a=12 returns 2.
            if ((if (x) c - b > a else b <= a)) {
                return if (x) a else a - b
            }
            if ((if (x) b > a else c - b <= a)) {
                return if (x) c - b else 0
            }
            return if (x) a - b else a
        }

        @JvmStatic
        fun deleteRecursively(path: String) {
            val directory = File(path)

            // Recursively delete all files within the directory
            if (directory.exists() && directory.isDirectory) {
                // Children are removed depth-first, so the directory is empty when it is deleted.
                // A null listing skips straight to the directory delete.
                directory.listFiles()?.forEach { child ->
                    if (child.isDirectory) {
                        deleteRecursively(child.absolutePath)
                    } else {
                        child.delete()
                    }
                }
                // Delete the directory itself after all children are deleted
                directory.delete()
            }
        }

        @JvmStatic
        fun isSpreadWithin(controlPoints: ArrayList<Any>): Boolean {
            // With fewer than two nodes there is nothing to compare, and the method returns true.
            if (controlPoints.size >= 2) {
                // Distances between neighbouring nodes' centers, packed as x/y pairs
                val diffs: List<Any?>
                if (controlPoints.size <= 1) {
                    diffs = emptyList()
                } else {
                    val result = ArrayList<Any?>()
                    var previous: Any? = controlPoints[0]
                    val last = controlPoints.lastIndex
                    var i = 0
                    while (i < last) {
                        i++
                        val current = controlPoints[i]
                        val node = current as SemanticNode
                        val prevNode = previous as SemanticNode
                        // Each node center is packed as a Long with x float bits in the high half
                        // and y in the low half. Each step stores the absolute x and y gaps
                        // between neighbours in the same layout.
                        val diffDx = abs(
                            Float.fromBits((prevNode.bounds().center() shr 32).toInt()) -
                                Float.fromBits((node.bounds().center() shr 32).toInt())
                        )
                        val diffDy = abs(
                            Float.fromBits((prevNode.bounds().center() and 0xffffffffL).toInt()) -
                                Float.fromBits((node.bounds().center() and 0xffffffffL).toInt())
                        )
                        val packed = (diffDx.toRawBits().toLong() shl 32) or
                            (diffDy.toRawBits().toLong() and 0xffffffffL)
                        result.add(PackedOffset(packed))
                        previous = current
                    }
                    diffs = result
                }

                val total: Long
                if (diffs.size == 1) {
                    total = (diffs.first() as PackedOffset).packed
                } else {
                    if (diffs.isEmpty()) {
                        Errors.unsupported("Empty collection can't be reduced.")
                    }
                    var acc: Any? = diffs.first()
                    val lastIndex = diffs.lastIndex
                    if (1 <= lastIndex) {
                        var i = 1
                        while (true) {
                            val next = (diffs[i] as PackedOffset).packed
                            // The gaps are accumulated left to right with PackedOffset.plus into
                            // one packed total.
                            acc = PackedOffset(PackedOffset.plus((acc as PackedOffset).packed, next))
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    total = (acc as PackedOffset).packed
                }

                val spreadDx = Float.fromBits((total shr 32).toInt())
                // Returns true only when the total vertical gap is strictly smaller than the
                // horizontal one. Example: centers (0,0) and (100,10) give gaps 100 and 10, so the
                // result is true.
                if (!(Float.fromBits((0xffffffffL and total).toInt()) < spreadDx)) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        inline fun closeWithSuppressed(closeable: Closeable?, e: Throwable?) {
            if (closeable != null) {
                // With no pending error, a failure from close propagates normally.
                if (e == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (t: Throwable) {
                        // With a pending error, a close failure is attached to e as suppressed, so
                        // the original error stays the primary one.
                        NotificationPermission.addSuppressed(e, t)
                    }
                }
            }
        }

        @JvmStatic
        fun applyCollectionItemInfo(node: NodeInfoWrapper, item: SemanticNode) {
            // Explicit collection item info is applied first. The selectable-group branch below
            // can overwrite it.
            val itemInfo = item.config().props.get(SemanticProps.collectionItemInfo)
            if (itemInfo != null) {
                val info = itemInfo as androidx.compose.ui.semantics.CollectionItemInfo
                val selected = (item.config().props.get(SemanticProps.selected) ?: false) as Boolean
                node.info.setCollectionItemInfo(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(info.rowIndex, info.rowSpan, info.columnIndex, info.columnSpan, false, selected),
                )
            }
            val parent = item.parent()
            if (parent != null) {
                val group = parent.config().props.get(SemanticProps.selectableGroup)
                if (group != null) {
                    val collection = parent.config().props.get(SemanticProps.collectionInfo) as GridInfo?
                    if (collection == null || collection.rowCount >= 0 && collection.columnCount >= 0) {
                        if (item.config().props.contains(SemanticProps.selected)) {
                            val selectable = ArrayList<Any>()
                            val children = SemanticNode.childrenOf(4, parent)
                            val size = children.size
                            var before = 0
                            // Counts the selectable siblings placed before this item. That count
                            // becomes the item's position within the group.
                            for (i in 0 until size) {
                                val child = children[i] as SemanticNode
                                if (child.config().props.contains(SemanticProps.selected)) {
                                    selectable.add(child)
                                    if (child.layout.placeOrder() < item.layout.placeOrder()) {
                                        before++
                                    }
                                }
                            }
                            if (!selectable.isEmpty()) {
                                // Siblings spread more horizontally than vertically make the count
                                // a column index in row 0, otherwise a row index in column 0.
                                // Example: the third of three tabs in a row gets row 0, column 2.
                                val horizontal = isSpreadWithin(selectable)
                                val rowIndex = if (horizontal) 0 else before
                                val columnIndex = if (horizontal) before else 0
                                val selectedValue = item.config().props.get(SemanticProps.selected)
                                val info =
                                    AccessibilityNodeInfo.CollectionItemInfo
                                        .obtain(
                                            rowIndex,
                                            1,
                                            columnIndex,
                                            1,
                                            false,
                                            (selectedValue ?: false) as Boolean,
                                        )
                                node.info.setCollectionItemInfo(info)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            canvasSize: TargetSize,
            inset: ScaleMode,
            isDstUnspecified: Boolean,
        ): Bitmap {
            // Fast path: an existing bitmap is returned as is when its config equals the requested
            // one (ARGB_8888 if none is given or it is unsupported), and either no destination
            // size applies or the computed scale is exactly 1.0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config ==
                    (if (config != null && !BitmapConfigs.isUnsupported(config)) config else Bitmap.Config.ARGB_8888)
                ) {
                    if (isDstUnspecified) return bitmap
                    val intrinsicWidth = bitmap.width
                    val intrinsicHeight = bitmap.height
                    val original = TargetSize.ORIGINAL
                    if (Sizes.computeScale(
                            intrinsicWidth,
                            intrinsicHeight,
                            if (canvasSize == original) bitmap.width else DrawableMetrics.toPx(canvasSize.width, inset),
                            if (canvasSize == original) bitmap.height else DrawableMetrics.toPx(canvasSize.height, inset),
                            inset,
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // The drawable is mutated before its bounds are changed for drawing below.
            val mutableDrawable = drawable.mutate()
            val configs = DrawableMetrics.CONFIGS

            // A bitmap's own size takes priority. A non-positive intrinsic size, as returned by
            // drawables without one, falls back to 512.
            val intrinsicWidth =
                ((mutableDrawable as? BitmapDrawable)?.bitmap?.width
                    ?: mutableDrawable.intrinsicWidth)
                    .let { if (it <= 0) 512 else it }

            val intrinsicHeight =
                ((mutableDrawable as? BitmapDrawable)?.bitmap?.height
                    ?: mutableDrawable.intrinsicHeight)
                    .let { if (it <= 0) 512 else it }

            val original = TargetSize.ORIGINAL
            val scale = Sizes.computeScale(
                intrinsicWidth,
                intrinsicHeight,
                if (canvasSize == original) intrinsicWidth else DrawableMetrics.toPx(canvasSize.width, inset),
                if (canvasSize == original) intrinsicHeight else DrawableMetrics.toPx(canvasSize.height, inset),
                inset,
            )

            // Rounds the scaled size. Example: a 100 by 50 drawable with a scale of 2.0 gives a
            // 200 by 100 bitmap.
            val mappedWidth = ShopUiUtils.roundToInt(intrinsicWidth * scale)
            val mappedHeight = ShopUiUtils.roundToInt(scale * intrinsicHeight)

            val bitmap = Bitmap.createBitmap(
                mappedWidth,
                mappedHeight,
                if (config == null || BitmapConfigs.isUnsupported(config)) Bitmap.Config.ARGB_8888 else config,
            )

            // The current bounds are saved because drawing into the bitmap needs bounds that match
            // its size.
            val bitmapLeft = mutableDrawable.bounds.left
            val bitmapTop = mutableDrawable.bounds.top
            val bitmapRight = mutableDrawable.bounds.right
            val bitmapBottom = mutableDrawable.bounds.bottom

            // specify the size of the bitmap drawable
            mutableDrawable.setBounds(0, 0, mappedWidth, mappedHeight)
            mutableDrawable.draw(Canvas(bitmap))
            // revert the bounds to the original
            mutableDrawable.setBounds(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom)

            return bitmap
        }
    }

}
