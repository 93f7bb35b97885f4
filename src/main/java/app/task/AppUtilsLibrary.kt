/*
 * Gathers unrelated static helpers on AppUtils's companion: parsing of key={value} result strings,
 * password-based AES with PBKDF2 keys and hex encoding, file writes, recursive deletes and cache
 * trimming, gzip, trace records kept as a JSON array in preferences, Cache-Control parsing,
 * reading annotation protos and finding the Application. It also holds hand-expanded Compose
 * functions for a crossfade, a back handler and a tag. The helpers share no state except the
 * preference used by the stat-record functions, which are synchronized together. The class itself
 * only declares callbacks for subclasses.
 */
package app.task

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.media.session.a_2
import android.text.TextUtils
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import animation.AnimSpec
import animation.TransitionModel
import animation.Transitions
import back.BackCallback
import back.BackEffect
import back.BackHandlerRestart
import back.BackOwnerLocal
import badge.BadgeColor
import badge.BadgeSize
import badge.BadgeStyle
import app.anim.ApiBridge
import base.ColorHolder
import border.Stroke
import collection.ContentMap
import com.fenvedor.autopartsmall.R
import core.AppInfo
import deserialization.NameTable
import deserialization.ProtoFlags
import dialog.DialogHost
import dialogs.ConfirmDialogRestart
import display.DarkMode
import filters.ItemFilter
import graphics.ColorValue
import graphics.OutlineShape
import graphics.Shapes
import graphics.SolidBrush
import http.CacheDirectives
import http.HeaderList
import httputil.ParseUtils
import image.Images
import io.IoUtils
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.HorizontalArrangement
import layout.RowPolicies
import layout.RowScopeImpl
import app.coroutines.ErrorLogger
import material.Buttons
import material.ColorLocals
import material.TextComponent
import material.TextStyleLocals
import material.TextStyles
import material.ThemeColors
import metadata.AnnotationArgument
import metadata.AnnotationData
import metadata.ArrayArgument
import metadata.ArrayClassArgument
import metadata.BooleanArgument
import metadata.ByteArgument
import metadata.CharArgument
import metadata.ClassArgument
import metadata.DoubleArgument
import metadata.EnumArgument
import metadata.FloatArgument
import metadata.IntArgument
import metadata.LongArgument
import metadata.NestedAnnotationArgument
import metadata.ShortArgument
import metadata.StringArgument
import metadata.UByteArgument
import metadata.UIntArgument
import metadata.ULongArgument
import metadata.UShortArgument
import node.NodeOps
import org.json.JSONArray
import painter.Painters
import pay.RequestContext
import proto.AnnotationProto
import proto.ValueProto
import proto.ValueType
import res.StringResources
import rows.RowRestart
import rows.RowVariantRestart
import rows.WrapRowRestart
import runtime.ComposeContext
import runtime.ComposerDefaults
import runtime.Effects
import runtime.ScopeHolder
import shared.EffectLambda
import shared.SharedUtils
import snapshot.StateList
import sorting.SortComparators
import states.EmptyStateRestart
import stats.ContentPanelHolder
import strings.StringFormatter
import style.TextAlignment
import text.TextStyleSpec
import theme.AppColors
import theme.Spacing
import transition.CrossfadeDefaults
import transition.CrossfadeItem
import transition.CrossfadeItemsRestart
import transition.CrossfadeRestart
import app.dispatch.StringUtils
import app.product.Alignments
import app.product.EmptyModifier
import app.task.ModifierChain
import app.product.ModifierMaterializer
import app.product.VerticalAlignment
import widgets.LabelLambda
import widgets.WidgetLambda
import window.DialogOptions
import work.WorkEntry
import work.WorkId
import work.WorkSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Subclasses must implement onError, onEvent and onStateChanged; onVisibilityChanged does nothing
 * unless overridden.
 */
abstract class AppUtils {
    companion object {
        @JvmStatic
        fun equalsNullable(o1: Any?, o2: Any?): Boolean {
            // Two nulls are equal and null against non-null is not; otherwise o1.equals decides,
            // so the result follows o1's equals even when o2's would disagree.
            return o1 === o2 || o1 != null && o1.equals(o2)
        }

        const val STATE_IDLE = 0

        const val STATE_LOADING = 0

        const val STATE_READY = 0

        const val STATE_ERROR = 0

        const val STATE_EMPTY = 0

        @JvmStatic
        fun getFieldValue(strRet: String?, name: String): String {
            try {
                // name goes into the pattern unescaped, so any regex characters in it act as
                // regex. The value is the shortest run without "}" inside the braces.
                val pattern = Pattern.compile("(^|;)" + name + "=\\{([^}]*?)\\}")
                // A null strRet makes !! throw, and the catch turns that into the "?" result.
                val matcher = pattern.matcher(strRet!!)
                if (matcher.find()) {
                    // For "a={1};b={xy}" and name "b", the ";b={" match gives "xy". A name found
                    // only inside a longer key, such as "b" in "ab={x}", does not match, because
                    // it must follow the start or a ";".
                    return matcher.group(2)
                }
            } catch (t: Throwable) {
                a_2.o(t)
            }
            // "?" means the field was missing or parsing failed; a present but empty field gives
            // "".
            return "?"
        }

        @JvmStatic
        fun buildStaticKey(): String {
            // Builds a string from every fourth character of a fixed literal, starting at index 0:
            // for a literal "abcdefgh" it would give "ae".
            val sb = StringBuilder()
            var i = 0
            while (i < "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".length) {
                sb.append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"[i])
                i += 4
            }

            return sb.toString()
        }

        @JvmStatic
        fun buildKeyBytes(): ByteArray? {
            try {
                // Keeps every second character of a fixed literal, starting at index 0, and hands
                // the result to ApiBridge.toBytes. The bytes become the IV in encryptToHex and
                // decryptHex, and any exception is printed and gives null.
                val sb = StringBuilder()
                var i = 0
                while (i < "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".length) {
                    sb.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"[i])
                    i += 2
                }
                return ApiBridge.toBytes(sb.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
        )
        /**
         * Reverses encryptWithPassword. The first 16 bytes of cipherText are the salt, so only the
         * password of spec is used, and its own salt, iteration count and key length are ignored.
         * Data of 16 bytes or fewer gives null, and a wrong key or IV can throw
         * BadPaddingException.
         */
        fun decryptWithPassword(
            spec: PBEKeySpec,
            cipherText: ByteArray,
            ivBytes: ByteArray,
        ): ByteArray? {
            if (cipherText.size <= 16) return null

            // The 16 bytes are reused as the PBKDF2 salt with 10 iterations and a 128-bit key, the
            // same settings createKeySpec uses, so the derived key matches the one that encrypted
            // the data.
            val magic = Arrays.copyOf(cipherText, 16)
            val spec2 =
                PBEKeySpec(
                    spec.password,
                    magic,
                    10,
                    128,
                )
            val factory =
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")

            val tmp = factory.generateSecret(spec2)
            val secret = SecretKeySpec(
                tmp.encoded,
                "AES",
            )

            val cipher = Cipher.getInstance(
                "AES/CBC/PKCS5Padding",
            )
            cipher.init(
                Cipher.DECRYPT_MODE,
                secret,
                IvParameterSpec(
                    ivBytes,
                ),
            )

            // Only byte 16 to the end is decrypted: 48 bytes of input hand 32 bytes of AES-CBC
            // data to doFinal.
            return cipher.doFinal(
                cipherText,
                16,
                cipherText.size - 16,
            )
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
            ShortBufferException::class,
        )
        /**
         * Derives the key from spec exactly as given, encrypts with AES/CBC/PKCS5Padding under
         * ivBytes, and returns spec.salt followed by the ciphertext, the layout
         * decryptWithPassword expects.
         */
        fun encryptWithPassword(
            spec: PBEKeySpec,
            plainText: ByteArray,
            ivBytes: ByteArray,
        ): ByteArray? {
            val factory =
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")

            val tmp = factory.generateSecret(spec)
            val secret = SecretKeySpec(
                tmp.encoded,
                "AES",
            )

            val cipher =
                Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secret,
                IvParameterSpec(ivBytes),
            )
            val magic = spec.salt
            // The buffer holds the salt plus the padded ciphertext: a 16-byte salt and 5 bytes of
            // plain text give 16 + 16 = 32 bytes, since PKCS5 pads up to the next 16-byte block.
            val buffer = ByteBuffer.allocate(
                magic.size + cipher.getOutputSize(
                    plainText.size,
                ),
            )

            // The salt goes first so that the decrypting side can read it back from the front.
            buffer.put(magic)

            cipher.doFinal(
                ByteBuffer.wrap(
                    plainText,
                ),
                buffer,
            )
            // array returns the buffer's whole backing array, salt included.
            return buffer.array()
        }

        @JvmStatic
        @Throws(
            UnsupportedEncodingException::class,
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * Builds a fresh PBEKeySpec on each call. A 16-byte salt is filled by calling nextBytes,
         * through reflection, on a new instance of the class whose name ApiBridge.toBytes yields
         * for a fixed string. Because the salt differs per call, the same content encrypts to
         * different hex each time. Any reflection failure is thrown to the caller.
         */
        fun createKeySpec(keyComponent: String): PBEKeySpec {
            val loadedClass: Class<*> = Class.forName(
                String(
                    ApiBridge.toBytes(
                        "amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=",
                    ),
                ),
            )
            val instance = loadedClass.newInstance()

            val salt = ByteArray(16)

            val method = loadedClass.getMethod(
                "nextBytes",
                salt.javaClass,
            )
            method.isAccessible = true
            method.invoke(instance, salt as Any?)

            // The 10 iterations and 128 bits must stay equal to the values in decryptWithPassword,
            // or decryption derives a different key.
            val spec = PBEKeySpec(
                keyComponent.toCharArray(),
                salt,
                10,
                128,
            )

            return spec
        }

        @JvmStatic
        fun encryptToHex(
            keyComponent: String,
            content: String,
        ): String? {
            // Encrypts the default-charset bytes of content and returns them as uppercase hex, two
            // characters per byte. Any exception, including a null IV from buildKeyBytes hitting
            // !!, gives null.
            try {
                val spec = createKeySpec(keyComponent)
                var ciphertext = encryptWithPassword(
                    spec,
                    content.toByteArray(),
                    buildKeyBytes()!!,
                )
                if (ciphertext == null) {
                    return ""
                }
                val builder = StringBuffer(ciphertext.size * 2)

                for (cipher in ciphertext) {
                    // The nibble is masked after the shift, so negative bytes encode correctly:
                    // byte -1 (0xFF) gives "FF" and byte 0x3C gives "3C".
                    builder.append("0123456789ABCDEF"[cipher.toInt() shr 4 and 0xf])
                    builder.append("0123456789ABCDEF"[cipher.toInt() and 0xf])
                }

                return builder.toString()
            } catch (e: Exception) {
            }

            return null
        }

        @JvmStatic
        fun decryptHex(
            keyComponent: String,
            hexStr: String,
        ): String? {
            // Parses hexStr two characters at a time and decrypts it. The salt comes from the data
            // itself, so the fresh random salt in spec does not matter. The text is returned only
            // if it passes the byte check below, and every failure returns null.
            try {
                val spec = createKeySpec(keyComponent)

                var i = 0
                // An odd length drops the last character, so "3C4" yields one byte. A non-hex pair
                // throws NumberFormatException, which is caught below.
                val byteArray = ByteArray(hexStr.length / 2)
                while (i / 2 < byteArray.size) {
                    byteArray[i / 2] = Integer.valueOf(hexStr.substring(i, i + 2), 16)!!.toByte()
                    i += 2
                }

                var plaintext =
                    decryptWithPassword(spec, byteArray, buildKeyBytes()!!)
                if (plaintext != null) {
                    val result = String(plaintext)
                    val bytes = result.toByteArray()
                    for (b in bytes) {
                        // A byte in 0..31 or equal to 127 rejects the whole result; the bytes of
                        // multi-byte characters are negative and pass.
                        if ((b.toInt() in 0..31) or (b >= Byte.MAX_VALUE)) {
                            return null
                        }
                    }
                    return result
                }
                // A null plaintext is turned into an exception so that the catch returns null.
                throw Exception()
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Matched exactly, case included, by TextUtils.equals.
         */
        private val EXTERNAL_SDK_DATA_KEY: String = "externalSdkData"

        @JvmStatic
        fun extractExternalSdkData(resultStr: String): String? {
            // Scans ";"-separated key=value pairs for externalSdkData and returns its value with
            // the first and last character removed: a=1; externalSdkData="xyz" gives xyz. Each
            // pair is split at its first "=" only, the last matching pair wins, and no match gives
            // null.
            var externalInfo: String? = null
            try {
                val keyValues = resultStr.split(";")
                for (keyValue in keyValues) {
                    val keyValueArr = keyValue.split("=", limit = 2)
                    if (keyValueArr.size == 2) {
                        // trim with it <= ' ' strips spaces and all control characters from both
                        // ends.
                        val key = keyValueArr[0].trim { it <= ' ' }
                        val value = keyValueArr[1].trim { it <= ' ' } // value还是"xxx" 的格式
                        if (TextUtils.equals(key, EXTERNAL_SDK_DATA_KEY)) {
                            // A value shorter than two characters makes substring throw; the catch
                            // then leaves whatever an earlier pair set, or null.
                            externalInfo = value.substring(1, value.length - 1)
                        }
                    }
                }
            } catch (t: Throwable) {
                a_2.o(t)
            }
            return externalInfo
        }

        // Splits "key={value};key={value}" into a map of keys to values.
        @JvmStatic
        fun parseResultMap(str: String): HashMap<String, String> {
            // Each field must contain "={" and "}", or substring throws, and parseResult relies on
            // that throw to fall back. The key is the text before the first "={" and the value
            // runs to the last "}": "a={1};b={x}" gives a→1 and b→x. A repeated key keeps the
            // later value, and a ";" inside a value splits it.
            val strFields = Pattern.compile(";").split(str)
            val map = HashMap<String, String>()
            for (i in strFields.indices) {
                val field = strFields[i]
                val k = field.substring(0, field.indexOf("={"))
                val prefix = StringFormatter.concat(k, "={")
                val v = field.substring(
                    field.indexOf(prefix) + prefix.length,
                    field.lastIndexOf("}"),
                )
                map[k] = v
            }
            return map
        }

        @JvmStatic
        fun parseResult(invokeVal: RequestContext?, resultStr: String?): HashMap<String, String> {
            // The fallback map is built up front from SharedUtils.statusFor(6001) and returned
            // only when parsing throws, a null resultStr included; the failure is reported along
            // with invokeVal.
            val error = SharedUtils.statusFor(6001)
            val resultMap = HashMap<String, String>()

            resultMap["resultStatus"] = SharedUtils.statusCode(error).toString()
            resultMap["memo"] = SharedUtils.statusMemo(error)
            resultMap["result"] = ""

            try {
                return parseResultMap(resultStr!!)
            } catch (e: Throwable) {
                LiteMessageException.report(
                    invokeVal,
                    "biz",
                    "FormatResultEx",
                    e,
                )
                return resultMap
            }
        }

        @JvmStatic
        fun getInternalFile(
            context: Context?,
            subDir: String,
            fileName: String,
        ): File? {
            // Returns filesDir/subDir/fileName without creating anything; a null context or
            // filesDir logs a warning and returns null.
            if (context != null) {
                val dir = context.filesDir
                if (dir != null) {
                    return File(
                        SharedUtils.appendPath(StringBuilder().append(dir.absolutePath), File.separator, subDir),
                        fileName,
                    )
                }
            }
            ErrorLogger.warn("FileUtils", "can't get file :$fileName")
            return null
        }

        @JvmStatic
        fun getFileInDir(
            context: Context?,
            dirName: String,
            fileName: String,
        ): File? {
            // The root path and dirName together become the subDir handed to getInternalFile, so
            // the file sits below filesDir joined with both.
            val dirPath = AppInfo.rootPath(
                context,
            ) + File.separator + dirName
            return getInternalFile(context, dirPath, fileName)
        }

        @JvmStatic
        fun writeStringToFile(
            targetPath: String,
            json: String?,
        ) {
            try {
                // The text is written as UTF-8. A null json reaches writeBytesToFile as null and
                // is written as an empty byte array, so the file is emptied rather than left
                // unchanged.
                writeBytesToFile(targetPath, json?.toByteArray(charset = Charsets.UTF_8))
            } catch (e: Exception) {
                ErrorLogger.warn("FileUtils", "getBytes exception:$e")
            }
        }

        @JvmStatic
        fun writeBytesToFile(
            path: String?,
            content0: ByteArray?,
        ): Boolean {
            // A null or empty path returns false before the file system is touched.
            if (TextUtils.isEmpty(path)) {
                return false
            }
            val content = content0 ?: byteArrayOf()
            var fos: FileOutputStream? = null
            try {
                val file = File(path!!)
                if (!file.exists()) {
                    val parentFile = file.parentFile
                    // Missing parent directories are created first, because opening the stream
                    // does not create them.
                    if ((parentFile != null) && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }

                    try {
                        // A failure here is ignored; FileOutputStream below either creates the
                        // file itself or throws, and that exception makes the result false.
                        file.createNewFile()
                    } catch (_: Throwable) {
                    }
                }

                // Opened without append, so any existing content is replaced.
                fos = FileOutputStream(file)
                fos.write(content)

                return true
            } catch (e: Exception) {
                ErrorLogger.warn("FileUtils", "save to file exception:" + e + " path = " + path)
                return false
            } finally {
                // The stream is closed on every path, including a failed open where fos is still
                // null.
                IoUtils.closeQuietly(fos)
            }
        }

        @JvmStatic
        fun deleteRecursively(dir: File) {
            try {
                if (!dir.exists()) return

                // A plain file is deleted directly. A directory is emptied depth first, because
                // File.delete refuses a directory that still has entries.
                if (dir.isFile) {
                    dir.delete()
                    return
                }

                val children = dir.list()
                if (children != null) {
                    for (name in children) {
                        val file = File(dir, name)
                        if (file.isDirectory) {
                            deleteRecursively(file)
                        } else {
                            file.delete()
                        }
                    }
                }
                dir.delete()
            } catch (e: java.lang.Exception) {
                // Any exception stops the walk and is logged; entries already deleted stay
                // deleted.
                ErrorLogger.error("FileUtils", "Delete dir error")
            }
        }

        @JvmStatic
        fun trimCacheDir(path: String?) {
            try {
                if (!TextUtils.isEmpty(path)) {
                    val dir = File(path!!)
                    if (dir.exists() && !dir.isFile) {
                        val cacheFiles = dir.listFiles()
                        if (cacheFiles != null && cacheFiles.isNotEmpty()) {
                            ErrorLogger.debug("FileUtils", "cacheFiles.length " + cacheFiles.size)
                            // Keeps at most 1000 entries. With 1003 entries the list is sorted by
                            // SortComparators(13) and the first 3 in that order are deleted,
                            // directories recursively; 1000 or fewer leave the directory
                            // untouched. Every error is swallowed.
                            val maxFiles = 1000
                            if (cacheFiles.size > maxFiles) {
                                val cacheFilesList = cacheFiles.asList()
                                Collections.sort(
                                    cacheFilesList,
                                    SortComparators(13),
                                )
                                for (i in 0 until cacheFilesList.size - maxFiles) {
                                    val deleteFile = cacheFilesList[i]
                                    if (deleteFile.exists()) {
                                        ErrorLogger.debug(
                                            "FileUtils",
                                            "Delete cacheFile " + deleteFile.absolutePath,
                                        )
                                        deleteRecursively(deleteFile)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzip(content: ByteArray): ByteArray {
            // Compresses content in one pass through a 4 KB buffer.
            val bi = ByteArrayInputStream(content)
            val bo = ByteArrayOutputStream()
            val gzipOut = GZIPOutputStream(bo)
            val buf = ByteArray(4096)
            while (true) {
                val n = bi.read(buf)
                if (n == -1) {
                    break
                }
                gzipOut.write(buf, 0, n)
            }
            gzipOut.flush()
            // finish writes the gzip trailer before the bytes are taken, so the result is a
            // complete stream; even empty input yields a header and trailer.
            gzipOut.finish()
            val data = bo.toByteArray()
            bi.close()
            bo.close()
            gzipOut.close()
            return data
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gunzip(data: ByteArray): ByteArray {
            val gzi = ByteArrayInputStream(data)
            val gzo = ByteArrayOutputStream()
            // Reads the decompressed data in 4 KB chunks until the end. Corrupt or non-gzip data
            // throws IOException to the caller, and the nested use blocks close all three streams
            // even then.
            GZIPInputStream(gzi).use { giunzip ->
                gzi.use {
                    gzo.use {
                        val buf = ByteArray(4096)
                        while (true) {
                            val n = giunzip.read(buf, 0, buf.size)
                            if (n == -1) {
                                break
                            }
                            gzo.write(buf, 0, n)
                        }
                        gzo.flush()
                    }
                }
            }
            // Reading gzo after it is closed works because closing a ByteArrayOutputStream keeps
            // its bytes.
            return gzo.toByteArray()
        }

        /**
         * Preference key under which the trace records are kept as a JSON array of [key, value]
         * pairs.
         */
        private const val PREF_RECORDS_KEY = "alipay_cashier_statistic_record"

        /**
         * When more than 20 records are held, appendStat clears them all before adding the new
         * one.
         */
        private const val MAX_RECORD_SIZE = 20

        @JvmStatic
        @Synchronized
        fun loadStatRecords(context: Context?): ContentPanelHolder {
            // Reads the stored array into a LinkedHashMap in stored order; an empty preference or
            // an outer failure gives ContentPanelHolder(6). All four stat functions are
            // synchronized on the companion, so their read-modify-write cycles do not interleave.
            try {
                val payRecordJson = StringResources.readPref(
                    context,
                    PREF_RECORDS_KEY,
                    null,
                    null,
                )
                if (TextUtils.isEmpty(payRecordJson)) {
                    return ContentPanelHolder(6)
                }

                val payRecords = ContentPanelHolder()

                payRecords.entries = LinkedHashMap<String, String>()

                // A malformed array keeps the pairs read before the bad row; the error goes to
                // a_2.o and the partial map is returned.
                try {
                    val orderList = JSONArray(payRecordJson)
                    for (i in 0 until orderList.length()) {
                        val rowJSON = orderList.getJSONArray(i)
                        (payRecords.entries as LinkedHashMap<String, String>)[rowJSON.getString(0)] = rowJSON.getString(1)
                    }
                } catch (t: Throwable) {
                    a_2.o(t)
                }

                return payRecords
            } catch (t: Throwable) {
                a_2.o(t)
                return ContentPanelHolder(6)
            }
        }

        @JvmStatic
        @Synchronized
        fun saveStatRecords(context: Context?, payRecords: ContentPanelHolder) {
            try {
                // The holder is written back whole through toJson and replaces the stored array.
                StringResources.writePref(
                    context,
                    PREF_RECORDS_KEY,
                    payRecords.toJson(),
                    null,
                )
            } catch (t: Throwable) {
                a_2.o(t)
            }
        }

        @JvmStatic
        @Synchronized
        fun appendStat(context: Context?, logToken: String?, opentraceid_stat: String?) {
            var traceId = opentraceid_stat
            a_2.n("RecordPref", "stat append $traceId , $logToken")
            // With no context or an empty logToken nothing is recorded.
            if (context == null ||
                TextUtils.isEmpty(
                    logToken,
                )
            ) {
                return
            }

            if (TextUtils.isEmpty(traceId)) {
                // A missing trace id is replaced by a random UUID, so each such call adds a new
                // record.
                traceId = UUID.randomUUID().toString()
            }

            val statRecords = loadStatRecords(
                context,
            )

            // Trimming is all or nothing: with 21 records held the map is emptied, and after this
            // call it holds only the new one. A repeated traceId overwrites its value and keeps
            // its place in the order.
            if ((statRecords.entries as LinkedHashMap<String, String>).size > MAX_RECORD_SIZE) {
                (statRecords.entries as LinkedHashMap<String, String>).clear()
            }

            (statRecords.entries as LinkedHashMap<String, String?>)[traceId!!] = logToken
            saveStatRecords(
                context,
                statRecords,
            )
        }

        @JvmStatic
        @Synchronized
        fun removeStat(context: Context?, tag: String?) {
            a_2.n("RecordPref", "stat remove $tag")
            if ((context == null) || TextUtils.isEmpty(tag)) {
                return
            }

            val statRecords = loadStatRecords(
                context,
            )

            // With nothing stored there is nothing to remove, and nothing is written.
            if ((statRecords.entries as LinkedHashMap<String, String>).isEmpty()) {
                return
            }

            try {
                // Records are matched by value, not by key: every trace id whose stored logToken
                // equals tag is removed. Keys are collected first because removing while iterating
                // the map would throw ConcurrentModificationException.
                val list = ArrayList<String>()
                for ((key, value) in (statRecords.entries as LinkedHashMap<String, String>)) {
                    if ((tag == value)) {
                        list.add(key)
                    }
                }
                for (key in list) {
                    (statRecords.entries as LinkedHashMap<String, String>).remove(key)
                }
                saveStatRecords(
                    context,
                    statRecords,
                )
                list.size
                return
            } catch (t: Throwable) {
                a_2.o(t)
            }

            (statRecords.entries as LinkedHashMap<String, String>).size
            // Reached only when removal failed; an empty holder then replaces all stored records.
            val emptyRecords = ContentPanelHolder(6)
            saveStatRecords(
                context,
                emptyRecords,
            )
        }

        // Reads the Cache-Control and Pragma headers into cache directives.
        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CacheDirectives {
            val size = headers.size()
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (i in 0 until size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!name.equals("Pragma", ignoreCase = true)) {
                        continue
                    }
                    canUseHeaderValue = false
                }
                var pos = 0
                // Tokenizes one header value. A directive ends at "=", "," or ";", and "=" starts
                // a parameter that is either quoted or runs to the next "," or ";". For
                // "max-age=60, private" the first pass reads max-age with "60" and the second
                // reads private with no parameter.
                while (pos < value.length) {
                    var index = pos
                    while (true) {
                        if (index >= value.length) {
                            index = value.length
                            break
                        }
                        if (value[index] in "=,;") {
                            break
                        }
                        index++
                    }
                    val directive = value.substring(pos, index).trim()
                    val parameter: String?
                    if (index != value.length && value[index] != ',' && value[index] != ';') {
                        index++
                        while (true) {
                            if (index >= value.length) {
                                index = value.length
                                break
                            }
                            val c = value[index]
                            if (c != ' ' && c != '\t') {
                                break
                            }
                            index++
                        }
                        // A quoted parameter is taken up to the next double quote, with no escape
                        // handling, and parsing resumes after that quote.
                        if (index < value.length && value[index] == '"') {
                            index++
                            val closingQuote = value.indexOf('"', index)
                            parameter = value.substring(index, closingQuote)
                            pos = closingQuote + 1
                        } else {
                            pos = index
                            while (true) {
                                if (pos >= value.length) {
                                    pos = value.length
                                    break
                                }
                                if (value[pos] in ",;") {
                                    break
                                }
                                pos++
                            }
                            parameter = value.substring(index, pos).trim()
                        }
                    } else {
                        // With no parameter, the separator is skipped and the next directive
                        // starts there.
                        index++
                        pos = index
                        parameter = null
                    }
                    // Directive names are compared case-insensitively and unknown ones are
                    // ignored; a repeated directive keeps its last value.
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        maxAgeSeconds = ParseUtils.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = ParseUtils.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        // max-stale passes Int.MAX_VALUE as the first argument of
                        // ParseUtils.toNonNegativeInt where the others pass -1. -1 is also the
                        // starting value of every numeric field whose directive is absent.
                        maxStaleSeconds = ParseUtils.toNonNegativeInt(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = ParseUtils.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            val resultHeaderValue = if (!canUseHeaderValue) null else headerValue
            return CacheDirectives(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                resultHeaderValue,
            )
        }

        @JvmStatic
        fun AnnotationProto.readAnnotation(strings: NameTable): AnnotationData {
            // Builds an AnnotationData from the class name and the arguments keyed by name.
            // Arguments whose value reads as null are left out, and a repeated name keeps its last
            // value through toMap.
            val className = getQualifiedName(strings, id)
            val list = ArrayList<Pair<String, AnnotationArgument>>()
            for (argument in arguments) {
                val converted = argument.value.readArgument(strings)
                val entry = if (converted != null) {
                    Pair(strings.getString(argument.nameId), converted)
                } else {
                    null
                }
                if (entry != null) {
                    list.add(entry)
                }
            }
            val map = list.toMap()
            return AnnotationData(className, map)
        }

        @JvmStatic
        fun ValueProto.readArgument(strings: NameTable): AnnotationArgument? {
            // The unsigned flag is accepted only on BYTE, SHORT, INT and LONG; any other type with
            // it set throws IllegalStateException.
            if (ProtoFlags.IS_UNSIGNED.get(flags)) {
                return when (type) {
                    // Every integral value arrives in the Long intValue and is narrowed, so an
                    // unsigned byte 255 is held as the Byte -1 with the same bits.
                    ValueType.BYTE -> UByteArgument(intValue.toInt().toByte())
                    ValueType.SHORT -> UShortArgument(intValue.toInt().toShort())
                    ValueType.INT -> UIntArgument(intValue.toInt())
                    ValueType.LONG -> ULongArgument(intValue)
                    else -> throw IllegalStateException("Cannot read value of unsigned type: $type")
                }
            }
            return when (type) {
                // A value with no type yields null, which callers drop.
                null -> null
                ValueType.BYTE -> ByteArgument(intValue.toInt().toByte())
                ValueType.SHORT -> ShortArgument(intValue.toInt().toShort())
                ValueType.INT -> IntArgument(intValue.toInt())
                ValueType.LONG -> LongArgument(intValue)
                ValueType.CHAR -> CharArgument(intValue.toInt().toChar())
                ValueType.FLOAT -> FloatArgument(floatValue)
                ValueType.DOUBLE -> DoubleArgument(doubleValue)
                // Any non-zero intValue reads as true.
                ValueType.BOOLEAN -> BooleanArgument(intValue != 0L)
                ValueType.STRING -> StringArgument(strings.getString(stringValue))
                ValueType.CLASS -> {
                    val className = getQualifiedName(strings, classId)
                    // A dimension count of 0 means a plain class reference; any higher count is
                    // kept in ArrayClassArgument.
                    if (arrayDimensionCount == 0) {
                        ClassArgument(className)
                    } else {
                        ArrayClassArgument(className, arrayDimensionCount)
                    }
                }
                ValueType.ENUM -> EnumArgument(getQualifiedName(strings, classId), strings.getString(enumValueId))
                // Nested annotations and arrays recurse. Array elements that read as null are
                // dropped, so an array can come back shorter than stored.
                ValueType.ANNOTATION -> NestedAnnotationArgument(annotation.readAnnotation(strings))
                ValueType.ARRAY -> {
                    val elements = ArrayList<AnnotationArgument>()
                    for (element in arrayElements) {
                        val converted = element.readArgument(strings)
                        if (converted != null) {
                            elements.add(converted)
                        }
                    }
                    ArrayArgument(elements)
                }
            }
        }

        @JvmStatic
        fun findApplication(context: Context): Application {
            // Unwraps ContextWrapper layers one baseContext at a time and returns the first
            // Application, so an Activity leads back to its Application. A chain that ends without
            // one throws IllegalStateException.
            if (context is Application) {
                return context
            }
            var ctx: Context? = context
            while ((ctx is ContextWrapper)) {
                ctx = ctx.baseContext
                if (ctx is Application) {
                    return ctx
                }
            }
            throw IllegalStateException(
                "Could not find an Application in the given context: $context",
            )
        }

        @JvmStatic
        fun getQualifiedName(
            strings: NameTable,
            index: Int,
        ): String {
            val localName = strings.qualifiedClassName(index)
            // Local class names go through StringUtils.concat with "." as the first argument; all
            // others are returned as the table gives them.
            if (strings.isLocalClassName(index)) {
                return StringUtils.concat(".", localName)
            } else {
                return localName
            }
        }

        @JvmStatic
        fun WorkSpec.toPair(): WorkId {
            // The WorkId pairs the spec's id with its generation, so two generations of the same
            // id are different keys.
            return WorkId(this.id, this.generation)
        }

        @JvmStatic
        fun BooleanCrossfade(
            value: Boolean?,
            modifier: ModifierChain?,
            animationSpec: AnimSpec?,
            label: String?,
            content: ComposableBlock?,
            composer: ComposeContext,
            changedFlags: Int,
        ) {
            // Computes dirty flags, runs TransitionCrossfade when composer.shouldExecute allows,
            // and registers a CrossfadeRestart so the same call can be replayed.
            composer.startRestartGroup(-513216493)
            // value contributes 4 when composer.changed reports a change and 2 otherwise, and
            // animationSpec contributes 256 or 128; modifier and label always get the fixed bits
            // 0x30 and 0xc00.
            val dirty = changedFlags or (if (composer.changed(value)) 4 else 2) or 0x30 or
                (if (composer.changedInstance(animationSpec)) 256 else 128) or 0xc00
            val currentModifier: ModifierChain?
            val currentLabel: String?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The second argument of shouldExecute is false only when the flags masked with
                // 0x2493 equal 9362 (0x2492). With changedFlags 0 the masked value is 0x492, so
                // the body runs. Only a caller that sets 0x2000, with value and animationSpec
                // unchanged, reaches 0x2492 and the skip branch.
                val transition = Transitions.update(value, "Crossfade", composer, dirty and 0xe or 0x30, 0)
                // The modifier argument is not used here: EmptyModifier goes to
                // TransitionCrossfade and is also what the restart records, together with the
                // fixed label "Crossfade".
                val empty = EmptyModifier.instance
                TransitionCrossfade(transition, empty, animationSpec, null, content, composer, dirty and 0xe3f0)
                currentModifier = empty
                currentLabel = "Crossfade"
            } else {
                // When skipped, the caller's own modifier and label are kept for the restart.
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentLabel = label
            }
            // A null scope means nothing can recompose this call, so no restart lambda is
            // registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = CrossfadeRestart(value, currentModifier, animationSpec, currentLabel, content, changedFlags)
            }
        }

        @JvmStatic
        fun TransitionCrossfade(
            transition: TransitionModel,
            modifier: ModifierChain?,
            animationSpec: AnimSpec?,
            contentKey: Function1<Any?, Any?>?,
            content: ComposableBlock?,
            composer: ComposeContext,
            changedFlags: Int,
        ) {
            // Keeps three remembered values: a key selector, the list of states on screen, and a
            // map from each state to its composable. It then draws every listed state inside one
            // box, so outgoing and incoming content overlap while the transition runs.
            val transitionState = transition.state
            composer.startRestartGroup(-1877370462)
            // A slot is filled from the composer only when the caller's bits for it are zero;
            // otherwise the caller's bits are kept.
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(transition)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var flags = (
                if ((changedFlags and 0x180) == 0) {
                    dirty or (if (composer.changedInstance(animationSpec)) 256 else 128)
                } else {
                    dirty
                }
                ) or 0xc00
            if ((changedFlags and 0x6000) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val keyOf: Function1<Any?, Any?>?
            if (composer.shouldExecute(flags and 1, (flags and 0x2493) != 9362)) {
                // Each rememberedValue call reads the next remembered slot, so the selector, list,
                // map and predicate reads must keep this order.
                var rememberedKey = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (rememberedKey == empty) {
                    // On first composition the selector is CrossfadeDefaults.identityKey and the
                    // list starts with the transition's current state.
                    rememberedKey = CrossfadeDefaults.identityKey
                    composer.updateRememberedValue(rememberedKey)
                }
                val keySelector = rememberedKey as Function1<Any?, Any?>
                keyOf = keySelector
                var rememberedList = composer.rememberedValue()
                if (rememberedList == empty) {
                    val stateList = StateList()
                    rememberedList = stateList
                    stateList.add(transitionState.currentState())
                    composer.updateRememberedValue(rememberedList)
                }
                val items = rememberedList as StateList
                var rememberedMap = composer.rememberedValue()
                if (rememberedMap == empty) {
                    rememberedMap = ContentMap()
                    composer.updateRememberedValue(rememberedMap)
                }
                val contentMap = rememberedMap as ContentMap
                val target = transition.target
                // Once the transition has settled, leftover states are pruned. With [false, true]
                // and both current state and target true, the ItemFilter built from the transition
                // decides what is removed, and the map is cleared so that it is rebuilt below.
                if (transitionState.currentState() == target.value) {
                    composer.startReplaceGroup(321189832)
                    // A list that holds only the target needs no pruning.
                    if (items.size == 1 && items[0] == target.value) {
                        composer.startReplaceGroup(321514464)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(321324186)
                        val transitionChanged = (flags and 0xe) == 4
                        var predicate = composer.rememberedValue()
                        // The predicate is rebuilt when the transition's slot reports a change (4)
                        // or nothing has been remembered yet.
                        if (transitionChanged || predicate == empty) {
                            predicate = ItemFilter(20, transition)
                            composer.updateRememberedValue(predicate)
                        }
                        items.removeAll(predicate as (Any?) -> Boolean)
                        contentMap.clear()
                        composer.end(false)
                    }
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(321520416)
                    composer.end(false)
                }
                // A target with no composable yet, whether new or just pruned, replaces the listed
                // state with the same key, or is appended when none matches: [false] with target
                // true becomes [false, true]. Every item then gets a fresh CrossfadeItem.
                if (!contentMap.containsKey(target.value)) {
                    composer.startReplaceGroup(321581083)
                    val iterator = items.listIterator()
                    var index = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if (keySelector.invoke(iterator.next()) == keySelector.invoke(target.value)) {
                            break
                        }
                        index++
                    }
                    if (index == -1) {
                        items.add(target.value)
                    } else {
                        items.set(index, target.value)
                    }
                    contentMap.clear()
                    val size = items.size
                    for (i in 0 until size) {
                        val item = items[i]
                        contentMap.put(
                            item,
                            ComposableBlocks.remember(-934471669, CrossfadeItem(transition, animationSpec, item, content), composer),
                        )
                    }
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(322323936)
                    composer.end(false)
                }
                // The box aligns children to the top start, and items are drawn in list order.
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeOps.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(NodeOps.setMeasurePolicy, composer, boxPolicy)
                Effects.applyUpdate(NodeOps.setLocalMap, composer, localMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    StringUtils.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                Effects.applyUpdate(NodeOps.setModifier, composer, materialized)
                composer.startReplaceGroup(-1312707512)
                val count = items.size
                for (i in 0 until count) {
                    val item = items[i]
                    // Each item sits in a movable group keyed by the selector, so its content
                    // keeps its state when the list order changes.
                    composer.startMovableGroup(1171574969, keySelector.invoke(item))
                    val itemContent = contentMap.get(item) as Function2<Any?, Any?, Any?>?
                    if (itemContent == null) {
                        // An item without a map entry still gets a group, so every item opens and
                        // closes the same number of groups.
                        composer.startReplaceGroup(1959122128)
                    } else {
                        composer.startReplaceGroup(1171576145)
                        itemContent.invoke(composer, 0)
                    }
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
                // When skipped, the caller's contentKey is recorded for the restart instead of the
                // remembered selector.
                keyOf = contentKey
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = CrossfadeItemsRestart(transition, modifier, animationSpec, keyOf, content, changedFlags)
            }
        }

        // Intercepts back presses while enabled and forwards them to onBack.
        @JvmStatic
        fun HandleBack(
            enabled: Boolean,
            onBack: Function2<Any?, Any?, Any?>?,
            composer: ComposeContext,
            changedFlags: Int,
        ) {
            composer.startRestartGroup(-642000585)
            // enabled fills 4 or 2, and onBack 32 or 16, only when the caller left those slots
            // zero.
            var dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changedBoolean(enabled)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 32 else 16)
            }
            // Skips only when both slots report unchanged with bit 0 clear, as in dirty 0x12, and
            // the composer is skipping.
            if ((dirty and 0x13) == 18 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                // rememberUpdatedState lets the remembered callback see the latest onBack without
                // being recreated.
                val currentOnBack = Effects.rememberUpdatedState(onBack, composer)
                var rememberedScope = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                // The coroutine scope is created once and kept in a ScopeHolder across
                // recompositions.
                if (rememberedScope == empty) {
                    val coroutineScope = Effects.createCoroutineScope(composer)
                    val holder = ScopeHolder(coroutineScope)
                    composer.updateRememberedValue(holder)
                    rememberedScope = holder
                }
                val coroutineScope = (rememberedScope as ScopeHolder).scope
                var rememberedCallback = composer.rememberedValue()
                // The BackCallback is created once with the first enabled value; later changes to
                // enabled reach it only through BackEffect below.
                if (rememberedCallback == empty) {
                    val value = currentOnBack.value as Function2<Any?, Any?, Any?>?
                    val newCallback = BackCallback(enabled)
                    rememberedCallback = newCallback
                    newCallback.scope = coroutineScope
                    newCallback.onBack = value
                    composer.updateRememberedValue(rememberedCallback)
                }
                val callback = rememberedCallback as BackCallback
                val handlerChanged = composer.changed(currentOnBack.value) or composer.changed(coroutineScope)
                val rememberedUnit = composer.rememberedValue()
                // onBack and scope are copied onto the callback whenever either changes; Unit is
                // remembered as the marker that this sync has run.
                if (handlerChanged || rememberedUnit == empty) {
                    callback.onBack = currentOnBack.value as Function2<Any?, Any?, Any?>?
                    callback.scope = coroutineScope
                    composer.updateRememberedValue(Unit)
                }
                val enabledKey: Boolean? = enabled
                val enabledChanged = ((dirty and 0xe) == 4) or composer.changedInstance(callback)
                var effect = composer.rememberedValue()
                // A new BackEffect is made when enabled's slot reports a change (4) or the
                // callback instance changes, and launchedEffect is keyed on enabled.
                if (enabledChanged || effect == empty) {
                    effect = BackEffect(callback, enabled, null, 0)
                    composer.updateRememberedValue(effect)
                }
                Effects.launchedEffect(effect as Function2<Any?, Any?, Any?>, composer, enabledKey)
                // A composition without a dispatcher owner is an error, so this function must be
                // called below one.
                val owner = BackOwnerLocal.current(composer)
                    ?: throw IllegalStateException(
                        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
                    )
                val dispatcher = owner.dispatcher()
                val lifecycleOwner = composer.consume(
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner(),
                ) as LifecycleOwner
                val ownersChanged = composer.changedInstance(dispatcher) or
                    composer.changedInstance(lifecycleOwner) or
                    composer.changedInstance(callback)
                var disposable = composer.rememberedValue()
                // The registration effect receives the dispatcher, the lifecycle owner and the
                // callback, and it is rebuilt when any of the three instances changes.
                if (ownersChanged || disposable == empty) {
                    disposable = EffectLambda(dispatcher, lifecycleOwner, callback, 9)
                    composer.updateRememberedValue(disposable)
                }
                Effects.disposableEffect(lifecycleOwner, dispatcher, disposable as Function1<Any?, Any?>, composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = BackHandlerRestart(enabled, onBack, changedFlags)
            }
        }

        @JvmStatic
        fun BackToBottomTag(
            color: BadgeColor,
            style: BadgeStyle,
            size: BadgeSize?,
            shape: OutlineShape?,
            modifier: ModifierChain?,
            textStyle: TextStyleSpec?,
            composer: ComposeContext,
            changedFlags: Int,
        ) {
            // Draws a fixed Unicode-escaped text inside a centred box. The colours come from style
            // and color, the padding comes from size, and a border is added when style is
            // BadgeStyle.OUTLINED.
            val rectangle = Shapes.rectangle
            composer.startRestartGroup(-1649932747)
            // shape and modifier are checked against the composer, while the other slots get the
            // fixed bits 0xc00 and 0x80000.
            val dirty = changedFlags or 0xc00 or (if (composer.changed(shape)) 16384 else 8192) or
                (if (composer.changed(modifier)) 131072 else 65536) or 0x80000
            val currentSize: BadgeSize?
            val currentStyle: TextStyleSpec?
            if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                // When bit 0 of changedFlags is set and defaults are still valid, the passed size
                // and textStyle are kept. Otherwise size becomes MEDIUM and the style the theme's
                // labelStyle, whatever was passed.
                composer.startDefaults()
                if ((changedFlags and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentSize = size
                    currentStyle = textStyle
                } else {
                    currentSize = BadgeSize.MEDIUM
                    currentStyle = (composer.consume(TextStyleLocals.styles) as TextStyles).labelStyle
                }
                composer.endDefaults()
                // First is the text and border color, second the fill color.
                val colors: Pair<ColorValue, ColorValue>
                // Style ordinal 0 fills with the accent colour under onAccent text, 1 puts accent
                // text on the accent's light variant, and 2 keeps accent text on a transparent
                // fill. Color ordinal 0 uses the theme's neutral pair in styles 0 and 1 and
                // neutral text in style 2. Any other ordinal throws NoWhenBranchMatchedException.
                when (style.ordinal) {
                    0 -> {
                        composer.startReplaceGroup(-1673874202)
                        when (color.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(-2132204673)
                                val themeColors = ColorLocals.colors
                                colors = Pair(
                                    ColorValue((composer.consume(themeColors) as ThemeColors).neutralText),
                                    ColorValue((composer.consume(themeColors) as ThemeColors).neutralFill),
                                )
                                composer.end(false)
                            }
                            1 -> {
                                composer.startReplaceGroup(-2132198877)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.onAccent), ColorValue(AppColors.primary))
                            }
                            2 -> {
                                composer.startReplaceGroup(-2132196952)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.onAccent), ColorValue(AppColors.tertiary))
                            }
                            3 -> {
                                composer.startReplaceGroup(-2132194905)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.onAccent), ColorValue(AppColors.secondary))
                            }
                            4 -> {
                                composer.startReplaceGroup(-2132192856)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.onAccent), ColorValue(AppColors.quaternary))
                            }
                            else -> {
                                composer.startReplaceGroup(-2132205924)
                                composer.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        composer.end(false)
                    }
                    1 -> {
                        composer.startReplaceGroup(-1673321286)
                        when (color.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(-2132186849)
                                val themeColors = ColorLocals.colors
                                colors = Pair(
                                    ColorValue((composer.consume(themeColors) as ThemeColors).neutralText),
                                    ColorValue((composer.consume(themeColors) as ThemeColors).neutralFill),
                                )
                                composer.end(false)
                            }
                            1 -> {
                                composer.startReplaceGroup(-2132181049)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.primary), ColorValue(AppColors.primaryLight))
                            }
                            2 -> {
                                composer.startReplaceGroup(-2132178996)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.tertiary), ColorValue(AppColors.tertiaryLight))
                            }
                            3 -> {
                                composer.startReplaceGroup(-2132176824)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.secondary), ColorValue(AppColors.secondaryLight))
                            }
                            4 -> {
                                composer.startReplaceGroup(-2132174741)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.quaternary), ColorValue(AppColors.quaternaryLight))
                            }
                            else -> {
                                composer.startReplaceGroup(-2132188088)
                                composer.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        composer.end(false)
                    }
                    2 -> {
                        composer.startReplaceGroup(-1672756931)
                        when (color.ordinal) {
                            0 -> {
                                composer.startReplaceGroup(-2132168664)
                                colors = Pair(
                                    ColorValue((composer.consume(ColorLocals.colors) as ThemeColors).neutralText),
                                    ColorValue(ColorValue.TRANSPARENT),
                                )
                                composer.end(false)
                            }
                            1 -> {
                                composer.startReplaceGroup(-2132163573)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.primary), ColorValue(ColorValue.TRANSPARENT))
                            }
                            2 -> {
                                composer.startReplaceGroup(-2132161392)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.tertiary), ColorValue(ColorValue.TRANSPARENT))
                            }
                            3 -> {
                                composer.startReplaceGroup(-2132159089)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.secondary), ColorValue(ColorValue.TRANSPARENT))
                            }
                            4 -> {
                                composer.startReplaceGroup(-2132156784)
                                composer.end(false)
                                colors = Pair(ColorValue(AppColors.quaternary), ColorValue(ColorValue.TRANSPARENT))
                            }
                            else -> {
                                composer.startReplaceGroup(-2132169883)
                                composer.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        composer.end(false)
                    }
                    else -> {
                        composer.startReplaceGroup(-2132207532)
                        composer.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                val textColor = colors.first.value
                val fillColor = colors.second.value
                // The padding here is vertical, and horizontal padding is 1.5 times it: size
                // ordinal 2 gives baseSpacing × 1.5 vertically and × 2.25 horizontally.
                val padding = when (currentSize!!.ordinal) {
                    0 -> Spacing.smallSpacing
                    1 -> Spacing.baseSpacing
                    2 -> Spacing.baseSpacing * 1.5f
                    else -> throw NoWhenBranchMatchedException()
                }
                val outlined = BadgeStyle.OUTLINED
                val empty = EmptyModifier.instance
                // Outlined tags add a 1f border in the text colour around the clipped shape; both
                // kinds then fill with fillColor and pad. The result is appended to the passed
                // modifier, which must not be null.
                val tagModifier = modifier!!.then(
                    if (style == outlined) {
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.b(
                                LiteMessageException.border(ClipHelper.clip(empty, shape), 1f, textColor, shape),
                                fillColor,
                                rectangle,
                            ),
                            padding * 1.5f,
                            padding,
                        )
                    } else {
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.b(ClipHelper.clip(empty, shape), fillColor, rectangle),
                            padding * 1.5f,
                            padding,
                        )
                    },
                )
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false)
                val keyHash = composer.compoundKeyHash
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, tagModifier)
                val factory = NodeOps.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(NodeOps.setMeasurePolicy, composer, boxPolicy)
                Effects.applyUpdate(NodeOps.setLocalMap, composer, localMap)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    StringUtils.updateKeyHash(hash, composer, hash, setKeyHash)
                }
                Effects.applyUpdate(NodeOps.setModifier, composer, materialized)
                // The label is drawn in textColor with the resolved style.
                TextComponent.text(
                    "\u56de\u5230\u5e95\u90e8", null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    currentStyle, composer, 6, 0, 131066,
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
                currentSize = size
                currentStyle = textStyle
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart records the resolved size and style, so a replay uses them rather
                // than the original arguments.
                scope.updateScope = WidgetLambda(color, style, currentSize, shape, modifier, currentStyle, changedFlags, 1)
            }
        }

    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onVisibilityChanged(visible: Boolean) {}

    abstract fun onError(t: Throwable?)

    abstract fun onEvent(event: WorkEntry?)

    abstract fun onStateChanged(state: Boolean)
}
