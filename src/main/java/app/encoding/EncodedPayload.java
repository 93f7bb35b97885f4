/*
 * Base payload; a subclass's encode fills the public data, type and length fields.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public abstract class EncodedPayload {

    public abstract void encode() throws UnsupportedEncodingException;

    public byte[] data;

    public byte type;

    public byte length;
}
