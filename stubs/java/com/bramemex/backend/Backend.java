// Stand-in for the app's own backend (https://HOST/<module>/<script>.php), which can't be had:
// a small HTTPS server on 127.0.0.1 with the state in memory, seeded from stubs/resources/backend-seed.json.
// Also answers the Qiniu upload calls (uc query + form upload) and relays IM messages for the IM stand-in.
package com.bramemex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Backend {
    static final String PASS = "backend";
    private static Backend current;

    final Store store;
    private HttpsServer https;
    private HttpServer http;
    private HttpsServer uc;
    private HttpServer map;

    private Backend(Store store) {
        this.store = store;
    }

    /** Starts on 127.0.0.1 on free ports (HTTPS, plus plain HTTP for Qiniu's form upload), trusted by this JVM. */
    public static synchronized Backend start() throws Exception {
        Backend b = new Backend(Store.load());
        SSLContext server = b.tls();
        b.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.https.setHttpsConfigurator(new HttpsConfigurator(server));
        b.serve(b.https);
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.serve(b.http);
        // Qiniu's SDK asks https://uc.qbox.me for its upload hosts, the login asks https://api.weixin.qq.com:
        // a run that maps those names to 127.0.0.1 (-Djdk.net.hosts.file) sets backend.ucPort=443 and is answered here.
        String ucPort = System.getProperty("backend.ucPort");
        if (ucPort != null && !ucPort.isEmpty()) {
            try {
                b.uc = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(ucPort)), 0);
                b.uc.setHttpsConfigurator(new HttpsConfigurator(server));
                b.serve(b.uc);
            } catch (java.net.BindException e) {   // another run holds the port: those names go unanswered here
                System.err.println("backend: port " + ucPort + " is taken; api.weixin.qq.com and uc.qbox.me are not answered");
            }
        }
        String mapPort = System.getProperty("backend.mapPort");   // Tencent's static map, http://st.map.qq.com/api, mapped here the same way
        if (mapPort != null && !mapPort.isEmpty()) {
            try {
                b.serve(b.map = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(mapPort)), 0));
            } catch (java.net.BindException e) {
                System.err.println("backend: port " + mapPort + " is taken; st.map.qq.com is not answered");
            }
        }
        b.store.host = b.host();
        b.store.httpHost = b.httpHost();
        b.store.seedAvatars();
        b.store.seedVideos();
        current = b;
        if (Boolean.getBoolean("backend.reviewMode")) reviewMode(true);   // a run that starts with the review switch on
        return b;
    }

    /** One server for the whole JVM: HttpApi reads the host once, when its class loads. */
    public static synchronized Backend shared() throws Exception {
        return current != null ? current : start();
    }

    public static Backend current() {
        return current;
    }

    public String host() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    public String httpHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        if (uc != null) uc.stop(0);
        if (map != null) map.stop(0);
        if (current == this) current = null;
    }

    /** The IM stand-in's login check: the signature get_userid / gen_new_usersig handed out. */
    public static boolean checkUserSig(String userid, String sig) {
        return current != null && current.store.checkSig(userid, sig);
    }

    /** A test's own call: marks a recharge or VIP order paid and credits it. */
    public static boolean markPaid(String orderId) {
        return current != null && current.store.markPaid(orderId);
    }

    /** A test's own call: turns the server's review switch (sys-param isSpecialCheck, get_userid's is_check) on or off; seeded off. */
    public static void reviewMode(boolean on) {
        synchronized (current.store) {
            current.store.seed.getAsJsonObject("sysparam").getAsJsonObject("config").addProperty("isSpecialCheck", on);
        }
    }

    /** A test's own call: the server offers a new version (get_upgrade_info) at this download url. */
    public static void offerUpgrade(String version, String url, String forces) {
        synchronized (current.store) {
            com.google.gson.JsonObject u = current.store.seed.getAsJsonObject("upgrade");
            u.addProperty("version", version);
            u.addProperty("url", url);
            u.addProperty("forces", forces);
        }
    }

    /** A test's own call: bans an account; the app is then told so (errno -1) with the customer-service details. */
    public static void ban(String userid, String reason) {
        synchronized (current.store) {
            current.store.user(userid).addProperty("banned", reason);
        }
    }

    /** The id of a user's latest order (recharge or VIP), for a test that then pays it. */
    public static String lastOrder(String userid) {
        if (current == null) return null;
        synchronized (current.store) {
            String last = null;
            for (Map.Entry<String, com.google.gson.JsonObject> e : current.store.orders.entrySet())
                if (userid.equals(Store.str(e.getValue(), "userid"))) last = e.getKey();
            return last;
        }
    }

    /** A user's coin balance as the backend holds it. */
    public static int coins(String userid) {
        if (current == null) return -1;
        synchronized (current.store) {
            return current.store.coins(current.store.user(userid));
        }
    }

    /** What the backend recorded of one kind ("feedback", "reports", "im" messages relayed, "withdrawals"), as JSON, for a test to check. */
    public static String records(String kind) {
        if (current == null) return null;
        synchronized (current.store) {
            return new com.google.gson.Gson().toJson(kind.equals("feedback") ? current.store.feedback
                    : kind.equals("reports") ? current.store.reports : kind.equals("im") ? current.store.imLog : current.store.withdrawals);
        }
    }

    /** The code the SMS stand-in "sends" for a phone (4 digits: MobSDK path, 6: the server's own SMS). */
    public static String issueSmsCode(String phone, int digits) {
        return current == null ? null : current.store.issueSmsCode(phone, digits);
    }

    public static String lastSmsCode(String phone) {
        return current == null ? null : current.store.smsCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        Backend b = start();
        System.out.println(b.host());
        System.out.println("http " + b.httpHost());
    }

    // ---- TLS: a self-signed certificate for 127.0.0.1 made by keytool under target/ ----

    private SSLContext tls() throws Exception {
        File dir = new File("target/backend-tls");
        dir.mkdirs();
        File ks = new File(dir, "server-wx.p12");
        if (!ks.exists()) {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost,dns:uc.qbox.me,dns:api.weixin.qq.com",
                    "-storetype", "PKCS12", "-keystore", ks.getAbsolutePath(), "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).start();
            drain(p.getInputStream());
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            keys.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        trust(keys.getCertificate("backend"), new File(dir, "truststore.jks"));
        return server;
    }

    /** Makes this JVM trust the certificate: a truststore named by javax.net.ssl.trustStore (read by
     * OkHttp's default trust manager) and a default SSLContext for HttpsURLConnection users. */
    private static void trust(Certificate cert, File file) throws Exception {
        KeyStore ts = KeyStore.getInstance("JKS");
        ts.load(null, null);
        ts.setCertificateEntry("backend", cert);
        try (OutputStream out = new FileOutputStream(file)) {
            ts.store(out, PASS.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    // ---- HTTP plumbing ----

    private void serve(HttpServer server) {
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
        server.start();
    }

    private void exchange(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.Blob blob = store.files.get(path.substring(7));
                if (blob == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else if (String.valueOf(ex.getRequestURI().getQuery()).startsWith("vframe/png")) send(ex, 200, "image/png", frame(blob.bytes));
                else send(ex, 200, blob.type, blob.bytes);
                return;
            }
            if (path.startsWith("/img/")) {   // the pictures the answers name (the praise gift, each gift's picture, a WeChat or QQ head): a plain one
                String gift = path.startsWith("/img/gift_lable/") ? path.substring(16).replace(".png", "") : null;
                boolean named;
                synchronized (store) {
                    named = path.equals("/img/praise.png") || path.startsWith("/img/head_") || gift != null && Content.gift(store, gift) != null;
                }
                if (named) send(ex, 200, "image/png", placeholder(path));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/api")) {   // the static map a location shows (st.map.qq.com/api?size=..&center=..): a plain picture, its colour told by the place
                send(ex, 200, "image/png", placeholder(ex.getRequestURI().getQuery()));
                return;
            }
            if (path.endsWith(".php") && (path.startsWith("/protocol/") || path.startsWith("/html/") || path.startsWith("/clientpage/")
                    || path.startsWith("/exchange/index") || path.startsWith("/exchange/exchange_result") || path.startsWith("/pay/order_page"))) {
                send(ex, 200, "text/html; charset=utf-8", store.page(path, r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = Handlers.handle(store, path, r);
            if (answer == null) {
                send(ex, 404, "application/json", Store.err(404, "no such interface: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/") || path.startsWith("/v2/query") || path.startsWith("/v3/query")) {
                ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
            }
            // WeChat's API: each answer ends its connection (this server drops one left idle 30 s, and the app's client, which
            // does not retry that host, would send the next login's request on it)
            if (path.startsWith("/sns/")) ex.getResponseHeaders().set("Connection", "close");
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json", Store.err(-101, String.valueOf(t)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Qiniu's video frame (?vframe/png/offset/0): the video's first frame as a PNG. */
    private static byte[] frame(byte[] video) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        com.luck.picture.lib.PictureSelectorActivity.firstFrame(new org.jcodec.common.io.ByteBufferSeekableByteChannel(
                java.nio.ByteBuffer.wrap(video), video.length)).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A plain picture: one solid disc on a clear ground (the gift animation trims the ground away), its colour told by its name. */
    private static byte[] placeholder(String name) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 24) / 256f, 0.6f, 0.9f));
        g.fillOval(8, 8, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] drain(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request: form fields (url-encoded or multipart, plus the query string), uploaded files and headers. */
    static class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = drain(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int dflt) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        private void parseQuery(String q) throws Exception {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) form.put(URLDecoder.decode(pair, "UTF-8"), "");
                else form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename != null) {
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n"))
                        if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                    files.put(files.containsKey(name) ? name + "#" + files.size() : name, new Part(filename, ct, data));  // "a[]" may repeat
                } else if (name != null) form.put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static class Part {
        final String filename, type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

}
