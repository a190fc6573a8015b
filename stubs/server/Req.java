// Part of the stand-in for the app's backend (stubs/server): one request with its parameters from
// the query, a form, a multipart or a JSON body.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Req {

    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    final String token;
    Store.User user;
    /** Message of a successful answer; handlers may replace it. */
    String msg = "请求成功";

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = normalize(ex.getRequestURI().getRawPath());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        String t = ex.getRequestHeaders().getFirst("XX-Token");
        token = t == null ? "" : t.trim();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundary(type));
            } else if (lower.contains("json")) {
                parseJson(new String(body, StandardCharsets.UTF_8));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** Leading and doubled slashes are dropped: "//api/user/Upload/one" is "api/user/Upload/one". */
    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : rawPath.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The parameter, trimmed; "" when absent. */
    String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    String require(String name, String msgIfMissing) throws ApiError {
        String v = get(name);
        if (v.isEmpty()) {
            throw new ApiError(msgIfMissing);
        }
        return v;
    }

    int getInt(String name, int def) {
        String v = get(name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (!root.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String s = piece.trim();
            if (s.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = s.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return "";
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            byte[] data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String ctype = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, ctype, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String s = piece.trim();
            int eq = s.indexOf('=');
            if (eq > 0 && s.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = s.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
