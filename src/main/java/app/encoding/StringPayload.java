/*
 * Encodes its text as UTF-8, tagged type 1.
 */
package app.encoding;

import java.io.UnsupportedEncodingException;

public final class StringPayload extends EncodedPayload {

    public final String text;

    public StringPayload(final String text) {
        this.text = text;
    }

    @Override
    public final void encode() throws UnsupportedEncodingException {
        super.type = 1;
        final byte[] data = this.text.getBytes("UTF-8");
        super.data = data;
        // The cast keeps only the low 8 bits of the byte count: 200 bytes store -56.
        super.length = (byte) data.length;
    }
}
