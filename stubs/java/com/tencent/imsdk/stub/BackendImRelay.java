// Stand-in for the Tencent IM cloud: relay through the backend stand-in (/im/send.php, /im/poll.php),
// so users in different processes or test runs reach each other; the backend checks the signatures it issued.
package com.tencent.imsdk.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendImRelay implements ImRelay {
    private final String base;
    /** The signature each user logged in with; send and poll carry it. */
    private final Map<String, String> sigs = new HashMap<>();
    /** Payloads fetched while checking a signature, handed out by the next poll. */
    private final Map<String, List<String>> early = new HashMap<>();

    /** host: the backend's host:port (https). */
    public BackendImRelay(String host) {
        base = "https://" + host;
    }

    /** Asks the backend by polling with the signature; what arrives meanwhile is kept for poll. */
    @Override
    public synchronized boolean checkSig(String user, String sig) throws Exception {
        JsonObject answer = post("/im/poll.php", "userid", user, "usersig", sig);
        if (answer.get("errno").getAsInt() != 0) {
            return false;
        }
        sigs.put(user, sig);
        keep(user, answer);
        return true;
    }

    @Override
    public synchronized void send(String from, String to, String payload) throws Exception {
        check(post("/im/send.php", "from", from, "to", to, "usersig", sigs.get(from), "msg", payload));
    }

    @Override
    public synchronized List<String> poll(String user) throws Exception {
        keep(user, check(post("/im/poll.php", "userid", user, "usersig", sigs.get(user))));
        List<String> got = early.remove(user);
        return got == null ? new ArrayList<String>() : got;
    }

    private void keep(String user, JsonObject answer) {
        List<String> box = early.get(user);
        if (box == null) {
            box = new ArrayList<>();
            early.put(user, box);
        }
        for (JsonElement m : answer.getAsJsonArray("data")) {
            box.add(m.getAsJsonObject().get("msg").getAsString());
        }
    }

    private static JsonObject check(JsonObject answer) throws Exception {
        if (answer.get("errno").getAsInt() != 0) {
            throw new Refused(answer.get("errno").getAsInt(), answer.get("content").getAsString());
        }
        return answer;
    }

    /** The relay's refusal: the IM service's error code and text (20007 blocked by the receiver, 80001 her price unpaid ...). */
    public static class Refused extends Exception {
        public final int code;

        Refused(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        } finally {
            c.disconnect();
        }
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
