/*
 * Encodes and decodes one ADB-style message over a SocketChannel. A message is a 24-byte
 * little-endian header of command, arg0, arg1, payload length, checksum and the bitwise complement
 * of the command, then an optional payload. readFrom fills an instance from the channel and checks
 * the magic and the checksum; writeTo sends the header and then the payload. Both report failure
 * by returning false rather than throwing.
 */
package fennevio.apps.screen.utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.apache.http.util.EncodingUtils;

public final class AdbMessage
{
    public int command;
    public int arg0;
    public int arg1;
    public byte[] payload;
    private int payloadLength;
    private int checksum;

    public static final AdbMessage read(SocketChannel channel) {
        AdbMessage msg = new AdbMessage();
        if (!msg.readFrom(channel))
            return null;

        return msg;
    }

    /**
     * Adds up each byte as an unsigned value; e.g. bytes 0x01 and 0xFF sum to 256.
     */
    private static int checksum(byte[] data) {
        long sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        sum = sum & 0xffffffffL;

        return (int)sum;
    }

    /**
     * Without a payload the length and checksum stay 0, so the header advertises an empty body.
     */
    public AdbMessage(int command, int arg0, int arg1) {
        this(command, arg0, arg1, (byte[])null);
    }

    private AdbMessage(int command, int arg0, int arg1, byte[] payload) {
        this.command = command;
        this.arg0 = arg0;
        this.arg1 = arg1;
        if (payload != null) {
            this.payload = payload;
            this.payloadLength = payload.length;
            this.checksum = checksum( payload );
        }
    }

    public AdbMessage(int command, int arg0, int arg1, String payload) {
        // The string is converted to ASCII bytes, and the length and checksum are taken from those
        // bytes.
        this(command, arg0, arg1, EncodingUtils.getAsciiBytes( payload ));
    }

    private AdbMessage() {
    }

    public final boolean readFrom(SocketChannel channel) {
        try {
            ByteBuffer headbuf = ByteBuffer.allocate( 6 * 4 );
            headbuf.order(ByteOrder.LITTLE_ENDIAN);
            // Reads until the 24-byte header is full; a read returning 0 or -1 first ends the loop
            // and the method returns false.
            do {
                if (!headbuf.hasRemaining()) {
                    headbuf.position(0);
                    this.command = headbuf.getInt();
                    this.arg0 = headbuf.getInt();
                    this.arg1 = headbuf.getInt();
                    this.payloadLength = headbuf.getInt();
                    this.checksum = headbuf.getInt();
                    int magic = headbuf.getInt();

                    this.payload = null;

                    if (magic != (~this.command))
                        return false;   // magic is wrong...

                    // A zero or negative length means no body follows, and the header alone is
                    // accepted.
                    if (this.payloadLength > 0) {
                        this.payload = new byte[this.payloadLength];
                        ByteBuffer buf = ByteBuffer.wrap(this.payload);
                        do {
                            if (!buf.hasRemaining()) {
                                int actualChecksum = checksum(this.payload);
                                // The message is accepted only when the received checksum equals
                                // the one recomputed over the payload.
                                return this.checksum == actualChecksum;
                            }
                        } while (channel.read(buf) > 0);

                        return false;   // smth out with data...
                    }

                    return true;
                }
            } while (channel.read(headbuf) > 0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;   // smth out with header...
    }

    public final boolean writeTo(SocketChannel channel) {
        try {
            ByteBuffer headbuf = ByteBuffer.allocate( 6 * 4 );
            headbuf.order(ByteOrder.LITTLE_ENDIAN);
            headbuf.putInt(this.command)
                    .putInt(this.arg0)
                    .putInt(this.arg1)
                    .putInt(this.payloadLength)
                    .putInt(this.checksum)
                    .putInt(~this.command);

            // The puts left the position at the end, so it is rewound before writing.
            headbuf.position(0);
            // A single write must take the whole header; a short write counts as failure, with no
            // retry.
            if (channel.write(headbuf) != headbuf.capacity())
                return false; // can't write header

            if (this.payload == null)
                return true;

            if (channel.write(ByteBuffer.wrap(this.payload)) != this.payload.length)
                return false; // can't write payload

            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;   // write failed
    }

}
