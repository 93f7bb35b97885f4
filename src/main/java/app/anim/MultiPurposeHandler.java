package app.anim;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.CharacterSetECI;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.EnumMap;

import app.core.AppHelper;
import app.coroutines.ErrorLogger;
import app.util3.AppUtils;
import aztec.AztecCodeWriter;
import barcode.BarcodeWriter;
import callback.ResultCallback;
import datamatrix.DataEncoder;
import datamatrix.EncoderState;
import device.DeviceIdStore;
import format.FormatIndex;
import identifier.OaidReflector;
import inapp.text.InAppHelperBase;
import logging.Logger;
import matrix.MatrixBuilder;
import oaid.OaidProvider;
import oned.CodabarCodeWriter;
import oned.LinearCodeWriter;
import oned.ProductCodeWriter;
import pdf417.CompactionEncoder;
import pdf417.Pdf417Tables;
import profile.DiagnosticCallback;
import shape.RoundRectMath;
import shape.RoundedCardDrawable;
import symbol.SymbolWriter;
import text.StringFormatter;
import widget.CardPaddingHolder;
import widget.WrappedProductWriter;

public final class MultiPurposeHandler implements OaidProvider, BarcodeWriter, DataEncoder, DiagnosticCallback, ResultCallback {
    public static volatile MultiPurposeHandler sharedInstance;
    public final int kind;

    public MultiPurposeHandler(int i) {
        this.kind = i;
    }

    public static void checkDeviceMigration(Context ctx) {
        if (!InAppHelperBase.multiEnv) {
            Logger.info("RegFingerHelper", "device migration is disabled, skip check");
            return;
        }
        try {
            if (TextUtils.isEmpty(Build.MODEL)) {
                Logger.warn("RegFingerHelper", "current device model is empty, skip check");
                return;
            }
            boolean changed = clearRegistrationIfModelChanged(ctx);
            if (changed) {
                Logger.error("RegFingerHelper", "device migration detected, registration info cleared");
            } else {
                Logger.info("RegFingerHelper", "device model unchanged, no migration needed");
            }
        } catch (Throwable th) {
            ErrorLogger.report(th, new StringBuilder("checkDeviceMigration failed: "), "RegFingerHelper");
        }
    }

    public static boolean clearRegistrationIfModelChanged(Context ctx) {
        String currentModel = Build.MODEL;
        String saved = ctx.getSharedPreferences("com.engagelab.privates.core.prefs", 0).getString("device_model", "");
        boolean cleared = false;
        if (TextUtils.isEmpty(saved)) {
            ctx.getSharedPreferences("com.engagelab.privates.core.prefs", 0).edit().putString("device_model", currentModel).commit();
        } else if (!saved.equals(currentModel)) {
            PreferenceStore.putLong(ctx, 0L);
            PreferenceStore.putText(ctx, "");
            PreferenceStore.putString(ctx, "");
            PreferenceStore.putInt(ctx, 0);
            PreferenceStore.putTimestamp(ctx, 0L);
            InAppHelperBase.lastTimestamp = 0L;
            InAppHelperBase.cachedText = "";
            InAppHelperBase.cachedLabel = "";
            DeviceIdStore.get(ctx).edit().putString("device_id", "").commit();
            ctx.getSharedPreferences("com.engagelab.privates.core.prefs", 0).edit().putString("device_model", currentModel).commit();
            cleared = true;
        }
        return cleared;
    }

    public static BitMatrix toBitMatrixWithBorder(byte[][] matrixBytes, int border) {
        int newWidth = matrixBytes[0].length + 2 * border;
        int newHeight = matrixBytes.length + 2 * border;
        BitMatrix newMatrix = new BitMatrix(newWidth, newHeight);
        int[] newMatrixBits = newMatrix.bits;
        int length$iv = newMatrixBits.length;
        for (int i = 0; i < length$iv; i++) {
            newMatrixBits[i] = 0;
        }
        int yOutput = newHeight - border - 1;
        for (int i = 0; i < matrixBytes.length; i++) {
            for (int j = 0; j < matrixBytes[0].length; j++) {
                if (matrixBytes[i][j] == 1) {
                    newMatrix.set(border + j, yOutput);
                }
            }
            yOutput--;
        }
        return newMatrix;
    }

    public static byte[][] rotate90(byte[][] matrixBytes) {
        // Create a new transposed byte array
        byte[][] transposed = new byte[matrixBytes[0].length][matrixBytes.length];
        for (int i = 0; i < matrixBytes.length; i++) {
            int newColumnIndex = matrixBytes.length - i - 1;
            for (int j = 0; j < matrixBytes[0].length; j++) {
                transposed[j][newColumnIndex] = matrixBytes[i][j];
            }
        }
        return transposed;
    }

    // Reads the OAID through the reflected identifier method
    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean mSdkSupported = OaidReflector.supported != null && OaidReflector.instance != null;
        if (!mSdkSupported) {
            return null;
        }
        Method mGetOAID = OaidReflector.getterMethod;
        Object instance = OaidReflector.instance;
        if (instance != null && mGetOAID != null) {
            try {
                Object result = mGetOAID.invoke(instance, context);
                if (result != null) {
                    return (String) result;
                }
            } catch (Exception ex) {
                Log.e("IdentifierManager", "invoke exception!", ex);
            }
        }
        return null;
    }

    // Writes the pending characters as a length-prefixed, randomized byte block
    @Override
    public void encodeData(EncoderState encoderContext) {
        StringBuilder sb = new StringBuilder();
        sb.append('\u0000');
        while (encoderContext.hasMoreCharacters()) {
            char c = encoderContext.getCurrentChar();
            sb.append(c);
            encoderContext.position = encoderContext.position + 1;
            int newMode = AppHelper.computeBreakType(encoderContext.msg, encoderContext.position, 5);
            if (newMode != 5) {
                encoderContext.encodingMode = 0;
                break;
            }
        }
        int dataCount = sb.length() - 1;
        int lengthLimit = encoderContext.message.length() + dataCount + 1;
        encoderContext.updateSymbolLength(lengthLimit);
        int freeSpots = encoderContext.limits.maxSize - lengthLimit;
        boolean mayNotFinish = freeSpots > 0;
        if (encoderContext.hasMoreCharacters() || mayNotFinish) {
            if (dataCount <= 249) {
                sb.setCharAt(0, (char) dataCount);
            } else if (dataCount <= 1555) {
                sb.setCharAt(0, (char) (dataCount / 250 + 249));
                sb.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException(AppUtils.concatWithIndex(dataCount, "Message length not in valid ranges: "));
            }
        }
        int length = sb.length();
        for (int i = 0; i < length; i++) {
            char ch = sb.charAt(i);
            int n = (((encoderContext.message.length() + 1) * 149) % 255) + 1 + ch;
            if (n > 255) {
                n -= 256;
            }
            encoderContext.writeChar((char) n);
        }
    }

    // Updates the card background and applies the shadow padding
    public void applyCardPadding(CardPaddingHolder holder, float radius) {
        RoundedCardDrawable bg = (RoundedCardDrawable) holder.drawable;
        CardView cv = (CardView) holder.cardView;
        boolean useCompat = cv.getUseCompatPadding();
        boolean corner = cv.getPreventCornerOverlap();

        if (radius != bg.cornerRadius || bg.useCompatPadding != useCompat || bg.preventCornerOverlap != corner) {
            bg.cornerRadius = radius;
            bg.useCompatPadding = useCompat;
            bg.preventCornerOverlap = corner;
            bg.updateInsets(null);
            bg.invalidateSelf();
        }

        if (!cv.getUseCompatPadding()) {
            holder.setPadding(0, 0, 0, 0);
            return;
        }

        RoundedCardDrawable bgD = (RoundedCardDrawable) holder.drawable;
        float cR = bgD.cornerRadius;
        float mS = bgD.shadowSize;
        int hp = (int) Math.ceil(RoundRectMath.horizontalPadding(cR, mS, cv.getPreventCornerOverlap()));
        int vp = (int) Math.ceil(RoundRectMath.verticalPadding(cR, mS, cv.getPreventCornerOverlap()));
        holder.setPadding(hp, vp, hp, vp);
    }

    @Override
    public void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logInstallResult(int resultCode, Object value) {
        String message = "";
        if (resultCode == 1) {
            message = "RESULT_INSTALL_SUCCESS";
        } else if (resultCode == 2) {
            message = "RESULT_ALREADY_INSTALLED";
        } else if (resultCode == 3) {
            message = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (resultCode == 4) {
            message = "RESULT_NOT_WRITABLE";
        } else if (resultCode == 5) {
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (resultCode == 6) {
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (resultCode == 7) {
            message = "RESULT_IO_EXCEPTION";
        } else if (resultCode == 8) {
            message = "RESULT_PARSE_EXCEPTION";
        } else if (resultCode == 10) {
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (resultCode == 11) {
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) value);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    // Kind 3 picks a writer for the format; any other kind encodes PDF417 itself
    @Override
    public BitMatrix encode(String contents, int format, EnumMap hints) throws WriterException {
        if (kind != 3) {
            if (format != 11) {
                throw new IllegalArgumentException("Can only encode PDF_417, but got ".concat(ErrorLogger.describeFormat(format)));
            }
            EncodeHintType pdf417CompactKey = EncodeHintType.PDF417_COMPACT;
            boolean compact = hints.containsKey(pdf417CompactKey) && Boolean.valueOf(hints.get(pdf417CompactKey).toString());
            EncodeHintType pdf417CompactionKey = EncodeHintType.PDF417_COMPACTION;
            int compactionValue = 1;
            if (hints.containsKey(pdf417CompactionKey)) {
                String compactionName = hints.get(pdf417CompactionKey).toString();
                if (compactionName == null) {
                    throw new NullPointerException("Name is null");
                }
                if (compactionName.equals("AUTO")) {
                    compactionValue = 1;
                } else if (compactionName.equals("TEXT")) {
                    compactionValue = 2;
                } else if (compactionName.equals("BYTE")) {
                    compactionValue = 3;
                } else if (compactionName.equals("NUMERIC")) {
                    compactionValue = 4;
                } else {
                    throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(compactionName));
                }
            }
            EncodeHintType pdf417DimensionsKey = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(pdf417DimensionsKey)) {
                // A dimensions hint is never accepted here
                hints.get(pdf417DimensionsKey).getClass();
                throw new ClassCastException();
            }
            EncodeHintType marginKey = EncodeHintType.MARGIN;
            int margin = 30;
            if (hints.containsKey(marginKey)) {
                margin = Integer.parseInt(hints.get(marginKey).toString());
            }
            EncodeHintType errorCorrectionKey = EncodeHintType.ERROR_CORRECTION;
            int errorCorrection = 2;
            if (hints.containsKey(errorCorrectionKey)) {
                errorCorrection = Integer.parseInt(hints.get(errorCorrectionKey).toString());
            }
            EncodeHintType encodingKey = EncodeHintType.CHARACTER_SET;
            Charset encoding = null;
            if (hints.containsKey(encodingKey)) {
                encoding = Charset.forName(hints.get(encodingKey).toString());
            }
            if (errorCorrection < 0 || errorCorrection > 8) {
                throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
            }
            int errorCorrectionSize = 1 << (errorCorrection + 1);
            Charset defaultEncoding = CompactionEncoder.defaultCharset;
            StringBuilder stringBuilder = new StringBuilder(contents.length());
            if (encoding == null) {
                encoding = defaultEncoding;
            } else if (!defaultEncoding.equals(encoding)) {
                CharacterSetECI eci = (CharacterSetECI) CharacterSetECI.NAME_TO_ECI.get(encoding.name());
                if (eci != null) {
                    int value = eci.values[0];
                    if (value >= 0 && value < 900) {
                        stringBuilder.append('\u039f');
                        stringBuilder.append((char) value);
                    } else if (value < 810900) {
                        stringBuilder.append('\u039e');
                        stringBuilder.append((char) ((value / 900) - 1));
                        stringBuilder.append((char) (value % 900));
                    } else if (value < 811800) {
                        stringBuilder.append('\u039d');
                        stringBuilder.append((char) (810900 - value));
                    } else {
                        throw new WriterException(AppUtils.concatWithIndex(value, "ECI number not in valid range from 0..811799, but was "));
                    }
                }
            }
            int contentLength = contents.length();
            if (compactionValue == 2) {
                CompactionEncoder.encodeText(contents, 0, contentLength, stringBuilder, 0);
            } else if (compactionValue == 3) {
                byte[] bytes = contents.getBytes(encoding);
                CompactionEncoder.encodeBytes(bytes, bytes.length, 1, stringBuilder);
            } else if (compactionValue == 4) {
                stringBuilder.append('\u0386');
                CompactionEncoder.encodeNumeric(0, contentLength, contents, stringBuilder);
            } else {
                int position = 0;
                int encodingMode = 0;
                int textSubMode = 0;
                while (position < contentLength) {
                    int length = contents.length();
                    // Count the consecutive digits at the current position
                    int numericCount = 0;
                    if (position < length) {
                        char ch = contents.charAt(position);
                        int index = position;
                        while (ch >= '0' && ch <= '9' && index < length) {
                            numericCount++;
                            index++;
                            if (index < length) {
                                ch = contents.charAt(index);
                            }
                        }
                    }
                    if (numericCount >= 13) {
                        stringBuilder.append('\u0386');
                        CompactionEncoder.encodeNumeric(position, numericCount, contents, stringBuilder);
                        position += numericCount;
                        encodingMode = 2;
                        textSubMode = 0;
                        continue;
                    }
                    // Count the characters that text compaction can take
                    int textCount;
                    int textEnd = position;
                    while (true) {
                        if (textEnd < length) {
                            char ch = contents.charAt(textEnd);
                            int digits = 0;
                            while (digits < 13 && ch >= '0' && ch <= '9' && textEnd < length) {
                                digits++;
                                textEnd++;
                                if (textEnd < length) {
                                    ch = contents.charAt(textEnd);
                                }
                            }
                            if (digits >= 13) {
                                textCount = textEnd - position - digits;
                                break;
                            }
                            if (digits > 0) {
                                continue;
                            }
                            char next = contents.charAt(textEnd);
                            if (next == '\t' || next == '\n' || next == '\r' || (next >= ' ' && next <= '~')) {
                                textEnd++;
                                continue;
                            }
                        }
                        textCount = textEnd - position;
                        break;
                    }
                    if (textCount < 5 && numericCount != contentLength) {
                        // Byte compaction up to the next long run of digits
                        CharsetEncoder encoder = encoding.newEncoder();
                        int byteEnd;
                        for (byteEnd = position; byteEnd < length; byteEnd++) {
                            char ch = contents.charAt(byteEnd);
                            int digits = 0;
                            while (digits < 13 && ch >= '0' && ch <= '9') {
                                digits++;
                                int next = byteEnd + digits;
                                if (next >= length) {
                                    break;
                                }
                                ch = contents.charAt(next);
                            }
                            if (digits >= 13) {
                                break;
                            }
                            char current = contents.charAt(byteEnd);
                            if (!encoder.canEncode(current)) {
                                throw new WriterException("Non-encodable character detected: " + current + " (Unicode: " + ((int) current) + ")");
                            }
                        }
                        int byteCount = byteEnd - position;
                        if (byteCount == 0) {
                            byteCount = 1;
                        }
                        int subEnd = position + byteCount;
                        byte[] bytes = contents.substring(position, subEnd).getBytes(encoding);
                        if (bytes.length == 1 && encodingMode == 0) {
                            CompactionEncoder.encodeBytes(bytes, 1, 0, stringBuilder);
                        } else {
                            CompactionEncoder.encodeBytes(bytes, bytes.length, encodingMode, stringBuilder);
                            encodingMode = 1;
                            textSubMode = 0;
                        }
                        position = subEnd;
                    } else {
                        if (encodingMode != 0) {
                            stringBuilder.append('\u0384');
                            textSubMode = 0;
                            encodingMode = 0;
                        }
                        textSubMode = CompactionEncoder.encodeText(contents, position, textCount, stringBuilder, textSubMode);
                        position += textCount;
                    }
                }
            }
            String stringBuilder_ = stringBuilder.toString();
            int msgLength = stringBuilder_.length();
            float aspectRatioScore = 0.0f;
            int[] dimensions = null;
            // Choose the column/row count whose aspect ratio is closest to 3
            for (int columnCount = 2; columnCount <= 30; columnCount++) {
                int total = msgLength + 1 + errorCorrectionSize;
                int rowCount = total / columnCount;
                int roundedUp = rowCount + 1;
                if (columnCount * roundedUp < total + columnCount) {
                    rowCount = roundedUp;
                }
                if (rowCount < 2) {
                    break;
                }
                if (rowCount <= 30) {
                    float score = (columnCount * 17 + 69) * 0.357f / (rowCount * 2.0f);
                    if (dimensions == null || !(Math.abs(score - 3.0f) > Math.abs(aspectRatioScore - 3.0f))) {
                        dimensions = new int[]{columnCount, rowCount};
                        aspectRatioScore = score;
                    }
                }
            }
            if (dimensions == null) {
                int total = msgLength + 1 + errorCorrectionSize;
                int rowCount = total / 2;
                int roundedUp = rowCount + 1;
                if ((2 * roundedUp < total + 2 ? roundedUp : rowCount) < 2) {
                    dimensions = new int[]{2, 2};
                }
            }
            if (dimensions == null) {
                throw new WriterException("Unable to fit message in columns");
            }
            int columns = dimensions[0];
            int rows = dimensions[1];
            int sizeInCodewords = columns * rows - errorCorrectionSize;
            int padding = 0;
            if (sizeInCodewords > msgLength + 1) {
                padding = sizeInCodewords - msgLength - 1;
            }
            if (msgLength + errorCorrectionSize + 1 > 929) {
                throw new WriterException("Encoded message contains too many code words, message too big (" + contents.length() + " bytes)");
            }
            int payloadLength = msgLength + padding + 1;
            StringBuilder paddedBuilder = new StringBuilder(payloadLength);
            paddedBuilder.append((char) payloadLength);
            paddedBuilder.append(stringBuilder_);
            for (int indexLoop = 0; indexLoop < padding; indexLoop++) {
                paddedBuilder.append('\u0384');
            }
            String dataCodewords = paddedBuilder.toString();
            int[][] ecTables = Pdf417Tables.coefficients;
            if (errorCorrection < 0 || errorCorrection > 8) {
                throw new IllegalArgumentException("Error correction level must be between 0 and 8!");
            }
            char[] coefficients = new char[errorCorrectionSize];
            int dataLength = dataCodewords.length();
            for (int i_ = 0; i_ < dataLength; i_++) {
                char t1 = dataCodewords.charAt(i_);
                int j = errorCorrectionSize - 1;
                int t3 = (t1 + coefficients[j]) % 929;
                for (; j > 0; j--) {
                    int t6 = 929 - ecTables[errorCorrection][j] * t3 % 929;
                    coefficients[j] = (char) ((coefficients[j - 1] + t6) % 929);
                }
                coefficients[0] = (char) ((929 - t3 * ecTables[errorCorrection][0] % 929) % 929);
            }
            StringBuilder ecBuilder = new StringBuilder(errorCorrectionSize);
            for (int j = errorCorrectionSize - 1; j >= 0; j--) {
                char cw = coefficients[j];
                if (cw != 0) {
                    coefficients[j] = (char) (929 - cw);
                }
                ecBuilder.append(coefficients[j]);
            }
            String ec = ecBuilder.toString();
            MatrixBuilder matrix = new MatrixBuilder(rows, columns);
            String codewords = StringFormatter.concat(dataCodewords, ec);
            int[][] patterns = Pdf417Tables.clusterPatterns;
            int codewordIndex = 0;
            for (int row_ = 0; row_ < rows; row_++) {
                int cluster = row_ % 3;
                matrix.currentRow++;
                Pdf417Tables.appendBits(130728, 17, matrix.row());
                int left;
                int right;
                if (cluster == 0) {
                    int base = row_ / 3 * 30;
                    left = (rows - 1) / 3 + base;
                    right = columns - 1 + base;
                } else if (cluster != 1) {
                    int base = row_ / 3 * 30;
                    left = columns - 1 + base;
                    right = errorCorrection * 3 + base + (rows - 1) % 3;
                } else {
                    int base = row_ / 3 * 30;
                    left = errorCorrection * 3 + base + (rows - 1) % 3;
                    right = (rows - 1) / 3 + base;
                }
                Pdf417Tables.appendBits(patterns[cluster][left], 17, matrix.row());
                for (int col = 0; col < columns; col++) {
                    Pdf417Tables.appendBits(patterns[cluster][codewords.charAt(codewordIndex)], 17, matrix.row());
                    codewordIndex++;
                }
                if (compact) {
                    Pdf417Tables.appendBits(260649, 1, matrix.row());
                } else {
                    Pdf417Tables.appendBits(patterns[cluster][right], 17, matrix.row());
                    Pdf417Tables.appendBits(260649, 18, matrix.row());
                }
            }
            byte[][] matrixBytes = matrix.scaledMatrix(1, 4);
            boolean rotateByte;
            if (matrixBytes[0].length < matrixBytes.length) {
                matrixBytes = rotate90(matrixBytes);
                rotateByte = true;
            } else {
                rotateByte = false;
            }
            int scale = 200 / matrixBytes[0].length;
            int scaleY = 200 / matrixBytes.length;
            if (scale >= scaleY) {
                scale = scaleY;
            }
            BitMatrix result;
            if (scale > 1) {
                byte[][] scaledMatrix = matrix.scaledMatrix(scale, scale << 2);
                result = toBitMatrixWithBorder(rotateByte ? rotate90(scaledMatrix) : scaledMatrix, margin);
            } else {
                result = toBitMatrixWithBorder(matrixBytes, margin);
            }
            return result;
        }
        BarcodeWriter writer;
        switch (FormatIndex.indexOf(format)) {
            case 0:
                writer = new AztecCodeWriter();
                break;
            case 1:
                writer = new CodabarCodeWriter();
                break;
            case 2:
                writer = new LinearCodeWriter(2);
                break;
            case 3:
                writer = new LinearCodeWriter(3);
                break;
            case 4:
                writer = new LinearCodeWriter(1);
                break;
            case 5:
                writer = new SymbolWriter(5);
                break;
            case 6:
                writer = new ProductCodeWriter(1);
                break;
            case 7:
                writer = new ProductCodeWriter(0);
                break;
            case 8:
                writer = new LinearCodeWriter(0);
                break;
            case 10:
                writer = new MultiPurposeHandler(7);
                break;
            case 11:
                writer = new ReportBusiness();
                break;
            case 14:
                WrappedProductWriter wrappedWriter = new WrappedProductWriter();
                writer = wrappedWriter;
                wrappedWriter.inner = new ProductCodeWriter(0);
                break;
            case 15:
                writer = new ProductCodeWriter(2);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format ".concat(ErrorLogger.describeFormat(format)));
        }
        return writer.encode(contents, format, hints);
    }
}
