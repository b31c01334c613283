/*
 * Pulls a screen capture from the device's own adbd over a local socket, and manages the adbd TCP
 * port through shell properties. readFramebuffer connects, does the CNXN handshake and opens the
 * framebuffer service. It then reads the image header and pixels through readFully, which unwraps
 * WRTE messages, acknowledges each with OKAY and keeps any surplus payload bytes in pending for
 * the next call. Each failing check stores an AdbStatus in status before throwing, and
 * readFramebuffer turns any IOException into a null result. queryAdbPort and setAdbPort read and
 * write the service.adb.tcp.port property through Shell.
 */
package fennevio.apps.screen.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import tiny.lib.log.Logger;
import tiny.lib.misc.shell.Shell;
import tiny.lib.misc.shell.ShellResult;

public final class FramebufferClient
{
    /**
     * Holds the kind of the latest failure found by readFramebuffer or readFully.
     */
    public AdbStatus status = AdbStatus.None;
    /**
     * Unconsumed tail of the last WRTE payload read by readFully. It is cleared at the start of
     * each readFramebuffer so that bytes from an earlier stream are not reused.
     */
    private ByteBuffer pending = null;
    /**
     * Starts at -2, the value queryAdbPort also uses when no port line parses.
     */
    public int port = -2;

    /**
     * Returns the first line of getprop output that parses as an integer. When none parses, -2 is
     * kept unless ps lists a line ending in /adbd, which gives -1. A getprop that fails or reports
     * errors returns null instead.
     */
    public static Integer queryAdbPort(Shell shell)
    {
        final String cmd = "getprop service.adb.tcp.port";

        ShellResult res = shell.exec(cmd);
        if (!isCleanSuccess(res))
            return null;

        int _port = -2;
        for (String str : res.lines)
            if (str != null && str.length() > 0)
                try
                {
                    _port = Integer.parseInt(str);
                    break;
                }
                catch (NumberFormatException e)
                {
                    _port = -2;
                }

        if (_port == -2)
        {
            if (Logger.DEBUG)
                Logger.debug("adbd look like disabled, searching for running process");

            res = shell.exec("ps");
            if (isCleanSuccess(res))
                for (String str : res.lines)
                    if (str.endsWith("/adbd"))
                    {
                        _port = -1;
                        break;
                    }
        }

        if (Logger.DEBUG)
            Logger.debug("Current adbd port is " + _port);

        return _port;
    }

    /**
     * True only when the command succeeded and every error line is null or blank.
     */
    private static boolean isCleanSuccess(ShellResult res)
    {
        final boolean _res;
        if (!res.isSuccess())
            _res = true;
        else
        {
            boolean _rc = false;
            for (String str : res.errors)
                if (str != null && str.trim().length() > 0)
                {
                    _rc = true;
                    break;
                }
            _res = _rc;
        }

        return !_res;
    }

    public final RawImage readFramebuffer(int port)
    {
        SocketChannel sock = null;
        RawImage image = null;

        try
        {
            this.pending = null;

            final int tries = 10;
            final byte[] localhost = new byte[]{ 0x7f, 0x0, 0x0, 0x1 };

            // Each failed attempt closes its channel and waits 500 ms; a successful connect leaves
            // the loop with sock open.
            for (int i = 1; i < tries; ++i)
            {
                try
                {
                    InetSocketAddress address;

                    try
                    {
                        // If the local host name cannot be resolved, the fixed address bytes in
                        // localhost are used instead.
                        address = new InetSocketAddress(InetAddress.getLocalHost(), port );
                    }
                    catch (Exception e)
                    {
                        address = new InetSocketAddress( InetAddress.getByAddress(localhost), port );
                    }

                    sock = SocketChannel.open();
                    // Blocking mode makes AdbMessage's reads wait for data rather than return 0,
                    // which its read loops would treat as failure.
                    sock.configureBlocking(true);
                    sock.socket().setSoTimeout(10000);

                    sock.connect( address );

                    // successfully connect!
                    break;
                }
                catch (IOException e)
                {
                    if (Logger.ERROR)
                        Logger.error("Can't connect to adb, try#="+i+" err="+e.getClass().getSimpleName()+" with message " + e.getMessage());

                    try
                    {
                        // The failed channel is closed before the next try opens another.
                        if (sock != null)
                            sock.close();
                        Thread.sleep(500);
                    }
                    catch (InterruptedException | IOException ex)
                    {
                        // nothing
                    }
                }
            }

            // After the loop, sock is either connected or the last closed channel, so isConnected
            // separates success from failure.
            if (sock == null || !sock.isConnected())
            {
                this.status = AdbStatus.ConnectError;
                throw new IOException("Can't open connection to adb after " + tries + " tries");
            }

            AdbMessage reply;

            // CNXN
            if (!new AdbMessage( 1314410051, 0x1000000, 4096, "host::\0" ).writeTo( sock ))
            {
                this.status = AdbStatus.ConnectError;
                throw new IOException("can't send connect to adb");
            }

            reply = AdbMessage.read( sock );
            // The reply must carry the same CNXN command code; its arguments are not checked.
            if (reply == null || reply.command != 1314410051)
            {
                this.status = AdbStatus.WrongAnswerError;
                throw new IOException("wrong answer from adb on connect");
            }

            // OPEN
            if (!new AdbMessage( 1313165391, 1, 0, "framebuffer:\0" ).writeTo( sock ))
            {
                this.status = AdbStatus.WriteError;
                throw new IOException("can't send request to adb");
            }

            // expect OKAY
            reply = AdbMessage.read( sock );
            // arg1 must echo the 1 sent as arg0 of the OPEN. arg0 becomes dataSocket, which every
            // later OKAY sends as its arg1.
            if (reply == null || reply.command != 1497451343 || reply.arg1 != 1)
            {
                this.status = AdbStatus.WrongAnswerError;
                throw new IOException("wrong answer from adb on request");
            }

            final int dataSocket = reply.arg0;
            final byte[] header = new byte[4];

            readFully( sock, dataSocket, header );

            final ByteBuffer headerbuf = ByteBuffer.wrap(header);
            headerbuf.order(ByteOrder.LITTLE_ENDIAN);

            final int version = headerbuf.getInt();

            // Version 0x01 has 12 more int fields and version 0x10 has 3. Any other version reads
            // nothing and is rejected below.
            int headerSize;
            switch (version)
            {
                case 0x01:
                    headerSize = 12;
                    break;
                case 0x10:
                    headerSize = 3;
                    break;
                default:
                    headerSize = 0;
            }

            final byte[] headerFields = new byte[headerSize * 4];
            readFully( sock, dataSocket, headerFields );

            image = new RawImage();
            final ByteBuffer buf = ByteBuffer.wrap(headerFields);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            image.version = version;

            boolean success = true;
            if (version == 0x10)
            {
                // Version 0x10 carries only size and dimensions, so a fixed 16-bit 5-6-5 RGB
                // layout with no alpha is filled in.
                image.bpp = 16;
                image.dataSize = buf.getInt();
                image.width = buf.getInt();
                image.height = buf.getInt();
                image.redShift = 11;
                image.redBits = 5;
                image.greenShift = 5;
                image.greenBits = 6;
                image.blueShift = 0;
                image.blueBits = 5;
                image.alphaShift = 0;
                image.alphaBits = 0;
            }
            else if (version == 0x01)
            {
                // Fields arrive as bpp, size, width, height, then shift/bits pairs with blue read
                // before green.
                image.bpp = buf.getInt();
                image.dataSize = buf.getInt();
                image.width = buf.getInt();
                image.height = buf.getInt();
                image.redShift = buf.getInt();
                image.redBits = buf.getInt();
                image.blueShift = buf.getInt();
                image.blueBits = buf.getInt();
                image.greenShift = buf.getInt();
                image.greenBits = buf.getInt();
                image.alphaShift = buf.getInt();
                image.alphaBits = buf.getInt();
            }
            else
                success = false;

            if (!success)
            {
                this.status = AdbStatus.ReadError;
                throw new IOException("can't read adb header version " + version );
            }
            else
            {
                // The pixel buffer length comes straight from the header's dataSize.
                final byte[] data = new byte[image.dataSize];
                readFully( sock, dataSocket, data );
                image.data = data;
            }
        }

        catch (IOException e)
        {
            image = null;

            if (Logger.INFO)
                Logger.info("IOException: " + e.getMessage());

            e.printStackTrace();
        }

        // Reached on success and failure alike, since IOExceptions are caught above; the socket
        // is closed either way.
        try
        {
            if (sock != null)
                sock.close();
        }
        catch (IOException e)
        {
            // nothing
        }

        return image;
    }

    /**
     * Fills ba completely, first from pending and then from WRTE messages. Example: a 4-byte read
     * answered by a 4096-byte payload copies 4 bytes and keeps the other 4092 in pending, so a
     * following 48-byte read is served entirely from pending without touching the socket.
     */
    private void readFully(SocketChannel sock, int dataSocket, byte[] ba) throws IOException {
        int offset = 0;
        int count = ba.length;

        if ((this.pending != null) && (this.pending.hasRemaining())) {
            int copycount = Math.min(count, this.pending.remaining());
            byte[] data = this.pending.array();
            // pending wraps the whole payload array, so its position is already the index of the
            // next unread byte.
            int start = this.pending.position();

            System.arraycopy(data, start, ba, offset, copycount);

            int newstart = start + copycount;

            offset += copycount;
            count -= copycount;

            if (copycount == this.pending.remaining())
                this.pending = null;
            else {
                this.pending.position(newstart);
            }

        }

        if (count > 0) {
            int recvd = 0;
            do {
                AdbMessage reply = new AdbMessage( 0, 0, 0 );
                if (!reply.readFrom( sock )) {
                    this.status = AdbStatus.ReadError;
                    throw new IOException("can't read adb stream");
                }

                // CLSE
                if (reply.command == 1163086915) {
                    // A CLSE ends the stream early; the count check after the loop then reports
                    // CloseError if bytes are still missing.
                    break;
                }
                // WRTE
                if ((reply.command != 1163154007) || (reply.payload == null)) {
                    this.status = AdbStatus.WrongAnswerError;
                    throw new IOException("wrong answer from adb on data stream");
                }
                // Each accepted WRTE is acknowledged below with an OKAY carrying 1 and dataSocket,
                // including the one that completes ba.
                byte[] data = reply.payload;
                recvd += data.length;

                int copycount = Math.min(count, data.length);
                System.arraycopy(data, 0, ba, offset, copycount);

                count -= copycount;
                offset += copycount;

                // OKAY
                if (!new AdbMessage( 1497451343, 1, dataSocket ).writeTo( sock )) {
                    this.status = AdbStatus.WriteError;
                    throw new IOException("can't send data ack to adb");
                }

                // Surplus is kept only from the message that completes ba; e.g. count 4 and a
                // 10-byte payload leave bytes 4..9 in pending.
                if (count <= 0) {
                    if (data.length > copycount)
                        this.pending = ByteBuffer.wrap(data, copycount, data.length - copycount);
                    break;
                }
            }
            while (true);

            if (Logger.DEBUG)
                Logger.debug("adb stream recv " + recvd + "bytes, needed=" + ba.length );

            if (count > 0) {
                this.status = AdbStatus.CloseError;
                throw new IOException("adb stream closed to soon");
            }
        }
    }

    /**
     * A newPort of -2 writes a pair of quote characters as the value and only stops adbd. Any
     * other value is written as a number, and adbd is stopped and started again. The stop and
     * start results are not checked, so true means only that setprop ran cleanly.
     */
    public static boolean setAdbPort(Shell shell, int newPort)
    {
        final String port;
        if (newPort == -2)
            port = "\"\"";
        else
            port = Integer.toString(newPort);

        if (Logger.DEBUG)
            Logger.debug("Request to set adbd port to '" + port + "'");

        ShellResult res = shell.exec("setprop service.adb.tcp.port " + port);
        if (!isCleanSuccess(res)) {
            return false;
        }

        final String[] cmds = new String[] { "stop adbd", newPort == -2 ? null : "start adbd" };

        for (String cmd : cmds)
            if (cmd != null)
                shell.exec(cmd);

        return true;
    }
}
