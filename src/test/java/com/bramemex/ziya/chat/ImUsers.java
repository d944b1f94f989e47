package com.bramemex.ziya.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.control.ILIVELoginService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.model.EquipmentInfo;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import com.bramemex.backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.imsdk.stub.ImSignalListener;

import org.json.JSONObject;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMTextElem;

import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Shared setup of the chat and call tests: the app logged in as a seeded user, and a second user in the same JVM. */
public final class ImUsers {
    /** Seeded users (stubs/resources/backend-seed.json): 100002 has 500 coins, 100003 none. */
    public static final String RICH = "100002", GIRL = "100001", POOR = "100003";

    private static final java.util.Map<String, String> PASSWORDS = new java.util.concurrent.ConcurrentHashMap<>();

    private ImUsers() {}

    private static String pwd(String id) {
        // Ids not registered by newUser are absent from PASSWORDS and fall back to a password
        // built from the id itself.
        return PASSWORDS.getOrDefault(id, "pwd-" + id);
    }

    /** A new user of this sex ("1" man, "2" woman) that no other test touches; with a coin product bought and paid, or none (null). */
    public static String newUser(String sex, String product) throws Exception {
        // Registers through the backend without a signed-in user and reads the new id from
        // data.userid. The password it registered with is recorded so later post and peer calls
        // can sign in as this user.
        String id = post(null, "/user/user_register.php", "sex=" + sex + "&nickname=new" + sex + "&pwd=pwd-new&headpho=https://127.0.0.1/h.png")
                .getAsJsonObject("data").get("userid").getAsString();
        PASSWORDS.put(id, "pwd-new");
        if (product != null) assertTrue(Backend.markPaid(post(id, "/pay/get_order_info.php", "productid=" + product + "&mode=alipay").get("orderId").getAsString()));
        return id;
    }

    /** Logs the app in as id the way Splash does after the backend answers: session saved, then the IM login. */
    public static void loginApp(final String id) {
        UserService.userOldID = id;
        UserService.oldPwd = pwd(id);
        // The callback may run on another thread, so its outcome goes through an AtomicReference.
        // It holds null while pending, ok on success, and otherwise the failure code and message,
        // which becomes the assertion's message.
        final AtomicReference<String> done = new AtomicReference<>();
        new UserService().getUserid(new ReqCallback<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo data) {
                // The session and the AppConstants copies are all written before LogToILVE starts
                // the IM login. done is set last, so the wait below ends only after that call has
                // returned.
                AppConstants.IS_MI = data.isIs_check();
                UserSession.setUserid(data.getData().getUserid());
                UserSession.setUserSex(data.getData().getSex());
                UserSession.setUsersig(data.getData().getUsersig());
                UserSession.savePassword(data.getData().getPwd());
                UserSession.saveSession();
                AppConstants.SELF_SEX = data.getData().getSex();
                AppConstants.SELF_ID = data.getData().getUserid();
                AppConstants.SELF_PASSWORD = data.getData().getPwd();
                ILIVELoginService.getInstance().LogToILVE();
                done.set("ok");
            }

            @Override
            public void onFail(int code, String msg) {
                done.set("failed " + code + " " + msg);
            }
        });
        waitFor("login answer", () -> done.get() != null);
        assertTrue(done.get(), "ok".equals(done.get()));
        // The backend's answer is not enough: the method also waits until the default TIMManager
        // reports this id as its login user.
        waitFor("IM login of " + id, () -> id.equals(TIMManager.getInstance().getLoginUser()));
    }

    /** The other side: a second IM user in this JVM, logged in with the signature the backend issues. */
    public static TIMManager peer(String id) throws Exception {
        // The signature comes from the same login endpoint the app uses, asked without signing
        // headers but with the user's password in the form.
        String sig = post(null, "/user/get_userid.php", "user_id=" + id + "&pwd=" + pwd(id)).getAsJsonObject("data").get("usersig").getAsString();
        TIMManager m = TIMManager.getInstanceById("peer-" + id);
        final AtomicReference<String> done = new AtomicReference<>();
        m.login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                done.set("failed " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                done.set("ok");
            }
        });
        waitFor("peer login", () -> done.get() != null);
        assertTrue(done.get(), "ok".equals(done.get()));
        return m;
    }

    /** Opens the chat with peer as a person reaches it (ChatIntentManager puts the peer in the intent). */
    public static MiChatActivity openChat(String peer) {
        // The peer goes in as an OtherUserInfoReqParam under MiChatActivity's extra key.
        OtherUserInfoReqParam who = new OtherUserInfoReqParam();
        who.userid = peer;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MiChatActivity.class);
        i.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, who);
        MiChatActivity a = Robolectric.buildActivity(MiChatActivity.class, i).setup().get();
        // Idling the main looper after setup runs the work the activity posted while starting, so
        // the chat is ready when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps an item of the chat's "more" panel by its name. */
    public static void more(MiChatActivity chat, int name) {
        chat.findViewById(com.bramemex.ziya.R.id.btn_plus).performClick();
        android.widget.GridView grid = chat.findViewById(com.bramemex.ziya.R.id.gv_functions);
        // The grid's item views exist only after the shadow populates them from its adapter. Each
        // item's texts end in a bar, hence the comparison with the name plus a bar; an item
        // showing more than one text never matches.
        shadowOf(grid).populateItems();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).equals(chat.getString(name) + "|")) {
                grid.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + chat.getString(name) + " in " + texts(grid));
    }

    /** The chat's message list, laid out on a whole screen (while a first chat's guide shows, the cover it puts on the title bar takes the screen). */
    public static View messages(MiChatActivity chat) {
        View list = chat.findViewById(com.bramemex.ziya.R.id.msg_listview);
        // Measuring and laying out at a fixed 1080 by 1920 makes the list build its row views,
        // which findViewById and withText need. It is redone on every call so rows for newly
        // arrived messages exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The shown text view with exactly this text in a view tree, or null. */
    public static TextView withText(View v, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree. contentEquals compares
        // the CharSequence, so styled text still matches its plain string. The search is
        // depth-first and the first match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Collects what a peer receives. */
    public static List<TIMMessage> inbox(TIMManager m) {
        // The listener adds messages on the SDK's thread while tests read on theirs, which
        // CopyOnWriteArrayList allows without locking. Only messages arriving after registration
        // are collected.
        final List<TIMMessage> got = new CopyOnWriteArrayList<>();
        m.addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                got.addAll(list);
                return false;
            }
        });
        return got;
    }

    /** Collects the call signals a peer receives (its call SDK's invite, accept, hang-up ...). */
    public static List<JSONObject> signals(TIMManager m) {
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        m.addSignalListener(new ImSignalListener() {
            @Override
            public void onSignal(String from, JSONObject body) {
                got.add(body);
            }
        });
        return got;
    }

    /** The next screen the app started, opened as the system would. */
    public static <T extends Activity> T openStarted(Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call looks at
        // the next start. The screen is built from that same intent so its extras arrive.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Runs the services the app started since the last look, as the system would. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the queue of started services. Each one is built by its class name and run
        // through create, then one start command with start id 1. The looper is idled once at the
        // end for what they posted.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, i).create().startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view tree shows. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Each shown TextView adds its text and a bar, in depth-first order. Visibility is checked
        // only on the text view itself, so texts inside a hidden group are still collected.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** A text message from a peer's own SDK, as the other app would send it. */
    public static void sendText(TIMManager from, String to, String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        from.getConversation(TIMConversationType.C2C, to).sendMessage(m, null);
    }

    /** The first view of exactly this class in a tree, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        // Exact class match: a subclass of type is passed over.
        if (v.getClass() == type) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The text of the first element of a message (a custom element's data). */
    public static String body(TIMMessage m) {
        TIMElem e = m.getElement(0);
        // A text element gives its text and a custom element its data decoded as UTF-8; anything
        // else falls back to its string form.
        return e instanceof TIMTextElem ? ((TIMTextElem) e).getText()
                : e instanceof TIMCustomElem ? new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8) : String.valueOf(e);
    }

    /** A form POST to the backend stand-in, as another device would send it (signed in as user, unless null). */
    public static JsonObject post(String user, String path, String form) throws Exception {
        // With a user, the id and that user's password travel in the X-API headers.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + Backend.current().host() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (user != null) {
            c.setRequestProperty("X-API-USERID", user);
            c.setRequestProperty("X-API-PASSWORD", pwd(user));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter makes the Scanner's single token the whole body, which is parsed as a
        // JSON object. An empty body makes next throw, and an HTTP error status makes
        // getInputStream throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    /** Idles the main looper until what holds, for at most 15 s (network answers arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> holds) {
        try {
            // Each round advances the looper's clock by 50 ms and then sleeps 50 ms of real time,
            // so 300 rounds give other threads up to 15 s. An exception from the condition is
            // rethrown as an AssertionError named by what.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (holds.call()) return;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }
}
