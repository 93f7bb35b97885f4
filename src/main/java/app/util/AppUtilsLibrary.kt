/*
 * Gathers unrelated helpers in the AppUtils object. They range from platform setup, such as
 * locating a system emoji font provider and making an asynchronous Handler, to a sound package
 * download, identifier lookups, a JSON request body and small text, JSON and flag checks. The
 * sound download runs in a fixed order: it checks its path, fetches over HTTP, decrypts and then
 * decompresses, and stops at the first failing step. getAdId, getRegistrationId and
 * buildRequestBody keep values in cachedAdId, the a_2 fields and SdkState, and fill each only
 * while it is unset. Most helpers turn failures into null, "" or false rather than throwing.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import codec.Base64Codec
import com.facebook.g0_2
import com.fenvedor.autopartsmall.R
import common.Outlines
import common.SoundJson
import compat.FontProviderSupport
import core.CoreHelper
import emoji.FontProviderSupportApi28
import emoji.FontRequestConfig
import emoji.FontRequestLoader
import files.DownloadFiles
import files.FileProcessor
import flags.FlagInfo
import font.FontQuery
import identity.IdentityStore
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.ArrayList
import json.JsonDeserializer
import json.JsonSerializer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.v_2
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import log.Logger
import metadata.ProtoFlags
import org.json.JSONException
import org.json.JSONObject
import prefs.SdkPreferences
import privacy.PrivacySettings
import proto.MemberKind
import proto.Modality
import proto.Visibility
import provider.ValueSource
import reflect.PropertyRef
import state.SdkState
import strings.TextHelper
import theme.SheetHeaderHeight
import theme.SheetHorizontalPadding
import theme.SheetTitleStyle
import app.product.ViewText
import validation.Checks
import widget.BaseEmptyDataView

object AppUtils {
    /**
     * Returns null when no system app answers the LOAD_EMOJI_FONT intent, or when its package
     * disappears before its signatures are read. Otherwise the config's query names that provider.
     */
    fun findEmojiFontConfig(context: Context): FontRequestConfig? {
        val strategy: FontProviderSupport
        // API 28 and above read signatures through FontProviderSupportApi28, older versions
        // through FontProviderSupport. The rest of the lookup is the same.
        if (Build.VERSION.SDK_INT >= 28) {
            strategy = FontProviderSupportApi28()
        } else {
            strategy = FontProviderSupport()
        }
        val pm: PackageManager = context.packageManager
        Checks.requireNonNull(pm, "Package manager required to locate emoji font provider")
        val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        // All providers that handle the intent are listed, and the loop below takes them in the
        // order returned.
        val resolveInfos = pm.queryIntentContentProviders(fontProviderIntent, 0)
        var fontProviderInfo: ProviderInfo? = null
        // The first provider from a system-installed app wins. Providers from other apps are
        // ignored, and if none match the result is null.
        for (resolveInfo in resolveInfos) {
            val providerInfo = resolveInfo.providerInfo
            // Entries with no providerInfo or applicationInfo are skipped rather than ending the
            // search.
            val appInfo = providerInfo?.applicationInfo ?: continue
            // Masking with FLAG_SYSTEM tests that one bit, whatever other flags the app has set.
            if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                fontProviderInfo = providerInfo
                break
            }
        }
        val query: FontQuery? = fontProviderInfo?.let { info ->
            try {
                val authority = info.authority
                val pkgName = info.packageName
                // The package can vanish between the query and this call. NameNotFoundException
                // then yields a null config rather than a throw.
                val signatures = strategy.getSigningSignatures(pm, pkgName)
                val signatureSet: MutableList<ByteArray> = ArrayList()
                for (signature in signatures) {
                    // toByteArray gives each signature's encoded bytes, one list entry per
                    // signature.
                    signatureSet.add(signature.toByteArray())
                }
                // All signatures go into one inner list, so the query carries exactly one
                // signature set.
                FontQuery(
                    authority,
                    pkgName,
                    "emojicompat-emoji-font",
                    listOf(signatureSet),
                    null,
                    null
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Log.wtf logs under the emoji2 tag, and the function carries on with a null
                // query.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        }
        // A null query gives a null config. Otherwise the loader gets the caller's context and the
        // query.
        return query?.let { request ->
            FontRequestConfig(FontRequestLoader(context, request))
        }
    }

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return CoreHelper.createAsyncHandler(looper)
        }
        try {
            // The constructor takes Looper, Handler.Callback and the primitive boolean, so
            // Boolean.TYPE is needed rather than the boxed Boolean class.
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java, java.lang.Boolean.TYPE
            )
            // The third argument is the hidden async flag of Handler, so messages from this
            // handler are not held back by sync barriers.
            return constructor.newInstance(looper, null, true)
        } catch (e: IllegalAccessException) {
            // Each lookup failure logs a warning and falls through to the plain Handler at the
            // end.
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            } else if (cause is Error) {
                throw cause
            } else {
                throw RuntimeException(cause)
            }
        }
        // Lookup failures fall back to a plain synchronous Handler. Errors thrown inside the
        // constructor are rethrown instead, unwrapped where possible.
        return Handler(looper)
    }

    /**
     * Returns true only when the download, the decryption and the decompression all succeed.
     * Failures inside the two try blocks are logged and give false.
     */
    fun downloadSound(context: Context, soundJson: SoundJson): Boolean {
        if (!soundJson.isValid()) {
            Logger.error("OTHDownloadBusiness", "download invalid soundJson:$soundJson")
            return false
        }
        // data must be a g0_2 whose b, c and d are Strings, or a cast throws here, before any
        // check or log.
        val app: g0_2 = soundJson.data as g0_2
        val fileDir: File = context.filesDir
        // The app key both names a folder under filesDir and is the base that isInsideDir checks
        // against.
        val ak: String = CoreHelper.getAppKey(context)
        // The layout is filesDir/appKey/d/c.e, where d and c are the fields of app.
        val dsf: String = fileDir.absolutePath + File.separator + ak + File.separator +
                (app.d as String) + File.separator + (app.c as String) + ".e"
        // c, read from app.b, is the URL that is opened below.
        val c: String = app.b as String
        // The path is built from values carried in soundJson, so it is checked before any network
        // work. A value that climbs out of filesDir/appKey returns false here.
        if (!isInsideDir(File(fileDir, ak), File(dsf))) {
            Logger.error("OTHDownloadBusiness", "download invalid path:$dsf")
            return false
        }

        // Download file
        var ef: File? = null
        try {
            val url: URL = URL(c)
            val uc: HttpURLConnection = url.openConnection() as HttpURLConnection
            // Connect and read each give up after 10000 ms, so a stalled server ends in the catch
            // below and a false return.
            uc.setConnectTimeout(10000)
            uc.setReadTimeout(10000)
            val rc = uc.getResponseCode()
            // The response code is logged at warn level for every attempt, whatever its value.
            Logger.warn("HttpUtil", "download:" + c + " responseCode:" + rc)
            // Only a 200 response saves the stream. Any other code, or any thrown error, leaves ef
            // null and the call returns false.
            if (200 == rc) {
                // The result stored in ef is the only success signal. A null return ends the call
                // with false, just as a thrown error does.
                ef = DownloadFiles.saveStream(dsf, uc.getInputStream())
            }
        } catch (e: Throwable) {
            Logger.warn("HttpUtil", "download:" + c + " fail." + e)
        }

        if (ef == null) {
            Logger.error("OTHDownloadBusiness", "download fail")
            return false
        }
        Logger.info("OTHDownloadBusiness", "download ef:" + ef.getAbsolutePath())

        // The order is fixed: decrypt the downloaded .e file into df, then decompress df into ff.
        // A failure in either step returns false.
        try {
            // The decrypt target comes from app.v and the unpack target from app.w, both computed
            // from the context.
            val df = File(app.v(context))
            // app.c both names the .e file and is passed to decrypt.
            FileProcessor.decrypt(ef, df, app.c as String)
            Logger.info("OTHDownloadBusiness", "download df:" + df.getAbsolutePath())
            val ff = File(app.w(context))
            FileProcessor.decompress(df, ff)
            Logger.info("OTHDownloadBusiness", "download ff:" + ff.getAbsolutePath())
            // true is returned only after both steps finish without throwing.
            return true
        } catch (e: Throwable) {
            Logger.error("OTHDownloadBusiness", "download fail:$e")
            return false
        }
    }

    /**
     * Appending the separator stops a sibling folder whose name merely starts with the base name
     * (appKey2 next to appKey) from passing. Canonical paths resolve ".." and symlinks before the
     * compare. The base folder itself does not count as inside. An IOException counts as outside.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            // Example: with base /f/ak, the target /f/ak/../x.e becomes /f/x.e, which does not
            // start with /f/ak/, so the result is false. /f/ak/d/c.e passes.
            target.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Returns null when decoding or drawing throws. The input is handed to Base64Codec.decode
     * unchecked, including null.
     */
    fun decodeBitmapDrawable(context: Context, base64: String?): BitmapDrawable? {
        try {
            // use closes the stream on the return and on a thrown error alike.
            ByteArrayInputStream(Base64Codec.decode(base64)).use { stream ->
                val opt = BitmapFactory.Options()
                // The bytes are treated as drawn for 480 dpi and scaled to the screen. A 96 px
                // image becomes 48 px on a 240 dpi device.
                opt.inDensity = 480
                opt.inTargetDensity = context.resources.displayMetrics.densityDpi
                // Bytes that decode to no bitmap still give a drawable. Only a thrown error
                // returns null.
                val bmp = BitmapFactory.decodeStream(stream, null, opt)
                return BitmapDrawable(context.resources, bmp)
            }
        } catch (ignore: Throwable) {
        }
        return null
    }

    fun getAdId(context: Context): String {
        val privacySettings = PrivacySettings.instance
        // While privacy is disabled, "" is returned and nothing is cached.
        if (!privacySettings.isEnabled()) {
            return ""
        }
        // The cache is read only after the privacy check, so disabling privacy hides a cached id
        // without clearing it.
        val cached = cachedAdId
        if (cached != null) {
            return cached
        }
        var adId = ""
        if (privacySettings.isEnabled()) {
            if (android.support.v4.media.session.a_2.f == null) {
                try {
                    if (android.support.v4.media.session.a_2.h == null) {
                        android.support.v4.media.session.a_2.h = android.support.v4.media.session.a_2.x(context)
                        // A null result from x(context) becomes "", so h is set and the lookup is
                        // not repeated.
                        android.support.v4.media.session.a_2.h =
                            if (TextUtils.isEmpty(android.support.v4.media.session.a_2.h)) "" else android.support.v4.media.session.a_2.h
                    }
                } catch (e: Throwable) {
                    // A failed lookup stores "" so later calls skip the lookup.
                    android.support.v4.media.session.a_2.h = ""
                    Outlines.logWithCause(e, StringBuilder("getGoogleAdid failed:"), "IdHelper")
                }
                // By this point h holds either an id or "", so f becomes non-null and this block
                // is not entered again.
                android.support.v4.media.session.a_2.f = android.support.v4.media.session.a_2.h
            }
            if (!TextUtils.isEmpty(android.support.v4.media.session.a_2.f)) {
                adId = android.support.v4.media.session.a_2.f
            }
        }
        // An empty result is cached too, so a failed lookup is not retried while cachedAdId stays
        // set.
        cachedAdId = adId
        return adId
    }

    fun getRegistrationId(context: Context?): String {
        if (context == null) {
            Logger.error("MTCorePrivatesApi", "getRegistrationId context can't be null, please check it")
            return ""
        }
        // The main process caches the id in SdkState and reloads it while it is empty. The service
        // process reads the store on every call. Any other process gets "".
        if (CoreHelper.isMainProcess(context.applicationContext)) {
            // TextUtils.isEmpty treats null and "" alike, so either one triggers a reload.
            if (TextUtils.isEmpty(SdkState.registrationId)) {
                // The store is read again on each call for as long as it keeps returning an empty
                // id.
                SdkState.registrationId = IdentityStore.loadRegistrationId(context)
            }
            return SdkState.registrationId
        } else if (CoreHelper.isServiceProcess(context.applicationContext)) {
            return IdentityStore.loadRegistrationId(context.applicationContext)
        }
        return ""
    }

    /**
     * All fields are put inside one try. A JSONException stops the remaining puts, and the partial
     * object is still returned as text.
     */
    fun buildRequestBody(context: Context): String {
        val obj = JSONObject()
        try {
            // The app key is put first, so it is present even if a later put fails.
            obj.put("ak", CoreHelper.getAppKey(context))
            // A uid of 0 counts as not yet loaded.
            if (SdkState.uid == 0L) {
                // loadUid runs again on each call for as long as it keeps returning 0.
                SdkState.uid = IdentityStore.loadUid(context)
            }
            // The uid goes out as a decimal string; for example, 42L becomes "42".
            obj.put("uid", SdkState.uid.toString() + "")
            obj.put("p", "a")
            obj.put("av", "1")
            obj.put("lan", TextHelper.getLanguage(context))
            // The sign field carries the stored "lss" preference, or "" when none is stored.
            val singInfo = SdkPreferences.of(context).getString("lss", "")
            obj.put("sign", singInfo)
            obj.put("push_ver", "5.2.3")
        } catch (e: JSONException) {
            Logger.warn("OTHDownloadBusiness", "getRequestBody JSONException:$e")
        }
        return obj.toString()
    }

    /**
     * Maps a single-bit value to its bit position, e.g. 64 to 6. Combined bits such as 3, and
     * values above 512, throw.
     */
    fun flagToIndex(type: Int): Int {
        when (type) {
            1 -> return 0
            2 -> return 1
            4 -> return 2
            8 -> return 3
            16 -> return 4
            32 -> return 5
            64 -> return 6
            128 -> return 7
            256 -> return 8
            512 -> return 9
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }
    }

    const val STATE_IDLE: Int = 0
    const val STATE_LOADING: Int = 0

    const val STATE_DONE: Int = 0
    const val DEFAULT_TIMEOUT: Int = 0

    @JvmField
    var cachedToken: String? = null
    /**
     * Null means not looked up yet. "" is a cached empty result and is returned as is.
     */
    @JvmField
    var cachedAdId: String? = null

    fun capitalize(s: String): String {
        if (s.isEmpty()) {
            // An empty string is returned as is, so s[0] below never fails.
            return s
        }
        val c = s[0]
        // Only ASCII a to z are changed; 123 is the code just after 'z'. "élan" and "1st" come
        // back unchanged.
        if ('a'.code > c.code || c.code >= 123) {
            return s
        }
        // The rest is copied unchanged, so "hello World" becomes "Hello World".
        return StringBuilder(s.length)
            .append(c.uppercaseChar())
            .append(s, 1, s.length)
            .toString()
    }

    /**
     * TYPE_NULL marks a view with no editable input.
     */
    fun hasInputType(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL

    fun sha1Hex(str: String?): String? {
        try {
            if (TextHelper.isEmpty(str)) {
                return null
            }
            val md = MessageDigest.getInstance("SHA-1")
            // Encoding with an explicit UTF-8 charset makes the hash independent of the platform's
            // default charset.
            md.update(str!!.toByteArray(charset("UTF-8")))
            // A SHA-1 digest is 20 bytes, which is where the 40 hex characters come from.
            val digest = md.digest()
            val sb = StringBuilder()
            for (b in digest) {
                // Each byte gives two lowercase hex digits, so the result is always 40 characters.
                // Null or empty input returns null.
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        } catch (ignore: Exception) {
            return null
        }
    }

    /**
     * Returns true for password, card number, person name, postal address, phone and e-mail fields.
     */
    fun isValidTextField(view: View): Boolean {
        // A non-TextView is never valid. A field with inputType 128 or a
        // PasswordTransformationMethod returns true before its text is read.
        if (view !is TextView) {
            return false
        } else if (view.inputType == 128 || view.transformationMethod is PasswordTransformationMethod) {
            return true
        }

        // Credit Card
        run {
            // Whitespace is removed first, so "4111 1111 1111 1111" is checked as 16 digits.
            val value = ViewText.read(view).replace("\\s".toRegex(), "")
            val len = value.length
            // Only 12 to 19 characters, counted after whitespace removal, go through the Luhn
            // check. "4111" skips it.
            if (len in 12..19) {
                var sum = 0
                var isValidLuhn = true
                // doubleDigit starts false, so the rightmost digit is added as is and its left
                // neighbour is the first to be doubled.
                var doubleDigit = false
                // Luhn check, walking from the rightmost digit and doubling every second one. For
                // 4111111111111111 the doubled digits give 8 + 7*2 = 22 and the others 8. The
                // total of 30 divides by 10, so it passes.
                for (i in value.indices.reversed()) {
                    val ch = value[i]
                    if (ch < '0' || ch > '9') {
                        // Any non-digit ends the card check, and the other checks still run.
                        isValidLuhn = false // Invalid character
                        break
                    }
                    // ch - '0' gives the digit's value; for example, '7' gives 7.
                    val digit = ch - '0'

                    sum += if (doubleDigit) {
                        val doubledDigit = digit * 2
                        if (doubledDigit > 9) {
                            // This equals the digit sum of the doubled value, e.g. 7 doubles to 14
                            // and adds 5.
                            1 + (doubledDigit % 10)
                        } else {
                            doubledDigit
                        }
                    } else {
                        digit
                    }
                    // Toggling after each digit makes every second digit from the right the
                    // doubled one.
                    doubleDigit = !doubleDigit
                }
                // A number that fails the Luhn check falls through to the checks below rather than
                // returning false.
                if (isValidLuhn && sum % 10 == 0) {
                    return true
                }
            }
        }

        // Person name, postal address, phone or e-mail
        if (!(view.inputType == 96 || view.inputType == 112 || view.inputType == 3)) {
            val isEmail = view.inputType == 32 ||
                    (ViewText.read(view)?.takeIf { it.isNotEmpty() }?.matches(Patterns.EMAIL_ADDRESS.toRegex()) ?: false)
            if (!isEmail) {
                return false
            }
        }

        // Reaching here means one of the three input types above, or a field whose type or text
        // marks it as an e-mail.
        return true
    }

    fun toJsonString(src: Any?): String? {
        if (src == null) {
            return null
        }
        // The checks test the serialized value, not src, so the serializer's output type decides
        // the branch.
        val json: Any = JsonSerializer.serialize(src)
        // The first check on the serialized value takes precedence over the collection and map
        // branches. Anything unmatched throws.
        if (android.support.v4.media.session.a_2.q(json.javaClass)) {
            // A value accepted by a_2.q is passed as its toString() text to b_2.d.
            return org.json.alipay.b_2.d(json.toString())
        } else if (MutableCollection::class.java.isAssignableFrom(json.javaClass)) {
            return org.json.alipay.a_2(json as MutableList<Any?>?).toString()
        } else if (MutableMap::class.java.isAssignableFrom(json.javaClass)) {
            // Collections and maps are wrapped in a_2 and b_2 objects, whose toString() gives the
            // result.
            return org.json.alipay.b_2(json as MutableMap<Any?, Any?>?).toString()
        } else {
            throw IllegalArgumentException(
                "Unsupported Class : "
                        + json.javaClass.toString()
            )

        }
    }

    fun toLowerAscii(str: String): String {
        // The builder is sized to the input, since each character maps to exactly one character.
        val builder = StringBuilder(str.length)
        for (element: Char in str) {
            // Only A to Z are shifted, e.g. 'C' (67) - 65 + 97 = 99, which is 'c'. Other
            // characters pass unchanged, so the result does not depend on the locale.
            builder.append('A'.code.takeIf { element in 'A'..'Z' }?.let {
                (element - it + 97).toChar()
            } ?: element
            )
        }
        return builder.toString()
    }

    fun parseJson(json: String?, clazz: Type): Any? {
        if (json != null && json.isNotEmpty()) {
            // Surrounding whitespace is trimmed before the bracket checks, so " [1] " is read as
            // an array.
            var json = json.trim()
            // Only the outer brackets decide the parse. Text with neither pair is handed to the
            // deserializer as a plain string, including whitespace that trims to "". Null or empty
            // input returns null.
            val rawJson: Any = if (json.startsWith("[") && json.endsWith("]")) {
                org.json.alipay.a_2(json)
            } else if (json.startsWith("{") && json.endsWith("}")) {
                org.json.alipay.b_2(json)
            } else {
                return JsonDeserializer.deserialize(json, clazz)
            }
            // Bracketed text is parsed into an array or object first, so the deserializer gets a
            // parsed value rather than the text.
            return JsonDeserializer.deserialize(rawJson, clazz)
        }
        return null
    }

    fun runBlockingCoroutine(block: suspend CoroutineScope.() -> Any?): Any? {
        // Clears the current thread's interrupted flag before blocking
        Thread.interrupted()
        // runBlocking throws InterruptedException if the thread is interrupted, so a stale flag
        // would abort the block at once. The cleared flag is not restored afterwards.
        return runBlocking(EmptyCoroutineContext) { block() }
    }

    fun initMemberKindNames(store: v_2) {
        val memberKindFlag = ProtoFlags.MEMBER_KIND
        MemberKind.entries.map { it.value }
    }

    fun initModalityNames(store: v_2) {
        val modalityFlag = ProtoFlags.MODALITY
        Modality.entries.map { it.value }
    }

    fun initVisibilityNames(store: v_2) {
        val visibilityFlag = ProtoFlags.VISIBILITY
        Visibility.entries.map { it.value }
    }

    fun verifyBooleanFlagOne(flag: FlagInfo) {
        // Only flags with bitWidth 1 and value 1 are accepted; anything else throws.
        if (!(flag.bitWidth == 1 && flag.value == 1)) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but "
                        + flag
                        + " was passed"
            )
        }
    }

    fun verifyBooleanFlagTwo(flag: FlagInfo) {
        // Same rule as verifyBooleanFlagOne: only bitWidth 1 with value 1 passes, and the message
        // names the rejected flag.
        if (!(flag.bitWidth == 1 && flag.value == 1)) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but "
                        + flag
                        + " was passed"
            )
        }
    }

    fun verifyBooleanFlagThree(flag: FlagInfo) {
        // Same check again. A flag with bitWidth 1 but value 2, for example, throws here too.
        if (!(flag.bitWidth == 1 && flag.value == 1)) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but "
                        + flag
                        + " was passed"
            )
        }
    }

    fun isUpperCaseAt(index: Int, title: String): Boolean {
        // Only ASCII A to Z count as upper case. An index outside title throws.
        return ('A'.code.takeIf { title[index] in 'A'..'Z' } != null)
    }

    fun readValue(source: ValueSource, p: PropertyRef): Any? {
        return source.invoke()
    }

    @JvmField
    var pendingItems: ArrayList<Any>? = null

}
