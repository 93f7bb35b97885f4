/*
 * Gathers unrelated static helpers in one companion object: cached device-feature checks,
 * SDK-gated edge-effect calls, rendering of reflected Kotlin types to text, coroutine start and
 * transaction helpers, two hand-written composable bodies, blocking HTTP GET and POST over
 * HttpURLConnection, and a small size-capped file logger. renderType, appendClassName and
 * appendTypeArguments call one another recursively to build one StringBuilder. The logger keeps
 * its state in three mutable fields. setLogConfig must fill them before writeLogLines writes
 * anything, and logMessage and logException both pass their text to writeLogLines. The abstract
 * class body declares view callbacks that subclasses implement; three of them have zero or no-op
 * defaults.
 */
package app.util.common

import android.content.Context
import android.database.SQLException
import android.os.Build
import android.util.Pair
import android.view.View
import android.widget.EdgeEffect
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.ViewModel
import appconfig.AppConfig
import cache.CachedValueLoader
import cache.ContextValueSource
import config.ConfigProvider
import ioutil.IoUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.UUID
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import logging.Logger
import network.PinnedHostnameVerifier
import app.platform.PlatformProvider
import sdkutil.SdkUtils
import settings.SdkSettings
import support.SupportProvider
import textutil.StringUtils

/**
 * Only the companion holds state. Subclasses only have to supply the abstract callbacks declared
 * at the end of the class.
 */
abstract class CommonUtils {

    companion object {
        /**
         * Directory that writeLogLines creates with mkdirs when it is missing; it is replaced only
         * through setLogConfig.
         */
        @JvmField
        var logDir = ""

        /**
         * While this is empty, writeLogLines returns at once and no file is touched.
         */
        @JvmField
        var logFileName = ""

        /**
         * Written at the start of every log line; while it is empty, logging is skipped just as
         * with an empty file name.
         */
        @JvmField
        var logTag = ""

        const val DEFAULT_FLAG_A: Int = 0

        const val DEFAULT_FLAG_B: Int = 0

        const val DEFAULT_FLAG_C: Int = 0

        /**
         * Null means the watch feature has not been queried yet. isRestrictedDevice fills it on
         * first use and reuses it afterwards. Concurrent first calls may each query the package
         * manager, but they store the same answer.
         */
        @JvmField
        var isWatchDevice: Boolean? = null

        /**
         * Lazily cached result of the "cn.google" system feature check, filled on first use by
         * isRestrictedDevice in the same way as isWatchDevice.
         */
        @JvmField
        var isCnGoogleDevice: Boolean? = null

        @JvmField
        var otherFeatureCache: Boolean? = null

        @JvmField
        var secondaryFeatureCache: Boolean? = null

        /**
         * Casts the continuation to xj.c_2 and returns its intercepted() result. A continuation of
         * any other type, or a null result, yields the argument unchanged. runInTransaction uses
         * this to build its cancellable continuation.
         */
        @JvmStatic
        fun interceptContinuation(continuation: vj.d_2<Any?>): vj.d_2<Any?> =
            (continuation as? xj.c_2)?.intercepted() ?: continuation

        /**
         * Decision table: a watch below API 24 gives true. Any other device is true only when it
         * has the "cn.google" feature and its SDK is below 26 or at least 30. For example, a
         * cn.google phone on SDK 28 gives false and one on SDK 31 gives true.
         */
        @JvmStatic
        fun isRestrictedDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            // Both feature flags are queried at most once per process after a successful store,
            // because the cached Boolean is reused on every later call.
            if (isWatchDevice == null) {
                isWatchDevice = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            val isWatch = isWatchDevice!!
            // The cn.google branch is reached for non-watch devices on any SDK, and for watches
            // only from API 24 on; a watch below 24 falls through to the final true.
            if (!isWatch || Build.VERSION.SDK_INT >= 24) {
                if (isCnGoogleDevice == null) {
                    isCnGoogleDevice = context.packageManager.hasSystemFeature("cn.google")
                }
                if (isCnGoogleDevice!!) {
                    val sdk = Build.VERSION.SDK_INT
                    // The restricted window is open-ended on both sides: SDK 26 through 29 are the
                    // only cn.google levels that return false.
                    if (sdk < 26 || sdk >= 30) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        /**
         * On API 31+, the value returned by u4.c_2.c is the result. Below that, u4.b_2.a is still
         * called, but the caller always gets deltaDistance back unchanged.
         */
        @JvmStatic
        fun pullEdgeEffect(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return u4.c_2.c(edgeEffect, deltaDistance, displacement)
            } else {
                u4.b_2.a(edgeEffect, deltaDistance, displacement)
            }
            return deltaDistance
        }

        // 判断当前http请求方式是否需要请求体
        @JvmStatic
        fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * Renders nested generic classes outer-first. When more type arguments are supplied than
         * the classifier declares and its Java class has a declaring class, the method recurses on
         * that declaring class and then appends "." plus this class's name. Otherwise it appends
         * the name from qualifiedName alone. appendTypeArguments then adds this classifier's share
         * of the arguments.
         */
        @JvmStatic
        fun appendClassName(builder: StringBuilder, classifier: lk.d_2<*>, qualifiedName: xl.d_2, typeArguments: List<*>, isMarkedNullable: Boolean) {
            // The recursion ends at a class whose Java declaring class is null. The recursive call
            // passes false for nullability, so "?" can only appear once, after the innermost
            // class.
            if (classifier.getTypeParameters().size < typeArguments.size && ca.y0_2.r(classifier).declaringClass != null) {
                val declaringClass = ca.y0_2.r(classifier).declaringClass
                appendClassName(builder, ca.y0_2.w(declaringClass), qualifiedName.e(), sj.p_2.Z(typeArguments, classifier.getTypeParameters().size), false)
                builder.append(".")
                builder.append(mb.u_2.A(qualifiedName.g()))
            } else {
                builder.append(mb.u_2.C(xl.d_2.f(qualifiedName)))
            }
            appendTypeArguments(builder, sj.p_2.F0(typeArguments, classifier.getTypeParameters().size), isMarkedNullable)
        }

        /**
         * The argument must be an ok.t1_2; any other lk.u_2 fails the cast with
         * ClassCastException. A flexible type, where z0() is om.q_2, is rendered as its two bounds
         * merged into one string. Other types are rendered from their classifier, optionally
         * wrapped in an abbreviation marker.
         */
        @JvmStatic
        fun renderType(type: lk.u_2): String {
            val typeImpl = type as ok.t1_2
            val javaTypeProvider = typeImpl.c
            val kotlinType = typeImpl.a
            val lowerCandidate = kotlinType.z0()
            val low: ok.t1_2? = if (lowerCandidate is om.q_2) ok.t1_2(lowerCandidate.b, null) else null
            val upperCandidate = kotlinType.z0()
            val up: ok.t1_2? = if (upperCandidate is om.q_2) ok.t1_2(upperCandidate.c, null) else null
            // Both bounds come from the same om.q_2 check, so they are either both present or both
            // absent. The literal branches turn lower "A" with upper "A?" into "A!", and lower
            // "(A) -> B" with upper "((A) -> B)?" into "((A) -> B)!".
            if (low != null && up != null) {
                val lowerPrint = renderType(low)
                val upperPrint = renderType(up)
                return if (lowerPrint == an.w_2.U(upperPrint, "?", "")) {
                    an.w_2.U(upperPrint, "?", "!")
                } else if (an.w_2.O(upperPrint, "?", false) && "$lowerPrint?" == upperPrint) {
                    "$lowerPrint!"
                } else if ("($lowerPrint)?" == upperPrint) {
                    "($lowerPrint)!"
                } else {
                    // When no pattern matches and mb.u_2.B returns null, both bounds are kept, for
                    // example "(Foo..Bar?)".
                    mb.u_2.B(lowerPrint, upperPrint, ok.a2_2(lowerPrint, 0), ok.a2_2(lowerPrint, 1), zl.d_2.z) ?: "($lowerPrint..$upperPrint)"
                }
            }
            val builder = StringBuilder()
            val abbreviatedType = kotlinType.z0() as? om.a_2
            val abbreviation = abbreviatedType?.c
            val abbreviationType = if (abbreviation != null) ok.t1_2(abbreviation, javaTypeProvider, true) else null
            if (abbreviationType != null) {
                builder.append(abbreviationType)
                builder.append(" /* = ")
            }
            val classifier = type.getClassifier()
            // A type-parameter classifier prints its name plus "?" when the type is marked
            // nullable. Otherwise it gets " & Any" when z0() is an om.l_2, so "T" can print as "T
            // & Any".
            if (classifier is lk.v_2) {
                builder.append(mb.u_2.A(xl.e_2.e((classifier as ok.u1_2).b())))
                if (type.isMarkedNullable()) {
                    builder.append("?")
                } else if (kotlinType.z0() is om.l_2) {
                    builder.append(" & Any")
                }
            } else if (classifier is lk.d_2<*>) {
                // The name starts as rk.o_2.b. Only when rk.i_2.A rejects it is the name rebuilt
                // from classifier.j(), possibly remapped through tk.d_2.k.
                var qualifiedName: xl.d_2? = rk.o_2.b
                if (!rk.i_2.A(kotlinType, qualifiedName)) {
                    val className = classifier.j()
                    if (className != null) {
                        qualifiedName = xl.d_2(className)
                        val descriptor = kotlinType.w0().f() as? uk.e_2
                        if (descriptor != null) {
                            if (tk.d_2.j_2.containsKey(am.e_2.g(descriptor))) {
                                // The map lookup may return null, which leaves qualifiedName null
                                // and sends control to the Java class-name fallback below.
                                val mapped = tk.d_2.k.get(qualifiedName) as xl.c_2?
                                qualifiedName = mapped?.a
                            }
                        }
                    } else {
                        qualifiedName = null
                    }
                }
                if (qualifiedName == null) {
                    // Last resort when no Kotlin name could be found: the classifier is cast to
                    // ok.b0_2 and its Java class name is used.
                    qualifiedName = xl.d_2((classifier as ok.b0_2).b.name)
                }
                // Function-like types are printed in arrow form instead of the generic form. The
                // arguments are wrapped in "(" and ") -> ", followed by sj.p_2.m0 of the
                // arguments. A nullable type is additionally wrapped in parentheses with "?",
                // giving a shape like "((Int) -> String)?". The lk.x_2.c check keeps such types in
                // the generic form.
                if (qualifiedName.h(rk.p_2.j) && s6.s_2.C(qualifiedName) == sk.g_2.c && !type.getArguments().contains(lk.x_2.c)) {
                    if (type.isMarkedNullable()) {
                        builder.append("(")
                    }
                    sj.p_2.j0(sj.p_2.a0(type.getArguments()), builder, null, "(", ") -> ", null, 114)
                    builder.append(sj.p_2.m0(type.getArguments()))
                    if (type.isMarkedNullable()) {
                        builder.append(")?")
                    }
                } else {
                    appendClassName(builder, classifier, qualifiedName, type.getArguments(), type.isMarkedNullable())
                }
            } else if (classifier is ok.r1_2) {
                val ownerName = classifier.a.a
                sj.p_2.j0(xl.d_2.f(ownerName), builder, ".", null, null, ok.c_2.w, 60)
                appendTypeArguments(builder, type.getArguments(), type.isMarkedNullable())
            } else {
                // Classifiers of any other kind are rendered as the literal "???" instead of
                // failing.
                builder.append("???")
            }
            val trailingAbbreviatedType = kotlinType.z0() as? om.a_2
            val trailingAbbreviation = trailingAbbreviatedType?.c
            if ((if (trailingAbbreviation != null) ok.t1_2(trailingAbbreviation, javaTypeProvider, true) else null) != null) {
                builder.append(" */")
            }
            return builder.toString()
        }

        /**
         * Writes the arguments between "<" and ">" only when there are any. The nullability mark
         * is independent, so a plain nullable class still gets its "?", as in "String?".
         */
        @JvmStatic
        fun appendTypeArguments(builder: StringBuilder, typeArguments: List<*>, isMarkedNullable: Boolean) {
            if (typeArguments.isNotEmpty()) {
                sj.p_2.j0(typeArguments, builder, null, "<", ">", null, 114)
            }
            if (isMarkedNullable) builder.append("?")
        }

        /**
         * Runs block at once on the calling thread with the receiver and coroutine. A throw from
         * block is wrapped into dn.o_2 instead of propagating directly. If block returns
         * COROUTINE_SUSPENDED, that marker is returned. Otherwise the result goes through
         * coroutine.N, and that outcome decides between suspending, rethrowing and returning a
         * value.
         */
        @JvmStatic
        fun runUndispatched(coroutine: `in`.s_2, receiver: `in`.s_2, block: fk.n_2<Any?, Any?, Any?>): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                dn.o_2(e, false)
            }
            var state: Any? = wj.a_2.COROUTINE_SUSPENDED
            if (result !== state) {
                val completion = coroutine.N(result)
                // When N reports dn.a0_2.e, COROUTINE_SUSPENDED is still returned even though
                // block completed. A dn.o_2 outcome rethrows its stored exception, and any other
                // outcome is unwrapped by dn.a0_2.D.
                if (completion !== dn.a0_2.e) {
                    if (completion is dn.o_2) {
                        throw completion.a
                    }
                    state = dn.a0_2.D(completion)
                }
            }
            return state
        }

        /**
         * This method never returns normally. Code 5 with message "busy" yields "Error code: 5,
         * message: busy"; a null message yields just "Error code: 5".
         */
        @JvmStatic
        fun throwSqlError(errorCode: Int, errorMessage: String?) {
            throw SQLException(buildString {
                append("Error code: " + errorCode)
                if (errorMessage != null) {
                    append(", message: " + errorMessage)
                }
            })
        }

        // Each 32-bit half is converted from int to float and stored as its raw float bits
        @JvmStatic
        fun reverseLongHalves(component: Long): Long {
            // An arithmetic shift keeps the sign of the upper half. Example: the input
            // 0x00000003FFFFFFFF has high 3, which becomes 3.0f with bits 0x40400000. Its low
            // part, as an Int, is -1, which becomes -1.0f with bits 0xBF800000. The result is
            // 0x40400000BF800000.
            val high = component shr 32
            var highBits = java.lang.Float.floatToRawIntBits(high.toInt().toFloat()).toLong()
            // Shifting left by 32 discards any sign extension that toLong() added when the float
            // bits were negative.
            highBits = highBits shl 32
            val low = component and 0xFFFFFFFF
            val lowBits = java.lang.Float.floatToRawIntBits(low.toInt().toFloat()).toLong()
            // Without this mask, a negative float from the low half, such as -1.0f, would
            // sign-extend and overwrite the upper 32 bits with ones.
            return highBits or (lowBits and 0xFFFFFFFF)
        }

        /**
         * The lambda is invoked directly, with a wrapper passed in the continuation position. The
         * wrapper is wj.d_2 when the completion's context is exactly vj.j.a and wj.e_2 otherwise.
         * The lambda's immediate return value, which may be COROUTINE_SUSPENDED, is passed
         * straight back.
         */
        @JvmStatic
        fun invokeSuspendCall(suspendLambda: fk.n_2<Any?, Any?, Any?>, receiver: Any?, completion: vj.d_2<Any?>): Any? {
            val context = completion.getContext()
            val wrapped: xj.a_2 = if (context === vj.j.a) {
                wj.d_2(completion)
            } else wj.e_2(completion, context)
            return suspendLambda.invoke(receiver, wrapped)
        }

        /**
         * The changed argument carries three 3-bit groups, one per parameter: mask 0x6 for
         * onDismissRequest, 0x30 for properties and 0x180 for content. When a group is empty, it
         * is filled by comparing against the composer: 4, 32 or 256 when the check is true, and 2,
         * 16 or 128 when it is false.
         */
        @JvmStatic
        fun WebViewHost(onDismissRequest: fk.a_2<Any?>, properties: s3.s_2, content: o1.b_2, composer: g1.s_2, changed: Int) {
            composer.Z(826668973)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.i(onDismissRequest)) 4 else 2) or changed
            } else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(properties)) 32 else 16)
            }
            val flags = if ((changed and 0x180) == 0) dirty or (if (composer.i(content)) 256 else 128) else dirty
            // 146 is 2|16|128, the value produced when all three checks were false. Then, together
            // with the low bit, the composer may skip the body and go to R() below.
            if (composer.O(flags and 1, (flags and 0x93) != 146)) {
                val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
                val density = composer.k(s2.s1_2.h) as o3.c_2
                val direction = composer.k(s2.s1_2.n) as o3.m_2
                val compositionContext = g1.b_2.w(composer)
                val currentContent = g1.b_2.x(content, composer)
                val keys = arrayOfNulls<Any>(0)
                // Each slot here follows the same pattern: read with L(), and compute and store
                // with i0() only when the slot holds the g1.n_2.a sentinel or its keys changed.
                // The id created from s3.d_2.c therefore stays stable across recompositions.
                var idFactory = composer.L()
                val empty = g1.n_2.a
                if (idFactory === empty) {
                    idFactory = s3.d_2.c
                    composer.i0(idFactory)
                }
                @Suppress("UNCHECKED_CAST")
                val dialogId = p1.m_2.c(keys, idFactory as fk.a_2<Any?>, composer, 48) as UUID
                // The dialog object is rebuilt only when the view or density changes. The dismiss
                // callback, properties and layout direction are pushed into the existing dialog
                // through the update block further down.
                val dialogKeysChanged = composer.g(view) or composer.g(density)
                var dialogValue = composer.L()
                if (dialogKeysChanged || dialogValue === empty) {
                    val newDialog = s3.t_2(onDismissRequest, properties, view, direction, density, dialogId)
                    val contentLambda = hn.y_2(5, currentContent)
                    val wrappedContent = o1.b_2(346960332, contentLambda, true)
                    val dialogLayout = newDialog.p
                    // The parent composition context and content are stored on the new dialog's
                    // layout, and w is set, before dialogLayout.c() is called and before the
                    // dialog is remembered.
                    dialogLayout.setParentCompositionContext(compositionContext)
                    dialogLayout.s.setValue(wrappedContent)
                    dialogLayout.w = true
                    dialogLayout.c()
                    composer.i0(newDialog)
                    dialogValue = newDialog
                }
                val dialog = dialogValue as s3.t_2
                val launchChanged = composer.i(dialog)
                var launchBlock = composer.L()
                if (launchChanged || launchBlock === empty) {
                    // The launch block is recreated whenever the dialog instance changes, and is
                    // then handed to g1.b_2.f with rj.g0_2.a as its key.
                    launchBlock = a1.x_2(dialog, null, 10)
                    composer.i0(launchBlock)
                }
                @Suppress("UNCHECKED_CAST")
                g1.b_2.f(launchBlock as fk.n_2<Any?, Any?, Any?>, composer, rj.g0_2.a)
                val disposeChanged = composer.i(dialog)
                var disposeBlock = composer.L()
                if (disposeChanged || disposeBlock === empty) {
                    // The block built by s3.a_2 is registered through g1.b_2.c keyed on the
                    // dialog, so a replaced dialog gets its own block.
                    disposeBlock = s3.a_2(dialog, 0)
                    composer.i0(disposeBlock)
                }
                @Suppress("UNCHECKED_CAST")
                g1.b_2.c(dialog, disposeBlock as fk.k_2<Any?, Any?>, composer)
                // (flags and 0xe) == 4 and (flags and 0x70) == 32 test the "changed" codes of
                // onDismissRequest and properties. Together with a new dialog or a new direction
                // ordinal, any one of them rebuilds the update block.
                val updateChanged = composer.i(dialog) or
                        ((flags and 0xe) == 4) or
                        ((flags and 0x70) == 32) or
                        composer.e(direction.ordinal)
                var updateBlock = composer.L()
                if (updateChanged || updateBlock === empty) {
                    updateBlock = s3.b_2(dialog, onDismissRequest, properties, direction)
                    composer.i0(updateBlock)
                }
                @Suppress("UNCHECKED_CAST")
                g1.b_2.i(updateBlock as fk.a_2<Any?>, composer)
            } else {
                composer.R()
            }
            // The restart scope receives a lambda that captures the original arguments, including
            // changed, so this function can be called again with the same inputs.
            val scope = composer.s()
            if (scope != null) {
                scope.d = p2.o1_2(onDismissRequest, properties, content, changed, 2)
            }
        }

        /**
         * The mask on b stops sign extension. packTwoInts(1, -1) gives 0x00000001FFFFFFFF; without
         * the mask, the result would be -1L.
         */
        @JvmStatic
        fun packTwoInts(a: Int, b: Int): Long = (a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFF)

        /**
         * Returns only the HTTP status code, or -1 when anything fails before the code is read.
         * The response body is not read. Response headers are copied into respHeader, keeping the
         * first value for each name.
         */
        @JvmStatic
        fun postRequest(context: Context, requestUrl: String, token: String, requestBody: ByteArray, respHeader: HashMap<String, String>): Int {
            var connection: HttpURLConnection? = null
            var outputStream: OutputStream? = null
            var resultBuffer: ByteArray? = null
            // Content-Length is taken from requestBody.size, and the app key is read from
            // AppConfig on every call.
            val requestHeader = HashMap<String, String>().apply {
                this["Authorization"] = token
                this["Charset"] = "UTF-8"
                this["Accept"] = "application/jason"
                this["Accept-Encoding"] = "gzip"
                this["content-type"] = "application/octet-stream"
                this["Content-Length"] = requestBody.size.toString()
                this["X-App-Key"] = AppConfig.getAppKey(context)
                this["Encrypt-Type"] = "SM4"
            }
            var statusCode = -1
            try {
                val realURL = URL(requestUrl)

                // A URL whose connection is not an HttpURLConnection fails this cast. The failure
                // ends up in the Throwable branch, so the status stays -1.
                connection = realURL.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.connectTimeout = 6000
                connection.readTimeout = 6000

                val headerIterator = requestHeader.entries.iterator()
                while (headerIterator.hasNext()) {
                    val entry = headerIterator.next()
                    connection.setRequestProperty(entry.key, entry.value)
                }
                // For HTTPS, host checking is replaced by a PinnedHostnameVerifier built from the
                // URL's own host; plain HTTP keeps the default.
                if (connection is HttpsURLConnection) {
                    connection.hostnameVerifier = PinnedHostnameVerifier(connection.url.host)
                }
                connection.doInput = true
                connection.doOutput = true
                connection.useCaches = false

                // Obtaining outputStream opens the connection, so the body is written before
                // connect() is called. HttpURLConnection ignores connect() on a connection that is
                // already open.
                outputStream = connection.outputStream
                outputStream.write(requestBody)
                outputStream.flush()

                connection.connect()

                statusCode = connection.responseCode
                val headerFields = connection.headerFields
                // headerFields holds the status line under a null key; that entry, names with a
                // null value list and empty lists are all skipped.
                for (entry2 in headerFields.entries) {
                    val key = entry2.key
                    val value = entry2.value
                    if (key != null && value != null) {
                        if (value.isNotEmpty()) {
                            respHeader.put(key, value[0])
                        }
                    }
                }

            } catch (e: SocketTimeoutException) {
                // The error text is only logged. The buffer is dropped, because only the status
                // code reaches the caller.
                resultBuffer = ("post socketTimeoutException:" + e.message).also { Logger.error("HttpClients", it) }.toByteArray()
            } catch (e: Throwable) {
                resultBuffer = ("post failed: " + e.message).also { Logger.error("HttpClients", it) }.toByteArray()
            } finally {
                // Runs on success and on failure, so the request stream is closed and the
                // connection released on every path.
                IoUtils.closeQuietly(outputStream)
                connection?.disconnect()
            }
            return Pair(statusCode, resultBuffer).first
        }

        @JvmStatic
        @Synchronized
        fun logMessage(s: String) {
            val logList = ArrayList<String>()
            logList.add(s)
            writeLogLines(logList)
        }

        @JvmStatic
        @Synchronized
        fun setLogConfig(logDir: String, logFileName: String, logTag: String) {
            // All three fields are replaced together under @Synchronized, so a concurrent
            // writeLogLines sees either the old or the new configuration.
            this.logDir = logDir
            this.logFileName = logFileName
            this.logTag = logTag
        }

        @JvmStatic
        @Synchronized
        fun logException(tr: Throwable?) {
            val logList = ArrayList<String>()
            // A null throwable still produces an entry: an empty string, which gives the line
            // "tag, ".
            val exceptionOutId = if (tr != null) {
                val sw = StringWriter()
                tr.printStackTrace(PrintWriter(sw))
                sw.toString()
            } else ""
            logList.add(exceptionOutId)
            writeLogLines(logList)
        }

        /**
         * Builds one line: the tag, then ", text" for each entry, then a newline. Tag "APP" with
         * ["a", "b"] gives "APP, a, b\n". All exceptions during directory creation, file creation
         * or writing are swallowed.
         */
        @JvmStatic
        @Synchronized
        fun writeLogLines(writeList: ArrayList<String>) {
            if (StringUtils.isEmpty(this.logFileName) || StringUtils.isEmpty(logTag)) {
                return
            }
            val sb = StringBuffer()
            sb.append(logTag)
            for (text in writeList) {
                sb.append(", $text")
            }
            sb.append("\n")
            try {
                val path = File(this.logDir)
                if (!path.exists()) {
                    path.mkdirs()
                }
                val file = File(this.logDir, this.logFileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fw: FileWriter
                // Size cap of 51200, that is 50 × 1024. If the new line fits beside the current
                // file length, it is appended; otherwise the file is truncated and holds only the
                // new line. Note that sb.length counts characters, not bytes.
                fw = if (sb.length + file.length() <= 51200L) {
                    FileWriter(file, true)
                } else {
                    FileWriter(file)
                }
                fw.write(sb.toString())
                fw.flush()
                fw.close()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Returns null when the network check fails, when the response code is not 200, or on any
         * exception. Only a 200 response yields the full body bytes.
         */
        @JvmStatic
        fun httpGet(context: Context, requestUrl: String, token: String): ByteArray? {
            if (!SdkUtils.isNetworkConnected(context)) {
                Logger.info("HttpClient", "can't get, network is disConnected")
                return null
            }
            Logger.info("HttpClient", "requestUrl:$requestUrl")
            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var resultBuffer: ByteArray? = null
            var outputStream: ByteArrayOutputStream? = null
            try {
                val realURL = URL(requestUrl)

                connection = realURL.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 6000
                connection.readTimeout = 6000

                connection.setRequestProperty("Authorization", token)
                connection.setRequestProperty("Charset", "UTF-8")
                if (connection is HttpsURLConnection) {
                    connection.hostnameVerifier = PinnedHostnameVerifier(connection.url.host)
                }
                connection.doInput = true
                connection.useCaches = false

                connection.connect()

                val responseCode = connection.responseCode
                Logger.info("HttpClient", "responseCode:$responseCode")
                if (responseCode == 200) {
                    inputStream = connection.inputStream

                    outputStream = ByteArrayOutputStream()

                    val buffer = ByteArray(1024)
                    var curIndex = 0
                    // read returns the number of bytes filled, up to 1024, and -1 at end of
                    // stream. Only that many bytes are copied, so a short last read adds no stale
                    // data.
                    while (inputStream.read(buffer).also { curIndex = it } != -1) {
                        outputStream.write(buffer, 0, curIndex)
                    }

                    resultBuffer = outputStream.toByteArray()
                }
            } catch (e: MalformedURLException) {
                Logger.error("HttpClient", "get malformedURLException:" + e.message)
            } catch (e: IOException) {
                Logger.error("HttpClient", "get ioException:" + e.message)
            } catch (e: Throwable) {
                Logger.error("HttpClient", "get failed " + e.message)
            } finally {
                // Each close is guarded, so a failure while releasing one resource is logged and
                // never replaces the already computed result.
                try {
                    IoUtils.closeQuietly(outputStream)
                    IoUtils.closeQuietly(inputStream)
                    if (connection != null) {
                        try {
                            connection.disconnect()
                        } catch (ignore: Exception) {
                        }
                    }
                } catch (e: Throwable) {
                    Logger.error("HttpClient", "close failed " + e.message)
                }
            }
            return resultBuffer
        }

        /**
         * Uses the same bit scheme as WebViewHost, with mask 0x6 for modifier and 0x30 for
         * content. The body is skipped when (dirty and 0x13) == 18, meaning neither argument
         * changed and the low bit is clear.
         */
        @JvmStatic
        fun ProvideCompositionLocal(modifier: s1.r, content: fk.n_2<Any?, Any?, Any?>, composer: g1.s_2, changed: Int) {
            composer.Z(1090521195)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(content)) 32 else 16)
            }
            if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                // The measure policy s3.e_2.b is stored in its slot on first composition and
                // reused afterwards.
                var policyValue = composer.L()
                if (policyValue === g1.n_2.a) {
                    policyValue = s3.e_2.b
                    composer.i0(policyValue)
                }
                val measurePolicy = policyValue as p2.t0_2
                val keyHash = composer.T
                // Folds the 64-bit key hash into an Int by XOR-ing its halves. For T =
                // 0x0000000100000002, the result is 1 xor 2 = 3.
                val compositeKeyHash = ((keyHash ushr 32) xor keyHash).toInt()
                val localMap = composer.m()
                val materializedModifier = s1.a_2.c(composer, modifier)
                val nodeConstructor = r2.j.b
                // After the masks, this reduces to (((dirty shr 3) and 0xe) shl 6) or 6, so
                // content receives the content group of dirty shifted down. With content bits 32,
                // it gets 4.
                val groupFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.b0()
                // composer.S chooses between l(nodeConstructor) and l0(), so the node is opened
                // either way before its properties are set.
                if (composer.S) composer.l(nodeConstructor) else composer.l0()
                g1.b_2.y(r2.j.f, composer, measurePolicy)
                g1.b_2.y(r2.j.e, composer, localMap)
                val setKeyHash = r2.j.g
                // The key hash is written only when composer.S is set or the stored value differs,
                // which avoids redundant writes on recomposition.
                if (composer.S || composer.L() != compositeKeyHash) {
                    w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                g1.b_2.y(r2.j.d, composer, materializedModifier)
                // Content must run between opening the node and q(true), so that anything it emits
                // lands inside this node.
                content.invoke(composer, (groupFlags shr 6) and 0xe)
                composer.q(true)
            } else {
                composer.R()
            }
            val scope = composer.s()
            if (scope != null) {
                // As in WebViewHost, the restart lambda captures the original arguments so the
                // scope can be rerun.
                scope.d = s3.f_2(modifier, content, changed)
            }
        }

        @JvmStatic
        fun appendContextParameters(builder: StringBuilder, declarationDescriptor: lk.c_2<*>) {
            // Only parameters whose kind is CONTEXT are kept. With none, nothing is written;
            // otherwise they are wrapped in "context(" and ") ".
            val contextParameters = declarationDescriptor.getParameters().filter { (it as ok.y0_2).c == lk.l_2.CONTEXT }
            if (contextParameters.isEmpty()) return
            sj.p_2.j0(contextParameters, builder, null, "context(", ") ", ok.c_2.t, 50)
        }

        /**
         * Receiver-kind parameters are INSTANCE or EXTENSION_RECEIVER. The entry sj.p_2.g0 gives
         * for index 0 is rendered as "Type.", and the one for index 1 as "(Type.)". The types come
         * from renderType.
         */
        @JvmStatic
        fun appendReceiverParameters(builder: StringBuilder, declarationDescriptor: lk.c_2<*>) {
            val parameters = (declarationDescriptor as ok.s_2).b.invoke() as List<*>
            val receivers = parameters.filter {
                val kind = (it as ok.y0_2).c
                kind == lk.l_2.INSTANCE || kind == lk.l_2.EXTENSION_RECEIVER
            }
            val receiver = sj.p_2.g0(receivers, 0) as lk.m_2?
            if (receiver != null) {
                builder.append(renderType((receiver as ok.y0_2).b()))
                builder.append(".")
            }
            val extensionReceiver = sj.p_2.g0(receivers, 1) as lk.m_2?
            if (extensionReceiver != null) {
                builder.append("(")
                builder.append(renderType((extensionReceiver as ok.y0_2).b()))
                builder.append(".")
                builder.append(")")
            }
        }

        @JvmStatic
        fun fetchConfigIfEnabled(context: Context?, supportProvider: SupportProvider?): String? {
            // When config is disabled, an empty string is returned without touching the cache
            // loader or the context.
            if (!SdkSettings.getInstance().configEnabled) {
                return ""
            }
            val appContext = context?.applicationContext
            // Uses key 1, a one-day period and a 200 ms duration. fetchCachedValue uses key 3, 3
            // seconds and false for the last flag. A null context is passed on as a null
            // application context.
            return CachedValueLoader.load(1, 1L, TimeUnit.DAYS, ConfigProvider(), com.facebook.o_2(appContext, 1), true, 200L, TimeUnit.MILLISECONDS, supportProvider, true) as String?
        }

        @JvmStatic
        fun fetchCachedValue(context: Context?, supportProvider: SupportProvider?): String? {
            val appContext = context?.applicationContext
            return CachedValueLoader.load(3, 1L, TimeUnit.DAYS, PlatformProvider(), ContextValueSource(appContext, supportProvider), true, 3L, TimeUnit.SECONDS, supportProvider, false) as String?
        }

        @JvmStatic
        fun evaluateNoArgs(flow: fn.e_2): Boolean = flow.k(null, false)

        /**
         * Fast paths: the block runs directly when database.p(), s() and q() are all true, or when
         * the context has no y5.u_2.a element. An existing transaction context from y5.y_2 is
         * reused through dn.a0_2.F. Only otherwise is the work moved to the database executor.
         */
        @JvmStatic
        fun runInTransaction(database: y5.s_2, block: fk.k_2<Any?, Any?>, continuation: vj.d_2<Any?>): Any? {
            if (database.p() && database.s() && database.q()) {
                return block.invoke(continuation)
            }
            if (continuation.getContext().d0(y5.u_2.a) == null) {
                return block.invoke(continuation)
            }
            val transactionBlock = ki.m_2(block, null, 22)
            val transactionElement = continuation.getContext().d0(y5.y_2.b) as y5.y_2?
            val transactionContext = transactionElement?.a
            if (transactionContext != null) {
                return dn.a0_2.F(transactionContext, transactionBlock, continuation)
            }
            // Because s() is called before submitting, cancelling the caller can be observed. r()
            // returns the result, or the suspension marker while the executor is still working.
            val cancellable = dn.g_2<Any?>(1, interceptContinuation(continuation))
            cancellable.s()
            try {
                val executor = database.d
                    ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
                executor.execute(b7.p_2(7, cancellable, database, transactionBlock, false))
            } catch (e: RejectedExecutionException) {
                // If the executor rejects the task, the continuation is completed with an
                // IllegalStateException instead of the rejection being thrown to the caller.
                cancellable.i(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
            }
            return cancellable.r()
        }

        /**
         * A block that is an xj.a_2 creates its own continuation. Otherwise wj.b_2 is used for the
         * context vj.j.a and wj.c_2 for any other context. In every case the block is not started
         * here.
         */
        @JvmStatic
        fun createCoroutine(block: fk.n_2<Any?, Any?, Any?>, receiver: vj.d_2<Any?>, completion: vj.d_2<Any?>): vj.d_2<Any?> {
            if (block is xj.a_2) {
                return (block as xj.a_2).create(receiver, completion)
            }
            val context = completion.getContext()
            if (context === vj.j.a) {
                return wj.b_2(block, completion, receiver)
            }
            return wj.c_2(completion, context, block, receiver)
        }

        /**
         * Requires a public no-argument constructor. A missing or non-public one,
         * InstantiationException or IllegalAccessException each become a RuntimeException naming
         * the class. A constructor that throws, or a class that is not a ViewModel, fails without
         * that wrapping.
         */
        @JvmStatic
        fun newInstanceOf(theClass: Class<*>): ViewModel {
            val ctr = try {
                theClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $theClass", e)
            }
            if (!Modifier.isPublic(ctr.modifiers)) {
                throw RuntimeException("Cannot create an instance of $theClass")
            }
            try {
                return ctr.newInstance() as ViewModel
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $theClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $theClass", e)
            }
        }

        @JvmStatic
        fun executeSql(connection: h6.a_2, sql: String) {
            val statement = connection.c0(sql)
            // On failure, the inner finally closes the statement, passing the original exception,
            // before the same exception is rethrown; on success, the statement is closed with
            // null.
            try {
                statement.Z()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    SdkUtils.closeFinally(statement, e)
                }
            }
            SdkUtils.closeFinally(statement, null)
        }

        @JvmStatic
        fun wrapAutofillId(view: View): s8.a_2? {
            // Autofill ids exist only on API 26 and later, so older devices always get null.
            return if (Build.VERSION.SDK_INT >= 26) {
                val autofillId = fc.a_2.l(view)
                s8.a_2(autofillId)
            } else {
                null
            }
        }

        // 获取边缘效果的距离
        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31, the distance is always reported as 0f.
            if (Build.VERSION.SDK_INT >= 31) {
                return u4.c_2.b(edgeEffect)
            }
            return 0f
        }

        @JvmStatic
        fun getViewModel(viewModelStoreOwner: androidx.lifecycle.f1_2): r5.m_2 {
            val factory = r5.n_2.a
            val extras = l5.a_2.b
            // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the class name.
            // Local and anonymous classes give a null name and are rejected before the provider is
            // asked.
            val provider = a7.i_2(viewModelStoreOwner, factory, extras)
            val modelClass = kotlin.jvm.internal.e0_2.a.b(r5.m_2::class.java)
            val className = modelClass.j()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.K(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as r5.m_2
        }
    }

    /**
     * Defaults: baseValue and rangeOf return 0 and onViewPicked does nothing; subclasses override
     * them only when needed.
     */
    open fun baseValue(): Int = 0

    open fun onViewPicked(view: View, value: Int) {}

    open fun rangeOf(view: View): Int = 0

    /**
     * Every concrete subclass must implement this and the following abstract callbacks.
     */
    abstract fun onStateChanged(state: Int)

    abstract fun onViewMoved(view: View, x: Int, y: Int)

    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    abstract fun canHandle(view: View, id: Int): Boolean

    abstract fun mapPrimary(view: View, value: Int): Int

    abstract fun mapSecondary(view: View, value: Int): Int

    /**
     * accepts and resolve both take a q2.h_2; the abstract class does not define how they relate.
     */
    abstract fun accepts(item: q2.h_2): Boolean

    abstract fun resolve(item: q2.h_2): Any?
}
