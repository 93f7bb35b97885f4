/*
 * Encodes to type 2 with an empty byte array and zero length.
 */
package app.encoding;

public final class EmptyPayload extends EncodedPayload {

    @Override
    public final void encode() {
        super.type = 2;
        super.data = new byte[0];
        super.length = (byte) 0;
    }
}
