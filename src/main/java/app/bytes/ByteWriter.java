/*
 * Growable byte buffer that appends big-endian integers and raw bytes at a write position and
 * copies out the written prefix. Every write calls ensureCapacity first, then stores its bytes and
 * advances position, so position equals the count of bytes written so far.
 * writeLengthPrefixedBytes combines writeShort and writeBytes to emit a two-byte length followed
 * by the data.
 */
package app.bytes;

public final class ByteWriter {
    public byte[] buffer;
    public int position;

    /**
     * i is the starting capacity in bytes; writing begins at index 0.
     */
    public ByteWriter(int i, int v) {
        switch (v){
            case 1:
                this.buffer = new byte[i];
                this.position = 0;
                break;
             default:
                this.buffer = new byte[i];
                this.position = 0;

        }
    }

    /**
     * Grows to the larger of double the current length and exactly what is needed, copying only
     * the written prefix. Example: length 8, position 6, need 4 gives max(16, 10) = 16. With
     * length 0, doubling gives 0, so the needed size is used.
     */
    public void ensureCapacity(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length - this.position < i) {
            int length = bArr.length * 2;
            int i2 = this.position + i;
            if (length >= i2) {
                i2 = length;
            }
            byte[] bArr2 = new byte[i2];
            System.arraycopy(bArr, 0, bArr2, 0, this.position);
            this.buffer = bArr2;
        }
    }

    /**
     * Returns a copy sized to position, so spare capacity is left out and later writes do not
     * alter it.
     */
    public byte[] toByteArray() {
        byte[] bArr = new byte[this.position];
        System.arraycopy(this.buffer, 0, bArr, 0, this.position);
        return bArr;
    }

    public void writeBytes(int i, byte[] bArr) {
        ensureCapacity(i);
        System.arraycopy(bArr, 0, this.buffer, this.position, i);
        this.position += i;
    }

    /**
     * The length goes through writeShort, which keeps only its low 16 bits, so arrays longer than
     * 65535 bytes get a wrapped length prefix.
     */
    public void writeLengthPrefixedBytes(byte[] bArr) {
        writeShort(bArr.length);
        writeBytes(bArr.length, bArr);
    }

    public void writeShort(int i) {
        ensureCapacity(2);
        byte[] bArr = this.buffer;
        int i2 = this.position;
        int i3 = i2 + 1;
        this.position = i3;
        bArr[i2] = (byte) ((i >>> 8) & 255);
        this.position = i3 + 1;
        bArr[i3] = (byte) (i & 255);
    }

    /**
     * Writes the low 32 bits of j, most significant byte first, and drops the higher bits.
     * Example: 0x01020304 yields 01 02 03 04.
     */
    public void writeInt(long j) {
        ensureCapacity(4);
        byte[] bArr = this.buffer;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        bArr[i] = (byte) (int) ((j >>> 24) & 255);
        int i3 = i2 + 1;
        this.position = i3;
        bArr[i2] = (byte) (int) ((j >>> 16) & 255);
        int i4 = i3 + 1;
        this.position = i4;
        bArr[i3] = (byte) (int) ((j >>> 8) & 255);
        this.position = i4 + 1;
        bArr[i4] = (byte) (int) (j & 255);
    }

    public void writeLong(long j) {
        ensureCapacity(8);
        byte[] bArr = this.buffer;
        int i = this.position;
        int i2 = i + 1;
        this.position = i2;
        bArr[i] = (byte) (int) ((j >>> 56) & 255);
        int i3 = i2 + 1;
        this.position = i3;
        bArr[i2] = (byte) (int) ((j >>> 48) & 255);
        int i4 = i3 + 1;
        this.position = i4;
        bArr[i3] = (byte) (int) ((j >>> 40) & 255);
        int i5 = i4 + 1;
        this.position = i5;
        bArr[i4] = (byte) (int) ((j >>> 32) & 255);
        int i6 = i5 + 1;
        this.position = i6;
        bArr[i5] = (byte) (int) ((j >>> 24) & 255);
        int i7 = i6 + 1;
        this.position = i7;
        bArr[i6] = (byte) (int) ((j >>> 16) & 255);
        int i8 = i7 + 1;
        this.position = i8;
        bArr[i7] = (byte) (int) ((j >>> 8) & 255);
        this.position = i8 + 1;
        bArr[i8] = (byte) (int) (j & 255);
    }

    public void writeByte(int i) {
        ensureCapacity(1);
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = (byte) (i & 255);
    }
}
