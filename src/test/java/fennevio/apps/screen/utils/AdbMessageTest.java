/*
 * Checks AdbMessage.read against a message written by hand over a loopback socket pair: a 24-byte
 * header of six little-endian ints (the WRTE command, the values 1 and 2, the payload length, a
 * checksum and a magic), then the payload. read returns the message only when the magic is the
 * bitwise complement of the command and the checksum is the unsigned sum of the payload bytes, and
 * null otherwise.
 */
package fennevio.apps.screen.utils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

public class AdbMessageTest {
	private static final int WRTE = 0x45545257;

	/** Reads back one WRTE message sent with the given checksum and magic. */
	private static AdbMessage receive(byte[] payload, int checksum, int magic) throws Exception {
		// Port 0 lets the system pick a free port; all three channels close when read returns.
		try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
				SocketChannel out = SocketChannel.open(server.getLocalAddress());
				SocketChannel in = server.accept()) {
			ByteBuffer buf = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
			// flip sets the limit to what was written and the position to 0, so write sends the
			// whole message.
			buf.putInt(WRTE).putInt(1).putInt(2).putInt(payload.length).putInt(checksum).putInt(magic).put(payload).flip();
			out.write(buf);
			return AdbMessage.read(in);
		}
	}

	@Test
	public void acceptsOnlyComplementMagicAndUnsignedByteSum() throws Exception {
		byte[] data = { (byte)0xff, 1, 2 };
		// 0xff counts as 255, so the sum is 255 + 1 + 2 = 258.
		assertArrayEquals(data, receive(data, 258, ~WRTE).payload);
		// A signed byte sum would be -1 + 1 + 2 = 2, the checksum that must be refused below.
		assertNull("magic not the command's complement", receive(data, 258, WRTE));
		assertNull("wrong checksum", receive(data, 2, ~WRTE));
	}
}
