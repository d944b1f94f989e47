// Stand-in for the app backend's database: the in-memory state of the backend stand-in (Backend),
// seeded from stubs/resources/backend-seed.json.
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Store {
    final JsonObject seed;
    String host = "", httpHost = "";
    final AtomicLong ids = new AtomicLong(100100);

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>();          // "a>b": a follows b
    final Set<String> blacks = new HashSet<>();           // "a>b": a blocked b
    final Map<String, String> memos = new HashMap<>();    // "a>b" -> memo name a gave b
    final Map<String, Long> visits = new LinkedHashMap<>(); // "visitor>visited" -> time
    final List<JsonObject> photos = new ArrayList<>();
    final List<JsonObject> trends = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();  // trend likes and comments, the trend messages
    final Set<String> likes = new HashSet<>();            // "user>kind:id"
    final Set<String> unlocks = new HashSet<>();          // "user>kind:id"
    final List<JsonObject> giftLog = new ArrayList<>();
    final List<JsonObject> imLog = new ArrayList<>();   // every IM message relayed, for a test to check
    final List<JsonObject> customGifts = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    final List<JsonObject> calls = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final java.util.Set<String> oneKeyPhones = new java.util.HashSet<>();
    final Map<String, String> guards = new HashMap<>();   // girl -> guarding boy
    final Set<String> friendHidden = new HashSet<>();     // "a>b": a hides his intimacy with b
    final Set<String> cold = new HashSet<>();             // "a>b": a sent b to the cold palace
    final Set<String> matching = new HashSet<>();
    final Map<String, List<JsonObject>> inbox = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();

    static class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load() throws Exception {
        File f = new File(System.getProperty("backend.seed", "stubs/resources/backend-seed.json"));
        InputStream in = f.exists() ? new FileInputStream(f) : Store.class.getResourceAsStream("/backend-seed.json");
        if (in == null) throw new IllegalStateException("backend seed not found: " + f.getAbsolutePath());
        JsonObject seed;
        try (InputStream s = in) {
            seed = JsonParser.parseString(new String(Backend.drain(s), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Store st = new Store(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            st.fillUser(u);
            st.users.put(str(u, "userid"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows"))
            st.follows.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        for (JsonElement e : seed.getAsJsonArray("trends")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("trendid", st.nextId());
            t.addProperty("dateline", now());
            t.add("pictures", new JsonArray());
            st.trends.add(0, t);
        }
        return st;
    }

    /** Seed users with a "color" get a plain avatar of that colour, served from /files/. */
    void seedAvatars() throws Exception {
        for (JsonObject u : users.values()) {
            if (!u.has("color") || !str(u, "headpho").isEmpty()) continue;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.decode(str(u, "color")));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            String key = "avatar-" + str(u, "userid") + ".png";
            files.put(key, new Blob("image/png", out.toByteArray()));
            for (String k : new String[]{"headpho", "midleheadpho", "smallheadpho"}) u.addProperty(k, fileUrl(key));
        }
        // a seeded trend shows its author's picture, so a paid one has something to unlock
        for (JsonObject t : trends) {
            if (t.getAsJsonArray("pictures").size() > 0) continue;
            JsonObject pic = new JsonObject();
            for (String k : new String[]{"url", "converurl"}) pic.addProperty(k, str(user(str(t, "userid")), "headpho"));
            pic.addProperty("isvideo", "0");
            t.getAsJsonArray("pictures").add(pic);
        }
    }

    /** The seeded short videos: each a two-second clip of one colour (H.264 in MP4, made here), served from /files/ with its first frame as the cover (?vframe/png). */
    void seedVideos() throws Exception {
        for (JsonElement e : seed.getAsJsonArray("shortVideos")) {
            JsonObject sv = e.getAsJsonObject();
            File clip = File.createTempFile("seed-video", ".mp4");
            org.jcodec.api.SequenceEncoder encoder = org.jcodec.api.SequenceEncoder.createSequenceEncoder(clip, 5);
            org.jcodec.common.model.Picture frame = org.jcodec.common.model.Picture.create(48, 80, org.jcodec.common.model.ColorSpace.RGB);
            java.awt.Color c = java.awt.Color.decode(str(sv, "color"));
            byte[] rgb = frame.getPlaneData(0);
            for (int i = 0; i < rgb.length; i += 3) {
                rgb[i] = (byte) (c.getRed() - 128);
                rgb[i + 1] = (byte) (c.getGreen() - 128);
                rgb[i + 2] = (byte) (c.getBlue() - 128);
            }
            for (int i = 0; i < 10; i++) encoder.encodeNativeFrame(frame);
            encoder.finish();
            String url = store("video.mp4", "video/mp4", java.nio.file.Files.readAllBytes(clip.toPath()));
            clip.delete();
            JsonObject v = new JsonObject();
            v.addProperty("id", nextId());
            v.addProperty("userid", str(sv, "userid"));
            v.addProperty("video_url", url);
            v.addProperty("img_url", url + "?vframe/png");
            v.addProperty("content", str(sv, "content"));
            v.addProperty("praise", 0);
            v.addProperty("status", "1");
            v.addProperty("time", System.currentTimeMillis());
            videos.add(v);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    void fillUser(JsonObject u) {
        for (String k : new String[]{"nickname", "sex", "birthday", "memotext", "memosound", "memomemotime", "area", "work",
                "height", "interest", "wc", "headpho", "midleheadpho", "smallheadpho", "videourl", "checkheadpho", "checkvideourl",
                "verify", "canvideo", "canvoice", "canxxoo", "married", "soundprice", "videoprice", "udid", "mobile", "qq_openid",
                "wx_openid", "bind_qq_nickname", "bind_wx_nickname", "issystemuser", "location", "latitude", "longitude"})
            if (!u.has(k)) u.addProperty(k, "");
        if (!u.has("money")) u.addProperty("money", 0);
        if (!u.has("earned")) u.addProperty("earned", 0);
        if (!u.has("vip_until")) u.addProperty("vip_until", 0L);
        if (!u.has("config")) u.add("config", seed.getAsJsonObject("configDefaults").deepCopy());
        u.addProperty("usernum", str(u, "userid"));
        u.addProperty("regtime", System.currentTimeMillis());
    }

    // ---- envelope ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("content", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject err(int errno, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        return o;
    }

    // ---- accounts ----

    JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    /** The caller, from the X-API-USERID / X-API-PASSWORD headers every logged-in request carries. */
    JsonObject caller(Backend.Req r) {
        JsonObject u = user(r.header("X-API-USERID"));
        return u != null && str(u, "pwd").equals(r.header("X-API-PASSWORD")) ? u : null;
    }

    String sig(String userid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.get("sigKey").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(userid.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized boolean checkSig(String userid, String sig) {
        JsonObject u = user(userid);
        return u != null && sig != null && sig.equals(sig(userid));
    }

    /**
     * No text message is sent: the code is only kept for the phone, replacing any earlier one, and
     * printed to standard output, where a test or the tester reads it.
     */
    synchronized String issueSmsCode(String phone, int digits) {
        StringBuilder code = new StringBuilder();
        java.util.Random rnd = new java.util.Random();
        for (int i = 0; i < digits; i++) code.append(rnd.nextInt(10));
        smsCodes.put(phone, code.toString());
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return code.toString();
    }

    JsonObject newUser(String sex, String pwd) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", nextId());
        u.addProperty("pwd", pwd.isEmpty() ? Long.toHexString(Double.doubleToLongBits(Math.random())) : pwd);
        u.addProperty("sex", sex);
        u.addProperty("money", seed.get("newUserCoins").getAsInt());
        u.addProperty("canvideo", "Y");
        u.addProperty("canvoice", "Y");
        u.addProperty("verify", "0");   // not yet verified: the face check is offered to her
        fillUser(u);
        users.put(str(u, "userid"), u);
        return u;
    }

    boolean isVip(JsonObject u) {
        return u.get("vip_until").getAsLong() > System.currentTimeMillis();
    }

    String vipTerm(JsonObject u) {
        return isVip(u) ? "会员有效期至 " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.get("vip_until").getAsLong())) : "尚未开通会员";
    }

    // ---- coins ----

    int coins(JsonObject u) {
        return u.get("money").getAsInt();
    }

    /** Takes the coins if the balance covers them. */
    synchronized boolean pay(JsonObject from, int amount, JsonObject to) {
        if (amount < 0 || coins(from) < amount) return false;
        from.addProperty("money", coins(from) - amount);
        if (to != null) to.addProperty("earned", to.get("earned").getAsInt() + amount);
        return true;
    }

    /** The "not enough coins" answer (errno 502), with the quick-pay offer the app shows. */
    JsonObject noCoins(int need, JsonObject u) {
        JsonObject o = err(502, "金币不足，需要" + need + "金币，当前" + coins(u));
        JsonObject d = new JsonObject();
        d.addProperty("gotourl", "in://money_pay");
        d.addProperty("quick_pay", "https://" + host + "/html/quick_pay.php?need=" + need);   // the pay page the app opens
        d.addProperty("content", o.get("content").getAsString());
        d.addProperty("buttonname", "去充值");
        d.add("pay_list", seed.get("payList").deepCopy());
        o.add("data", d);
        return o;
    }

    synchronized boolean markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || o.get("paid").getAsBoolean()) return false;
        o.addProperty("paid", true);
        JsonObject u = user(str(o, "userid"));
        if (o.has("coins")) u.addProperty("money", coins(u) + o.get("coins").getAsInt());
        if (o.has("days")) {
            long base = Math.max(System.currentTimeMillis(), u.get("vip_until").getAsLong());
            u.addProperty("vip_until", base + o.get("days").getAsLong() * 86400000L);
        }
        return true;
    }

    // ---- relations ----

    boolean follows(String a, String b) {
        return follows.contains(a + ">" + b);
    }

    boolean blocked(String a, String b) {
        return blacks.contains(a + ">" + b);
    }

    List<String> following(String a) {
        List<String> out = new ArrayList<>();
        for (String f : follows) if (f.startsWith(a + ">")) out.add(f.substring(a.length() + 1));
        return out;
    }

    List<String> fans(String a) {
        List<String> out = new ArrayList<>();
        for (String f : follows) if (f.endsWith(">" + a)) out.add(f.substring(0, f.length() - a.length() - 1));
        return out;
    }

    List<String> friends(String a) {
        List<String> out = new ArrayList<>();
        for (String b : following(a)) if (follows(b, a)) out.add(b);
        return out;
    }

    /** Coins given from a to b, all time or since a time. */
    int given(String from, String to, long since) {
        int sum = 0;
        for (JsonObject g : giftLog)
            if ((from == null || from.equals(str(g, "from"))) && (to == null || to.equals(str(g, "to"))) && g.get("time").getAsLong() >= since)
                sum += g.get("coins").getAsInt();
        return sum;
    }

    /** Friendliness between two users: the coins they gave each other. */
    int friendly(String a, String b) {
        return given(a, b, 0) + given(b, a, 0);
    }

    String friendTitle(int value) {
        String title = "";
        for (JsonElement e : seed.getAsJsonArray("friendlyTitles"))
            if (value >= e.getAsJsonArray().get(0).getAsInt()) title = e.getAsJsonArray().get(1).getAsString();
        return title;
    }

    String nextTitle(int value) {
        for (JsonElement e : seed.getAsJsonArray("friendlyTitles"))
            if (value < e.getAsJsonArray().get(0).getAsInt()) return e.getAsJsonArray().get(1).getAsString();
        return "";
    }

    int nextValue(int value) {
        for (JsonElement e : seed.getAsJsonArray("friendlyTitles"))
            if (value < e.getAsJsonArray().get(0).getAsInt()) return e.getAsJsonArray().get(0).getAsInt();
        return value;
    }

    // ---- views ----

    static final String[] PUBLIC = {"userid", "usernum", "nickname", "sex", "birthday", "memotext", "memosound", "memomemotime",
            "area", "work", "height", "interest", "wc", "headpho", "midleheadpho", "smallheadpho", "videourl", "verify", "canvideo",
            "canvoice", "canxxoo", "married", "soundprice", "videoprice", "issystemuser"};

    /** A user as others see them (list rows and profiles): public fields plus what relates them to the viewer. */
    JsonObject view(JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String k : PUBLIC) o.add(k, u.get(k));
        String id = str(u, "userid");
        o.addProperty("age", age(str(u, "birthday")));
        o.addProperty("gender", str(u, "sex"));
        o.addProperty("charmvalue", String.valueOf(u.get("earned").getAsInt()));
        o.addProperty("plutevalue", String.valueOf(given(id, null, 0)));
        o.addProperty("is_online", Handlers.online(this, id) ? "1" : "0");
        o.addProperty("fansNum", String.valueOf(fans(id).size()));
        o.addProperty("followNum", String.valueOf(following(id).size()));
        o.addProperty("friendNum", String.valueOf(friends(id).size()));
        if (viewer != null) {
            String me = str(viewer, "userid");
            String memo = memos.get(me + ">" + id);
            if (memo != null) o.addProperty("nickname", memo);
            boolean f = follows(me, id);
            o.addProperty("isfollow", f ? "Y" : "N");
            o.addProperty("isFollow", f ? "1" : "0");
            o.addProperty("isblack", blocked(me, id) ? "Y" : "N");
            int fr = friendly(me, id);
            o.addProperty("friendly", String.valueOf(fr));
            o.addProperty("intimacy", String.valueOf(fr));
            o.addProperty("friendtitle", friendTitle(fr));
            o.addProperty("nexttitle", nextTitle(fr));
            o.addProperty("nextvalue", String.valueOf(nextValue(fr)));
            o.addProperty("distance", distance(viewer, u));
        }
        return o;
    }

    static String age(String birthday) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar n = Calendar.getInstance();
            int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
            return String.valueOf(age);
        } catch (Exception e) {
            return "";
        }
    }

    static String distance(JsonObject a, JsonObject b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(str(a, "latitude"))), lo1 = Math.toRadians(Double.parseDouble(str(a, "longitude")));
            double la2 = Math.toRadians(Double.parseDouble(str(b, "latitude"))), lo2 = Math.toRadians(Double.parseDouble(str(b, "longitude")));
            double d = 2 * 6371 * Math.asin(Math.sqrt(Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2)));
            return String.format("%.1fkm", d);
        } catch (Exception e) {
            return "";
        }
    }

    /** The signed-in user's own record (get_user_info_byself, register answers). */
    JsonObject self(JsonObject u) {
        JsonObject o = view(u, null);
        o.addProperty("pwd", str(u, "pwd"));
        o.addProperty("usersig", sig(str(u, "userid")));
        o.addProperty("rechargemoney", String.valueOf(coins(u)));
        o.addProperty("rechargemoneydesc", "金币");
        o.addProperty("earnedmoney", String.valueOf(u.get("earned").getAsInt()));
        o.addProperty("earnedmoneydesc", "收益");
        o.addProperty("bind_qq_nickname", str(u, "bind_qq_nickname"));
        o.addProperty("bind_wx_nickname", str(u, "bind_wx_nickname"));
        priceRange(o);   // her settings page saves her prices with this unit (UserSession)
        return o;
    }

    /** The range a woman may set her call prices in, and their unit. */
    static void priceRange(JsonObject d) {
        d.addProperty("minsoundprice", "0");
        d.addProperty("maxsoundprice", "100");
        d.addProperty("minvideoprice", "0");
        d.addProperty("maxvideoprice", "200");
        d.addProperty("pricedesc", "金币/分钟");
    }

    // ---- files ----

    String store(String name, String type, byte[] bytes) {
        String key = nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, new Blob(type, bytes));
        return fileUrl(key);
    }

    String fileUrl(String key) {
        return "https://" + host + "/files/" + key;
    }

    synchronized String page(String path, Backend.Req r) {
        StringBuilder body = new StringBuilder();
        JsonObject me = caller(r);
        if (path.startsWith("/exchange/index") && me != null) {   // her income, and the products it cashes out to, each the link to the withdraw form
            body.append("<p>收益 ").append(me.get("earned").getAsInt()).append("</p>");
            for (JsonElement e : seed.getAsJsonArray("products")) {
                int coins = e.getAsJsonObject().get("coins").getAsInt();
                body.append(String.format("<p><a href='in://exchange?product_id=%d'>%d收益 提现%.2f元</a></p>", coins, coins, coins / seed.get("withdrawRate").getAsDouble()));
            }
        } else if (me != null && path.matches("/clientpage/(vip|pay)\\.php|/html/quick_pay\\.php")) {
            // the VIP prices, or the recharge products (quick pay: those that cover need, or all when none does), each a new unpaid
            // order in each pay mode, as the link the app's pay client takes: alipay://app/pay:<base64 order info>, wxpay://app/pay:<json>
            boolean vip = path.contains("vip"), none = seed.getAsJsonArray("products").asList().stream().noneMatch(e -> e.getAsJsonObject().get("coins").getAsInt() >= r.num("need", 0));
            for (JsonElement e : seed.getAsJsonArray(vip ? "vipProducts" : "products")) {
                JsonObject p = e.getAsJsonObject();
                if (vip) for (JsonElement price : p.getAsJsonArray("prices"))
                    pay(body, str(p, "name") + str(price.getAsJsonObject(), "name"), str(price.getAsJsonObject(), "money"), mode -> Content.vipOrder(this, me, p, price.getAsJsonObject(), mode));
                else if (none || p.get("coins").getAsInt() >= r.num("need", 0)) pay(body, str(p, "name"), str(p, "money"), mode -> Content.coinsOrder(this, me, p, mode));
            }
        }
        return "<html><head><meta charset='utf-8'></head><body><h3>" + path.substring(path.lastIndexOf('/') + 1).replace(".php", "")
                + "</h3>" + body + "</body></html>";
    }

    /** A product's links, one a pay mode, each with the order the mode answers. */
    private void pay(StringBuilder body, String name, String money, java.util.function.Function<String, JsonObject> order) {
        for (JsonElement mode : seed.getAsJsonArray("payList"))
            body.append(String.format("<p><a href='%s://app/pay:%s'>%s %s元 %s</a></p>", mode.getAsString(), str(order.apply(mode.getAsString()), "data"),
                    name, money, "alipay".equals(mode.getAsString()) ? "支付宝" : "微信支付"));
    }

    // ---- helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
