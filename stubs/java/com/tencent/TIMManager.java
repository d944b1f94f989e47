// Stand-in for Tencent IM SDK (old API): login, conversations and listeners; sends and receives through the relay in com.tencent.imsdk.stub.
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import com.tencent.imsdk.stub.BackendImRelay;
import com.tencent.imsdk.stub.ImRelay;
import com.tencent.imsdk.stub.ImSignalListener;
import com.tencent.imsdk.stub.LocalImRelay;
import com.tencent.imsdk.stub.Relays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class TIMManager {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_PARAM = 6017;
    public static final int ERR_NETWORK = 6200;
    public static final int ERR_USER_SIG = 70003;
    static final Object LOCK = new Object();
    private static final Map<String, TIMManager> INSTANCES = new HashMap<>();
    /** Conversation data per logged-in user, then per conversation key. */
    private static final Map<String, Map<String, TIMConversation.Data>> STORES = new HashMap<>();

    private volatile String loginUser = "";
    boolean readReceipt;
    private boolean connected;
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ImSignalListener> signalListeners = new CopyOnWriteArrayList<>();
    private TIMConnListener connListener;
    private TIMOfflinePushListener pushListener;
    private TIMMessageReceiptListener receiptListener;
    private TIMUserStatusListener statusListener;
    private Thread poller;

    public static TIMManager getInstance() {
        return getInstanceById("");
    }

    /** One manager per key, so a second user can be logged in within the same process. */
    public static synchronized TIMManager getInstanceById(String id) {
        TIMManager m = INSTANCES.get(id);
        if (m == null) {
            m = new TIMManager();
            INSTANCES.put(id, m);
        }
        return m;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    void fail(final TIMCallBack cb, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onError(code, desc);
                }
            }
        });
    }

    private void ok(final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    /** Logs in when the relay accepts sig as the signature of id. */
    public void login(final String id, final String sig, final TIMCallBack cb) {
        Relays.executor().execute(new Runnable() {
            @Override
            public void run() {
                boolean valid;
                try {
                    valid = id != null && !id.isEmpty() && Relays.get().checkSig(id, sig);
                } catch (Exception e) {
                    fail(cb, ERR_NETWORK, e.toString());
                    return;
                }
                if (!valid) {
                    fail(cb, ERR_USER_SIG, "user signature check failed");
                    return;
                }
                kickOthers(id);
                loginUser = id;
                ok(cb);
                setConnected(true, 0, "");
                pollNow();
                if (!(Relays.get() instanceof LocalImRelay)) {
                    startPoller(id);
                }
            }
        });
    }

    /**
     * The Tencent IM service forces a user offline when the same account logs in on another
     * device, but this stub only clears the login of other managers in this process and calls
     * their onForceOffline.
     */
    private void kickOthers(String id) {
        synchronized (TIMManager.class) {
            for (final TIMManager m : INSTANCES.values()) {
                if (m != this && id.equals(m.loginUser)) {
                    m.loginUser = "";
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (m.statusListener != null) {
                                m.statusListener.onForceOffline();
                            }
                        }
                    });
                }
            }
        }
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        connected = false;
        ok(cb);
    }

    /** The logged-in user, or "" when nobody is. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, type, peer);
    }

    /** Conversations of the logged-in user that hold messages or a draft, latest first. */
    public List<TIMConversation> getConversionList() {
        final Map<TIMConversation, Long> times = new HashMap<>();
        synchronized (LOCK) {
            Map<String, TIMConversation.Data> store = STORES.get(loginUser);
            if (store != null) {
                for (Map.Entry<String, TIMConversation.Data> e : store.entrySet()) {
                    TIMConversation.Data d = e.getValue();
                    if (!d.msgs.isEmpty() || d.draft != null) {
                        String[] k = e.getKey().split(":", 2);
                        times.put(new TIMConversation(this, TIMConversationType.valueOf(k[0]), k[1]), d.lastTime());
                    }
                }
            }
        }
        List<TIMConversation> out = new ArrayList<>(times.keySet());
        Collections.sort(out, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(times.get(b), times.get(a));
            }
        });
        return out;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Map<String, TIMConversation.Data> store = STORES.get(loginUser);
            return store != null && store.remove(type.name() + ":" + peer) != null;
        }
    }

    public void addMessageListener(TIMMessageListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeMessageListener(TIMMessageListener l) {
        listeners.remove(l);
    }

    public void setConnectionListener(TIMConnListener l) {
        connListener = l;
    }

    public void setOfflinePushListener(TIMOfflinePushListener l) {
        pushListener = l;
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener l) {
        receiptListener = l;
    }

    public void setUserStatusListener(TIMUserStatusListener l) {
        statusListener = l;
    }

    /** From now on, reading a conversation sends the peer a receipt. */
    public void enableReadReceipt() {
        readReceipt = true;
    }

    public void addSignalListener(ImSignalListener l) {
        if (!signalListeners.contains(l)) {
            signalListeners.add(l);
        }
    }

    /** Sends a control payload (not a message) to another user. */
    public void sendSignal(String to, JSONObject body, TIMCallBack cb) {
        try {
            deliver(to, new JSONObject().put("kind", "signal").put("body", body), cb);
        } catch (JSONException e) {
            fail(cb, ERR_PARAM, e.toString());
        }
    }

    TIMConversation.Data data(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Map<String, TIMConversation.Data> store = STORES.get(loginUser);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(loginUser, store);
            }
            String key = type.name() + ":" + peer;
            TIMConversation.Data d = store.get(key);
            if (d == null) {
                d = new TIMConversation.Data();
                store.put(key, d);
            }
            return d;
        }
    }

    /** Puts envelope in to's mailbox; a peer logged in within this process receives it at once. */
    void deliver(final String to, final JSONObject envelope, final TIMCallBack cb) {
        final String from = loginUser;
        if (from.isEmpty()) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Relays.executor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    envelope.put("from", from);
                    Relays.get().send(from, to, envelope.toString());
                } catch (BackendImRelay.Refused e) {   // the sender is told why, as the IM service tells it
                    fail(cb, e.code, e.getMessage());
                    return;
                } catch (Exception e) {
                    fail(cb, ERR_NETWORK, e.toString());
                    return;
                }
                ok(cb);
                if (Relays.get() instanceof LocalImRelay) {
                    List<TIMManager> all;
                    synchronized (TIMManager.class) {
                        all = new ArrayList<>(INSTANCES.values());
                    }
                    for (TIMManager m : all) {
                        if (to.equals(m.loginUser)) {
                            m.pollNow();
                        }
                    }
                }
            }
        });
    }

    private synchronized void startPoller(final String user) {
        if (poller != null && poller.isAlive()) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!loginUser.isEmpty()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    pollNow();
                }
            }
        }, "tim-poll-" + user);
        t.setDaemon(true);
        t.start();
        poller = t;
    }

    private void setConnected(final boolean now, final int code, final String desc) {
        if (now == connected) {
            return;
        }
        connected = now;
        post(new Runnable() {
            @Override
            public void run() {
                if (connListener == null) {
                    return;
                }
                if (now) {
                    connListener.onConnected();
                } else {
                    connListener.onDisconnected(code, desc);
                }
            }
        });
    }

    synchronized void pollNow() {
        String user = loginUser;
        if (user.isEmpty()) {
            return;
        }
        ImRelay relay = Relays.get();
        List<String> got;
        try {
            got = relay.poll(user);
            setConnected(true, 0, "");
        } catch (Exception e) {
            setConnected(false, ERR_NETWORK, e.toString());
            return;
        }
        for (String payload : got) {
            try {
                receive(new JSONObject(payload));
            } catch (JSONException ignored) {
                // not a payload of this SDK
            }
        }
    }

    private void receive(JSONObject env) throws JSONException {
        String kind = env.optString("kind");
        final String from = env.optString("from");
        final TIMConversation conv = getConversation(TIMConversationType.C2C, from);
        if (kind.equals("msg") || kind.equals("online")) {
            final TIMMessage m = TIMMessage.fromJson(env.getJSONObject("msg"), from, conv);
            final boolean stored = kind.equals("msg");
            if (stored) {
                synchronized (LOCK) {
                    TIMConversation.Data d = data(TIMConversationType.C2C, from);
                    d.msgs.add(m);
                    d.unread++;
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    List<TIMMessage> one = Collections.singletonList(m);
                    for (TIMMessageListener l : listeners) {
                        if (l.onNewMessages(one)) {
                            break;
                        }
                    }
                    if (listeners.isEmpty() && stored && pushListener != null) {
                        pushListener.handleNotification(new TIMOfflinePushNotification(m));
                    }
                }
            });
        } else if (kind.equals("receipt")) {
            final long time = env.optLong("time");
            synchronized (LOCK) {
                for (TIMMessage m : data(TIMConversationType.C2C, from).msgs) {
                    if (m.isSelf() && m.timestamp() <= time) {
                        m.peerRead = true;
                    }
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (receiptListener != null) {
                        receiptListener.onRecvReceipt(Collections.singletonList(new TIMMessageReceipt(conv, time)));
                    }
                }
            });
        } else if (kind.equals("signal")) {
            final JSONObject body = env.getJSONObject("body");
            post(new Runnable() {
                @Override
                public void run() {
                    for (ImSignalListener l : signalListeners) {
                        l.onSignal(from, body);
                    }
                }
            });
        }
    }
}
