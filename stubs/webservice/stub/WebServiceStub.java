// Stand-in for this app's web service, written from the app's callers (not from the real
// service): the HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). Form posts go to /api/<Endpoint>,
// the KYC multipart upload to /uploadKYNewApi.aspx, and stored files are served from /files/.
package stub;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStub {
    public static final int PORT = 8089;
    private static final String JSON = "application/json; charset=utf-8";
    private static HttpServer server;
    private static ExecutorService executor;
    private static Api api;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("[webservice] listening on http://127.0.0.1:" + port + "/ (member OT100001, password 123456)");
    }

    /** Starts the server with freshly seeded data; a running one is stopped first. */
    public static synchronized void start(int port) throws IOException {
        stop();
        api = new Api(new Store());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WebServiceStub::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            System.out.println("[webservice] " + ex.getRequestMethod() + " " + path);
            Api a = api;
            if (path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                if (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))
                    form(new String(body, StandardCharsets.UTF_8), p);
                JsonElement reply;
                synchronized (a) {
                    reply = a.call(path.substring(5), p);
                }
                if (reply == null) send(ex, 404, "text/plain; charset=utf-8", "Unknown endpoint".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, JSON, reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equalsIgnoreCase("/uploadKYNewApi.aspx") && "POST".equals(ex.getRequestMethod())) {
                Map<String, String> fields = new HashMap<>();
                String[] fileName = {null};
                byte[] file = multipart(body, type, fields, fileName);
                String reply;
                synchronized (a) {
                    reply = a.uploadKyc(fields, fileName[0], file);
                }
                send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && a.s.files.containsKey(path.substring(1))) {
                String p = path.toLowerCase();
                send(ex, 200, p.endsWith(".png") ? "image/png" : p.endsWith(".pdf") ? "application/pdf"
                        : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp" : "image/jpeg",
                        a.s.files.get(path.substring(1)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Adds the pairs of an application/x-www-form-urlencoded string (UTF-8) to p. */
    private static void form(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /**
     * Parses a multipart/form-data body: text parts go into fields, the (last) file part's name into
     * fileName[0]; returns that file's bytes, or null when there is none.
     */
    private static byte[] multipart(byte[] body, String type, Map<String, String> fields, String[] fileName) {
        Matcher bm = type == null ? null : Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        if (bm == null || !bm.find()) return null;
        byte[] delim = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int lineEnd = indexOf(body, "\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (lineEnd < 0 || next < 0) break;
            String head = new String(body, lineEnd + 1, headEnd - lineEnd - 1, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next;
            if (dataEnd > dataStart && body[dataEnd - 1] == '\n') dataEnd--;
            if (dataEnd > dataStart && body[dataEnd - 1] == '\r') dataEnd--;
            Matcher nm = NAME.matcher(head), fm = FILENAME.matcher(head);
            if (nm.find()) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (fm.find()) {
                    file = data;
                    fileName[0] = fm.group(1);
                } else {
                    fields.put(nm.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return file;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
