// Part of the stand-in for the app's backend (stubs/server): the listening port. It hands each
// request to the JDK HTTP server behind it with doubled slashes at the start of the request target
// merged ("POST //api/user/Upload/one" becomes "POST /api/user/Upload/one"), as web servers do;
// the JDK server refuses such targets.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Accepts connections on an ephemeral loopback port and, for each client, opens a new connection
 * to the backend port and starts two daemon threads. One thread copies the backend's bytes back
 * unchanged. The other reads each request head byte by byte up to its blank line and rewrites the
 * target, then forwards the body by Content-Length or by chunked framing. close() stops the accept
 * loop by closing the listening socket.
 */
final class Front {

    private final ServerSocket socket;
    private final int backendPort;
    private volatile boolean running = true;

    Front(int backendPort) throws IOException {
        this.backendPort = backendPort;
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread accept = new Thread(this::acceptLoop, "stub-server-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = socket.accept();
                Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
                start(() -> relayRequests(client, backend));
                start(() -> pump(backend, client));
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r, "stub-server-relay");
        t.setDaemon(true);
        t.start();
    }

    /** Backend answers go back unchanged. */
    private static void pump(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    /** Requests one after another: head (with the target's leading slashes merged), then the body by its framing. */
    private static void relayRequests(Socket client, Socket backend) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = backend.getOutputStream();
            while (true) {
                String head = readHead(in);
                if (head == null) {
                    break;
                }
                int lineEnd = head.indexOf("\r\n");
                String requestLine = lineEnd < 0 ? head : head.substring(0, lineEnd);
                String rest = lineEnd < 0 ? "" : head.substring(lineEnd);
                String[] parts = requestLine.split(" ", 3);
                if (parts.length == 3 && parts[1].startsWith("//")) {
                    requestLine = parts[0] + " " + parts[1].replaceFirst("^/+", "/") + " " + parts[2];
                }
                out.write((requestLine + rest).getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                for (String line : rest.split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-length:")) {
                        length = Long.parseLong(l.substring(15).trim());
                    } else if (l.startsWith("transfer-encoding:") && l.contains("chunked")) {
                        chunked = true;
                    }
                }
                if (chunked) {
                    relayChunks(in, out);
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            backend.shutdownOutput();
        } catch (IOException | RuntimeException e) {
            closeQuietly(client);
            closeQuietly(backend);
        }
    }

    /** The head up to and including the blank line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3))
                    ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return head.toString(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static String readLine(InputStream in, OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            out.write(b);
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static void relayChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String sizeLine = readLine(in, out);
            int semi = sizeLine.indexOf(';');
            long size = Long.parseLong((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
            if (size == 0) {
                // Trailers up to the blank line.
                while (!readLine(in, out).isEmpty()) {
                    // next trailer
                }
                return;
            }
            copy(in, out, size);
            readLine(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buf = new byte[8192];
        long left = length;
        while (left > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) {
                throw new IOException("body ended early");
            }
            out.write(buf, 0, n);
            left -= n;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
