package urlencode

import okhttp3.internal.parseHexDigit
import okio.Buffer

// URL percent-encoding and decoding for strings.

/** Used by [percentEncode] to encode a byte as two hexadecimal digits.  */
@JvmField
val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

/**
 * Same as [percentEncode]; every flag is off unless given.
 */
fun encodeUrlComponent(
  s: String,
  pos: Int = 0,
  limit: Int = s.length,
  encodeSet: String,
  alreadyEncoded: Boolean = false,
  strict: Boolean = false,
  plusIsSpace: Boolean = false,
  unicodeAllowed: Boolean = false
): String = percentEncode(s, pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed)

/**
 * Returns `s` from [pos] to [limit] with control characters, DEL, the characters in [encodeSet]
 * and, unless [unicodeAllowed], non-ASCII code points percent-encoded as UTF-8 bytes.
 * A space becomes '+' when [encodeSet] is the form-encoding set instance.
 *
 * @param alreadyEncoded true to keep valid '%' escapes and to drop tabs, line feeds, form feeds
 *    and carriage returns.
 * @param strict with [alreadyEncoded], also encode a '%' that does not start a valid escape.
 * @param plusIsSpace true to rewrite '+': kept when [alreadyEncoded], escaped as %2B otherwise.
 * @param unicodeAllowed true to pass non-ASCII code points through unchanged.
 */
fun percentEncode(
  s: String,
  pos: Int = 0,
  limit: Int = s.length,
  encodeSet: String,
  alreadyEncoded: Boolean = false,
  strict: Boolean = false,
  plusIsSpace: Boolean = false,
  unicodeAllowed: Boolean = false
): String {
  var codePoint = 0
  var i = pos
  while (i < limit) {
    codePoint = s.codePointAt(i)
    if ((codePoint < 0x20)
      || codePoint == 0x7f
      || (codePoint >= 0x80 && !unicodeAllowed)
      || encodeSet.contains(codePoint.toChar())
      || codePoint == '%'.code && (!alreadyEncoded || strict && !isPercentEncoded(i, limit, s))
      || codePoint == '+'.code && plusIsSpace) {
      // Slow path: the character at i requires encoding!
      val out = Buffer().apply {
        // Initialize the out characters up to the first encodable point.
        writeUtf8(s, pos, i)

        encodeCharsOfLimit(out = this, i = i, limit = limit,
          s = s,
          unicodeAllowed = unicodeAllowed, encodeSet = encodeSet,
          alreadyEncoded = alreadyEncoded, strict = strict,
          plusIsSpace = plusIsSpace)
      }
      return out.readUtf8()
    }
    i += Character.charCount(codePoint)
  }

  // Fast path: no characters required encoding.
  return s.substring(pos, limit)
}

private fun encodeCharsOfLimit(out: Buffer,
                               i: Int,
                               limit: Int,
                               s: String,
                               unicodeAllowed: Boolean,
                               encodeSet: String,
                               alreadyEncoded: Boolean,
                               strict: Boolean,
                               plusIsSpace: Boolean) {
  var index = i
  var utf8Buffer: Buffer? = null // Lazily allocated.
  while (index < limit) {
    val codePoint = s.codePointAt(index)
    if (alreadyEncoded
      && (codePoint == '\t'.code || codePoint == '\n'.code || codePoint == '\u000c'.code || codePoint == '\r'.code)) {
      // Skip this character.
    } else if (codePoint == ' '.code && encodeSet === " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~") {
      // Encode ' ' as '+' for the form-encoding set.
      out.writeUtf8("+")
    } else if (codePoint == '+'.code && plusIsSpace) {
      // Keep '+' for already-encoded input, and escape it otherwise.
      out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
    } else if ((codePoint < 0x20)
      || codePoint == 0x7f
      || (codePoint >= 0x80 && !unicodeAllowed)
      || encodeSet.contains(codePoint.toChar())
      || codePoint == '%'.code && (!alreadyEncoded || strict && !isPercentEncoded(index, limit, s))) {
      // Percent encode this character.
      if (utf8Buffer == null) {
        utf8Buffer = Buffer()
      }
      utf8Buffer.writeUtf8CodePoint(codePoint)

      while (!utf8Buffer.exhausted()) {
        val b = utf8Buffer.readByte().toInt()
        out.writeByte('%'.code)
        out.writeByte(HEX_DIGITS[b shr 4 and 0xf].code)
        out.writeByte(HEX_DIGITS[b and 0xf].code)
      }
    } else {
      // This character doesn't need encoding. Just copy it over.
      out.writeUtf8CodePoint(codePoint)
    }
    index += Character.charCount(codePoint)
  }
}

/** Returns true if there is an escape sequence starting at `pos`.  */
fun isPercentEncoded(pos: Int, limit: Int, s: String): Boolean {
  return (pos + 2) < limit && s[pos] == '%' && s[pos + 1].parseHexDigit() != -1 && s[pos + 2].parseHexDigit() != -1
}

/**
 * Decodes the percent escapes in `s` from [pos] to [limit] and, if [plusIsSpace], turns '+'
 * into a space. Malformed escapes are kept as they are.
 */
fun percentDecode(s: String, pos:Int=0, limit:Int = s.length,
                  plusIsSpace: Boolean = false):String{
  // Search for % or + characters.
  var i = pos
  outerLoop@ while (i < limit) {
    val c = s[i]
    when {
      // If detected, break out of those characters
      c == '%' || (c == '+' && plusIsSpace) -> break@outerLoop
    }
    i += 1
  }

  if (i == limit) {
    return s.substring(pos, limit)
  }
  return Buffer().apply {
    this.writeUtf8(s, pos, i)
    while (i < limit) {

      val codePoint = s.codePointAt(i)
      if (codePoint == '%'.code && i + 2 < limit) {

        val d1 = s[i + 1].parseHexDigit()
        val d2 = s[i + 2].parseHexDigit()
        if (d1 != -1 && d2 != -1) {
          this.writeByte((d1 shl 4) + d2)
          i += Character.charCount(codePoint) + 2
          continue
        }
      } else if (plusIsSpace && codePoint == '+'.code) {

        this@apply.writeByte(' '.code)
        i += 1
        continue
      }
      this@apply.writeUtf8CodePoint(codePoint)
      i += Character.charCount(codePoint)

    }
  }.readUtf8()
}
