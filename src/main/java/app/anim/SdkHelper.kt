/*
 * Bundles several callbacks into one object: typeface creation, locating SSL socket
 * implementations, handling a profile JSON and reading a device ID through a bound service. The
 * companion functions read stored login and registration values through SpUtils and send them as
 * state bundles with fixed codes through CoroutineUtils. The companion also decodes binary control
 * messages, acknowledges them, and forwards their JSON command to listeners. The interface methods
 * do not depend on each other; they share only the companion helpers.
 */
package app.anim

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.bytes.ByteWriter
import app.coroutines.ErrorLogger
import app.dispatch.StringsExt
import app.handler.CoroutineUtils
import app.ui.util.AndroidSocketAdapter
import app.ui.util.SocketAdapter
import app.ui.util.SocketAdapterFactory
import com.facebook.f0_2
import com.facebook.g0_2
import com.facebook.j
import g3.FontWeight
import g3.GenericFontFamily
import go.DataBuffer
import go.FilePath
import ho.PathParser
import inapp.text.InAppHelperBase
import j9.DeviceIdServiceProxy
import j9.DeviceIdServiceStub
import org.json.JSONObject
import q8.BlockingServiceConnection
import qa.Logger
import ua.BinaryParcel
import java.io.File
import java.nio.ByteBuffer
import javax.net.ssl.SSLSocket

class SdkHelper :
    vj.ValueCheck,
    l5.ScrollCallback,
    lb.GraphUserCallback,
    g3.PlatformTypefaces,
    l8.DeviceIdSource,
    p4.ValueValidator,
    o8.IdSupplier,
    SocketAdapterFactory {

    companion object {
        @JvmField
        @Volatile
        var instance: SdkHelper? = null

        /**
         * The instance is created lazily on the first call. Later calls return the stored one.
         */
        fun getInstance(): SdkHelper {
            if (instance == null) {
                synchronized(SdkHelper::class.java) {
                    instance = SdkHelper()
                }
            }
            return instance!!
        }

        /**
         * Unset keys default to -1 for the code and 0 for the seed and time. The bundle goes out
         * as state 2102, and the registration info below goes out as 2101.
         */
        fun sendLoginState(context: Context) {
            val code = SpUtils.getPreferences(context).getInt("login_code", -1)
            val seedId = SpUtils.getPreferences(context).getInt("seed_id", 0)
            val serverTime = SpUtils.getPreferences(context).getLong("server_time", 0L)
            val bundle = Bundle().apply {
                putInt("code", code)
                putInt("seed_id", seedId)
                putLong("server_time", serverTime)
            }
            CoroutineUtils.sendState(context, 2102, bundle)
        }

        /**
         * The body layout is an 8-byte id, then a 2-byte length, then that many UTF-8 bytes of
         * JSON. ByteBuffer reads big-endian by default. For example, bytes 00…07, 00 05, then
         * {"a":1 would give id 7 and a 5-byte string.
         */
        fun handleCtrlMessage(context: Context, bundle: Bundle) {
            try {
                val protocol = bundle.getParcelable<BinaryParcel>("protocol") as BinaryParcel
                val buffer = ByteBuffer.wrap(protocol.body)
                val unsignedLongId = buffer.getLong()
                val size = buffer.getShort().toInt()
                val bytes = ByteArray(size)
                buffer.get(bytes)
                val json = String(bytes, charset("UTF-8"))
                
                // Ack protocol
                val ackWriter = ByteWriter(32, 1)
                // The ack body is a short 0, the echoed id and an empty length-prefixed payload.
                ackWriter.writeShort(0)
                ackWriter.writeLong(unsignedLongId)
                ackWriter.writeLengthPrefixedBytes("".toByteArray())

                val ackProtocol = BinaryParcel().apply {
                    // The ack carries the incoming id as its requestId, with command 25 and
                    // version 1.
                    this.requestId = unsignedLongId
                    this.command = 25
                    this.version = 1
                    this.body = ackWriter.toByteArray()
                }
                val ackBundle = Bundle().apply {
                    putParcelable("protocol", ackProtocol)
                }
                // The ack goes out before the JSON is parsed. A payload that later fails to parse
                // has therefore still been acknowledged.
                CoroutineUtils.sendMessage(context, 2222, ackBundle)

                val jsonObject = JSONObject(json)
                Logger.log("MTCoreBusiness", "onCtrl " + Logger.describe(jsonObject))
                val cmd = jsonObject.optInt("cmd")
                val contentJson = jsonObject.optJSONObject("content")
                
                val responseBundle = Bundle().apply {
                    putInt("cmd", cmd)
                    // If "content" is absent, the !! throws here. The catch below then logs it,
                    // and no response is sent.
                    putString("protocol", contentJson!!.toString())
                }
                // The same bundle is dispatched twice, once under the command's own number and
                // once under 2235.
                CoroutineUtils.sendMessage(context, cmd, responseBundle)
                CoroutineUtils.sendMessage(context, 2235, responseBundle)
            } catch (th: Throwable) {
                // Any failure, such as a missing parcel, a short buffer or bad JSON, is logged and
                // not rethrown.
                ErrorLogger.logWithMessage(th, java.lang.StringBuilder("onCtrl failed "), "MTCoreBusiness")
            }
        }

        fun sendRegisterInfo(context: Context) {
            val code = SpUtils.getPreferences(context).getInt("register_code", -1)
            val userId = SpUtils.getUserId(context)
            val registrationId = SpUtils.getRegistrationId(context)
            val pwd = SpUtils.getPassword(context)
            val bundle = Bundle().apply {
                putInt("code", code)
                putLong("user_id", userId)
                putString("registration_id", registrationId)
                putString("pwd", pwd)
            }
            CoroutineUtils.sendState(context, 2101, bundle)
        }

        fun createTypeface(familyName: String?, fontWeight: FontWeight, style: Int): Typeface {
            // This is the fast path. Style 0, NORMAL weight and no family name together return the
            // shared default typeface.
            if (style == 0 && fontWeight == FontWeight.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = InAppHelperBase.computeDirectionFlags(fontWeight, style)
            // An empty family name counts as no name, so the style is applied to the default
            // family.
            return if (familyName == null || familyName.length == 0) {
                Typeface.defaultFromStyle(typefaceStyle)
            } else {
                Typeface.create(familyName, typefaceStyle)
            }
        }

        fun stringToRequestBody(path: String): FilePath {
            val slashBytes = PathParser.SLASH_BYTES
            val buffer = DataBuffer()
            buffer.writeString(path)
            // The path string is written into a DataBuffer and then parsed back by PathParser,
            // with false as the second argument.
            return PathParser.toPath(buffer, false)
        }

        fun fileToRequestBody(file: File): FilePath {
            val separator = FilePath.SEPARATOR
            // A File is converted through its toString form, so relative files stay relative.
            return stringToRequestBody(file.toString())
        }
    }

    override fun isStringOrNull(obj: Any?): Boolean {
        // Null counts as a string here.
        return obj is String || obj == null
    }

    override fun createDefaultTypeface(fontWeight: FontWeight, i: Int): Typeface? {
        return createTypeface(null, fontWeight, i)
    }

    override fun createFontFamily(fontFamily: GenericFontFamily, fontWeight: FontWeight, i: Int): Typeface? {
        // The weight is bucketed by hundreds. For example, 350 gives 3 and "sans-serif-light", 550
        // gives 5 and "sans-serif-medium", and 900 gives 9 and "sans-serif-black". Weights of 1100
        // and above fall to "sans-serif".
        val family = when (fontWeight.weight / 100) {
            in 0..1 -> "sans-serif-thin"
            in 2..3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            in 6..7 -> "sans-serif"
            in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        // A named family that resolves to a default typeface counts as unavailable
        val typeface = if (family.isNotEmpty()) {
            val created = createTypeface(family, fontWeight, i)
            // The created typeface is rejected if it equals either the styled default or the
            // result of createTypeface with no family. A match with either means the named family
            // did not change anything.
            if (created != Typeface.create(Typeface.DEFAULT, InAppHelperBase.computeDirectionFlags(fontWeight, i))
                && created != createTypeface(null, fontWeight, i)
            ) created else null
        } else null

        // When the named family is rejected, plain "sans-serif" with the same weight and style is
        // used.
        return if (typeface != null) typeface else createTypeface("sans-serif", fontWeight, i)
    }

    override fun findOpenSslSocket(sslSocket: SSLSocket): SocketAdapter {
        val socketClass: Class<*> = sslSocket.javaClass
        var cls: Class<*> = socketClass
        // The loop climbs the class hierarchy until a class with that simple name is found. If it
        // reaches the top without one, superclass is null and an AssertionError naming the
        // socket's class is thrown.
        while (cls.simpleName != "OpenSSLSocketImpl") {
            cls = cls.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return AndroidSocketAdapter(cls)
    }

    /**
     * Both scroll callbacks are deliberately empty; this object ignores scroll events.
     */
    override fun onScrollLimit(i: Int, i2: Int, i3: Int, z: Boolean) { }

    override fun onScrollProgress(i: Int, i2: Int, i3: Int, i4: Int) { }

    override fun onUserProfile(json: JSONObject) {
        val id = json.optString("id") ?: return
        // Fields are read with optString, so missing keys do not throw. The link is turned into a
        // Uri before all values are passed on in this order.
        val link = json.optString("link")
        val profile = f0_2(
            id,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            link?.let { Uri.parse(it) }
        )
        g0_2.u().D(profile, true)
    }

    override fun onUnexpectedError(exception: j) {
        // Errors are only logged, under the tag "f0", and are not rethrown.
        Log.e("f0", "Got unexpected exception: $exception")
    }

    override fun isConscryptSocket(sslSocket: SSLSocket): Boolean {
        // The match is by class-name prefix, case-sensitive.
        return StringsExt.startsWith(sslSocket.javaClass.name, "com.google.android.gms.org.conscrypt.", false)
    }

    override fun getSamsungDeviceId(context: Context): String? {
        // Flag 1 passed to bindService is BIND_AUTO_CREATE. If binding fails, null is returned
        // without unbinding.
        val connection = BlockingServiceConnection(1)
        val intent = Intent()
        intent.setClassName(
            "com.samsung.android.deviceidservice",
            "com.samsung.android.deviceidservice.DeviceIdService"
        )
        if (context.bindService(intent, connection, 1)) {
            return try {
                // The binder from the connection is wrapped with asInterface and cast to the proxy
                // to read the id. Any exception, including a failed cast, yields null.
                val deviceIdInterface = DeviceIdServiceStub.asInterface(connection.awaitBinder())
                (deviceIdInterface as DeviceIdServiceProxy).getDeviceId()
            } catch (e: Exception) {
                null
            } finally {
                // The service is unbound whether the read succeeds or fails.
                context.unbindService(connection)
            }
        }
        return null
    }
}
