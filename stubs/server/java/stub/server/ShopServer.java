package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop server at https://api.shop.example/, which can't be had here: a small
 * working replacement with in-memory state, one handler per path the app calls. It listens on
 * 127.0.0.1 at free ports and sets the JVM's http.proxyHost/http.proxyPort to its plain port (images
 * and /stub/ paths) and https.proxyHost/https.proxyPort to a tunnel that answers CONNECT and leads to
 * its TLS port, whose certificate for api.shop.example it makes with keytool and has the JVM trust,
 * so the app's requests arrive unchanged as POST https://api.shop.example/&lt;path&gt;. Replies are the
 * {code,msg,data} envelope: 0 is success, a refused rule answers a non-zero code and its msg.
 * What other people do on the platform (audits, buyers, SMS) is offered as plain Java methods.
 */
public class ShopServer {
    public static final String HOST = "http://api.shop.example/";
    private static ShopServer running;

    private final HttpServer http;
    private final HttpsServer https;
    /** Paths that were last asked for over plain HTTP, not TLS. */
    public final Set<String> plainPaths = ConcurrentHashMap.newKeySet();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    final Gson gson = new Gson();
    final List<Seller> sellers = new ArrayList<>();
    private int ids;

    /** One path's handler: returns the reply's data, or throws Refuse. */
    public interface Route {
        Object handle(Req req);
    }

    /** A rule refuses the request: the reply carries code and msg. */
    public static class Refuse extends RuntimeException {
        final int code;

        public Refuse(String msg) {
            this(1, msg);
        }

        public Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts the server once for this JVM and points the JVM's HTTP proxy at it. */
    public static synchronized ShopServer start() {
        if (running == null) {
            try {
                running = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Seed.register(this);
        ProductPaths.register(this);
        LiePaths.register(this);
        UserPaths.register(this);
        ApplyPaths.register(this);
        OrderPaths.register(this);
        route("file/upload", this::upload);
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> tunnel(proxy), "stub-tunnel");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** A new key and certificate for api.shop.example (keytool), trusted by this JVM from now on. */
    private static SSLContext tls() throws IOException {
        File store = File.createTempFile("stub-tls", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        try {
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "api", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.shop.example",
                    "-ext", "san=dns:api.shop.example", "-storetype", "PKCS12", "-keystore",
                    store.getPath(), "-storepass", "stubpass", "-keypass", "stubpass")
                    .redirectErrorStream(true).start();
            readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "stubpass".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keys, "stubpass".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** The HTTPS proxy: answers each CONNECT and pipes the tunnel to the TLS port. */
    private void tunnel(ServerSocket proxy) {
        while (true) {
            try {
                Socket client = proxy.accept();
                Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                InputStream in = client.getInputStream();
                for (int b, ends = 0; ends < 4 && (b = in.read()) != -1; ) {
                    ends = b == (ends % 2 == 0 ? '\r' : '\n') ? ends + 1 : 0;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                pipe(in, server, client);
                pipe(server.getInputStream(), client, server);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Copies from in to the socket to on a thread of its own; closes both sockets at the end. */
    private static void pipe(InputStream in, Socket to, Socket from) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    to.getOutputStream().write(buf, 0, n);
                }
            } catch (IOException e) {
                // the other side closed
            }
            try {
                to.close();
                from.close();
            } catch (IOException e) {
                // already closed
            }
        }, "stub-pipe");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A new id, unique in this server. */
    public synchronized String newId(String prefix) {
        return prefix + (++ids);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- sellers and tokens ----

    /** A seller account, as the user paths and every token-checked path see it. */
    public static class Seller {
        public String id;
        public String phone;
        public String password;
        public String token;
        public int apply_step = 1;
        public int apply_complete;
        public String business_title = "";
        /** The application's data (seller_apply paths). */
        public final Map<String, Object> apply = new LinkedHashMap<>();

        /** The UserLoginInfo reply of this seller. */
        public Map<String, Object> loginInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("apply_complete", apply_complete);
            m.put("apply_step", apply_step);
            m.put("business_title", business_title);
            // Once the passed application (step 0) has been shown, later logins go home.
            if (apply_step == 0) {
                apply_complete = 1;
            }
            return m;
        }
    }

    public synchronized Seller addSeller(String phone, String password) {
        for (Seller s : sellers) {
            if (s.phone.equals(phone)) {
                throw new Refuse("该手机号已注册");
            }
        }
        Seller s = new Seller();
        s.id = newId("seller");
        s.phone = phone;
        s.password = password;
        sellers.add(s);
        return s;
    }

    /** A seller whose shop is open, logged in: for tests and tries. */
    public synchronized Seller newSeller() {
        Seller s = addSeller("139" + String.format("%08d", sellers.size() + 1), "abc123");
        s.apply_step = 0;
        s.apply_complete = 1;
        s.business_title = "小店" + s.id;
        login(s);
        return s;
    }

    public synchronized Seller sellerByPhone(String phone) {
        for (Seller s : sellers) {
            if (s.phone.equals(phone)) {
                return s;
            }
        }
        return null;
    }

    /** Issues a new token to the seller. */
    public synchronized String login(Seller s) {
        s.token = newId("tk") + "x" + Long.toHexString(System.nanoTime());
        return s.token;
    }

    // ---- requests ----

    /** A request's form fields, file parts and seller. */
    public class Req {
        public final String path;
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        /** A field, or "" when it was not sent. */
        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public boolean has(String name) {
            return form.containsKey(name);
        }

        public int getInt(String name) {
            String v = get(name).trim();
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        /** The seller of the token sent, or a refusal. */
        public Seller seller() {
            String t = get("token");
            synchronized (ShopServer.this) {
                for (Seller s : sellers) {
                    if (t.equals(s.token)) {
                        return s;
                    }
                }
            }
            throw new Refuse(-1, "请先登录");
        }
    }

    /** A list reply: rows start..limit (limit is an end index) of those made by data_time. */
    public static Map<String, Object> page(List<? extends Row> rows, Req req) {
        long time = req.getInt("data_time");
        if (time == 0) {
            time = now();
        }
        List<Row> shown = new ArrayList<>();
        for (Row r : rows) {
            if (r.time <= time) {
                shown.add(r);
            }
        }
        int start = Math.min(req.getInt("start"), shown.size());
        int end = req.has("limit") ? Math.min(req.getInt("limit"), shown.size()) : shown.size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data_time", time);
        m.put("data_list", new ArrayList<>(shown.subList(start, Math.max(start, end))));
        return m;
    }

    /** All rows as a list reply with no paging. */
    public static Map<String, Object> list(List<?> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data_time", now());
        m.put("data_list", rows);
        return m;
    }

    /** A JSON object row; time is when it was made (seconds), for data_time. */
    public static class Row extends LinkedHashMap<String, Object> {
        public long time = now();

        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public String str(String key) {
            Object v = get(key);
            return v == null ? "" : String.valueOf(v);
        }
    }

    // ---- images ----

    private Object upload(Req req) {
        req.seller();
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : req.files.entrySet()) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("key", e.getKey());
            m.put("id", storeImage(e.getValue()));
            out.add(m);
        }
        if (out.isEmpty()) {
            throw new Refuse("没有图片");
        }
        return out;
    }

    /** Keeps the bytes and returns the image id. */
    public synchronized String storeImage(byte[] bytes) {
        String id = newId("img");
        images.put(id, bytes);
        return id;
    }

    public synchronized boolean hasImage(String id) {
        return images.containsKey(id);
    }

    /** A detail image: its url, and its width and height read from the stored bytes (0 when unreadable). */
    public Row imageRow(String id) {
        byte[] bytes;
        synchronized (this) {
            bytes = images.get(id);
        }
        int width = 0, height = 0;
        try {
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            // not an image: no size
        }
        return new Row().with("url", imageUrl(id)).with("width", width).with("height", height);
    }

    /** Where an image is served; "" for no image. */
    public static String imageUrl(String id) {
        return id == null || id.isEmpty() ? "" : HOST + "img/" + id + ".png";
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            while (path.startsWith("/")) {
                path = path.substring(1).trim();
            }
            byte[] body = readAll(ex.getRequestBody());
            if (ex instanceof HttpsExchange) {
                plainPaths.remove(path);
            } else {
                plainPaths.add(path);
            }
            if (path.startsWith("img/")) {
                byte[] img;
                synchronized (this) {
                    img = images.get(path.substring(4).replace(".png", ""));
                }
                send(ex, img == null ? 404 : 200, "image/png", img == null ? new byte[0] : img);
                return;
            }
            Route route;
            synchronized (this) {
                route = routes.get(path);
            }
            if (route == null) {
                send(ex, 404, "text/plain", ("no path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(path);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(req.form, new String(body, StandardCharsets.UTF_8));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = route.handle(req);
                reply.put("code", 0);
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (Refuse r) {
                reply.put("code", r.code);
                reply.put("msg", r.getMessage());
            }
            String json;
            synchronized (this) {
                json = gson.toJson(reply);
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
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

    private static void parseForm(Map<String, String> form, String body) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go to the form, parts with a filename to the files, by part name. */
    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name, bytes);
            } else {
                req.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
